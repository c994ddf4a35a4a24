/*
 * A reference to MatchResult's next(), with no bound receiver, described by name, signature and
 * owning class. compute returns the object itself, so reflected always caches this and toString
 * falls back to the plain text form. equals and hashCode are built from the same name, signature
 * and class fields, so equal references share a hash.
 */
package app.kotlin.internal;


import app.util.DebugLog;

import kotlin.reflect.KCallable;
import kotlin.text.MatchResult;

public abstract class FunctionReference extends CallableReference implements FunctionArity, KCallable {
    public final int arity;

    /**
     * Reports 1 whatever the arity field holds.
     */
    @Override
    public final int getArity() {
        return 1;
    }

    public FunctionReference() {
        super(NoReceiver.INSTANCE, MatchResult.class, "next", "next()Lkotlin/text/MatchResult;", false);
        this.arity = 0;
    }

    public final KCallable compute() {
        Reflection.factory.getClass();
        return this;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Two references are equal only when name, signature, arity, receiver and owner-class
        // wrapper all match.
        if (obj instanceof FunctionReference) {
            FunctionReference functionReference = (FunctionReference) obj;
            return this.name.equals(functionReference.name) && this.signature.equals(functionReference.signature) && this.arity == functionReference.arity && this.receiver.equals(functionReference.receiver) && getKClass().equals(functionReference.getKClass());
        }
        if (!(obj instanceof FunctionReference)) {
            return false;
        }
        KCallable kCallable = this.reflected;
        if (kCallable == null) {
            kCallable = compute();
            this.reflected = kCallable;
        }
        return obj.equals(kCallable);
    }

    @Override
    public final int hashCode() {
        getKClass();
        JavaClassContainer kClass = getKClass();
        // The hash is (classHash*31 + nameHash)*31 + signatureHash, an order-sensitive mix of
        // fields that equals also compares.
        return this.signature.hashCode() + (kClass.hashCode() * 31 + this.name.hashCode()) * 31;
    }

    @Override
    public final String toString() {
        KCallable kCallable = this.reflected;
        if (kCallable == null) {
            kCallable = compute();
            this.reflected = kCallable;
        }
        // Since compute returns this, this branch is not taken here, and the result becomes
        // "function next (Kotlin reflection is not available)".
        if (kCallable != this) {
            return kCallable.toString();
        }
        String str = this.name;
        if ("<init>".equals(str)) {
            return "constructor (Kotlin reflection is not available)";
        }
        return DebugLog.concat("function ", str, " (Kotlin reflection is not available)");
    }
}
