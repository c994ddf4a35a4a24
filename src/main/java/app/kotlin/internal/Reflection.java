package app.kotlin.internal;

import kotlin.jvm.internal.ReflectionFactory;

// kotlin-stdlib Reflection role: holds the factory that builds class references without kotlin-reflect.
public abstract class Reflection {
    public static final ReflectionFactory factory = new ReflectionFactory();
}
