package app.kotlin.internal;

// kotlin-stdlib ClassBasedDeclarationContainer role: a reference that knows its Java class.
public interface JavaClassContainer {
    Class getJClass();
}
