/*
 * Wraps a Java Class as a class reference without Kotlin reflection; equality and hash follow the
 * wrapped class, and the string form notes that reflection is missing.
 */
package app.kotlin.internal;

// kotlin-stdlib ClassReference role (no Kotlin reflection): wraps the owner class of a callable.
public final class ClassReference implements JavaClassContainer {
    public final Class jClass;

    public ClassReference(Class cls) {
        // A null class is rejected here under the name jClass, so equals, hashCode and toString
        // can use jClass without a null check.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cls, "jClass");
        this.jClass = cls;
    }

    @Override
    public final Class getJClass() {
        return this.jClass;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof ClassReference) && this.jClass.equals(((ClassReference) obj).jClass);
    }

    @Override
    public final int hashCode() {
        return this.jClass.hashCode();
    }

    @Override
    public final String toString() {
        return this.jClass.toString() + " (Kotlin reflection is not available)";
    }
}
