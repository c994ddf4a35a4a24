/*
 * Wraps a Java Class as a class container. Two wrappers are equal when they hold the same Class,
 * and hashCode and toString are taken from that Class.
 */
package app.kotlin.internal;

public final class JavaClassReference implements JavaClassContainer {
    public final Class jClass;

    public JavaClassReference(Class cls) {
        this.jClass = cls;
    }

    @Override
    public final Class getJClass() {
        return this.jClass;
    }

    @Override
    public final boolean equals(Object obj) {
        // areEqual also gives a defined result when jClass is null on either side.
        return (obj instanceof JavaClassReference) && kotlin.jvm.internal.Intrinsics.areEqual(this.jClass, ((JavaClassReference) obj).getJClass());
    }

    @Override
    public final int hashCode() {
        return this.jClass.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.jClass.toString());
        sb.append(" (Kotlin reflection is not available)");
        return sb.toString();
    }
}
