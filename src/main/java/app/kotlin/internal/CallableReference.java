/*
 * Base for references to callables, keeping the receiver, owning class, name and signature given
 * at construction.
 */
package app.kotlin.internal;

import java.io.Serializable;

import kotlin.reflect.KCallable;

public abstract class CallableReference implements KCallable, Serializable {
    public final String name;
    public final Object receiver;
    public final boolean isTopLevel;
    public final Class owner;
    /**
     * Lazily filled cache of the reflected callable. It is transient, so it is rebuilt after
     * deserialization.
     */
    public transient KCallable reflected;
    public final String signature;

    public CallableReference(Object obj, Class cls, String str, String str2, boolean z) {
        this.receiver = obj;
        this.owner = cls;
        this.name = str;
        this.signature = str2;
        this.isTopLevel = z;
    }

    /**
     * Wraps owner in a JavaClassReference when isTopLevel is set, otherwise in a ClassReference.
     * The factory call fails only if factory is null.
     */
    public final JavaClassContainer getKClass() {
        Class cls = this.owner;
        if (this.isTopLevel) {
            Reflection.factory.getClass();
            return new JavaClassReference(cls);
        }
        Reflection.factory.getClass();
        return new ClassReference(cls);
    }
}
