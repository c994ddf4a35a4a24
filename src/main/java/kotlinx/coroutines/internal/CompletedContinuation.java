/*
 * Immutable record of a continuation's completion: the result plus an optional cancel handler,
 * onCancellation callback, idempotent-resume token and cancel cause. Equality, hashing and the
 * text form cover all five fields. The masked constructor and copy build variants in which a bit
 * mask decides which arguments are used.
 */
package kotlinx.coroutines.internal;

import java.util.concurrent.CancellationException;

public final class CompletedContinuation {
    public final Object result;
    public final kotlinx.coroutines.CancelHandler cancelHandler;
    public final kotlin.jvm.functions.Function1 onCancellation;
    public final Object idempotentResume;
    public final Throwable cancelCause;

    public CompletedContinuation(Object obj, kotlinx.coroutines.CancelHandler cancelHandler, kotlin.jvm.functions.Function1 function1, Object obj2, Throwable th) {
        this.result = obj;
        this.cancelHandler = cancelHandler;
        this.onCancellation = function1;
        this.idempotentResume = obj2;
        this.cancelCause = th;
    }

    // Bits 2, 4 and 16 of the mask leave the matching argument null.
    public CompletedContinuation(Object obj, kotlinx.coroutines.CancelHandler cancelHandler, kotlin.jvm.functions.Function1 function1, CancellationException th, int i) {
        // idempotentResume is always null here; for example, mask 6 nulls the handler and the
        // callback and keeps the result and the cause.
        this(obj, (i & 2) != 0 ? null : cancelHandler, (i & 4) != 0 ? null : function1, null, (i & 16) != 0 ? null : th);
    }

    // Bits 2 and 16 of the mask take the handler and the cause from the source instead of the arguments.
    public static CompletedContinuation copy(CompletedContinuation completedContinuation, kotlinx.coroutines.CancelHandler cancelHandler, CancellationException th, int i) {
        // Result, onCancellation and idempotentResume always come from the source, and only the
        // handler and the cause can change; copy(c, h, e, 16) yields c's cause with handler h.
        Object result = completedContinuation.result;
        kotlinx.coroutines.CancelHandler cancelHandler2 = (i & 2) != 0 ? completedContinuation.cancelHandler : cancelHandler;
        kotlin.jvm.functions.Function1 function12 = completedContinuation.onCancellation;
        Object obj = completedContinuation.idempotentResume;
        Throwable th2 = (i & 16) != 0 ? completedContinuation.cancelCause : th;
        completedContinuation.getClass();
        return new CompletedContinuation(result, cancelHandler2, function12, obj, th2);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The class is final, so instanceof matches only this exact class.
        if (!(obj instanceof CompletedContinuation)) {
            return false;
        }
        CompletedContinuation completedContinuation = (CompletedContinuation) obj;
        Object obj2 = completedContinuation.result;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(result, obj2)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(cancelHandler, completedContinuation.cancelHandler)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(onCancellation, completedContinuation.onCancellation)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(idempotentResume, completedContinuation.idempotentResume)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(cancelCause, completedContinuation.cancelCause)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Object result = this.result;
        // Each null field adds 0 and the running total is multiplied by 31 before the next field
        // is added. An all-null instance therefore hashes to 0, and equal instances hash equally.
        int hashCode = (result == null ? 0 : result.hashCode()) * 31;
        kotlinx.coroutines.CancelHandler cancelHandler = this.cancelHandler;
        int hashCode2 = (hashCode + (cancelHandler == null ? 0 : cancelHandler.hashCode())) * 31;
        kotlin.jvm.functions.Function1 function12 = onCancellation;
        int hashCode3 = (hashCode2 + (function12 == null ? 0 : function12.hashCode())) * 31;
        Object obj = idempotentResume;
        int hashCode4 = (hashCode3 + (obj == null ? 0 : obj.hashCode())) * 31;
        Throwable th = cancelCause;
        return hashCode4 + (th != null ? th.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Lists every field in declaration order, each through its own toString or as null.
        return "CompletedContinuation(result=" + result + ", cancelHandler=" + cancelHandler + ", onCancellation=" + onCancellation + ", idempotentResume=" + idempotentResume + ", cancelCause=" + cancelCause + ')';
    }
}
