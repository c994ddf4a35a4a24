/*
 * Two-argument fold step for coroutine contexts. FOLD_INSTANCE uses mode 0, and the arity 2 passed
 * to the base Lambda matches invoke's two arguments.
 */
package kotlinx.coroutines.internal;

public final class ContextFolder extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final ContextFolder FOLD_INSTANCE = new ContextFolder(2, 0);
    public final int mode;

    public ContextFolder(int i, int i2) {
        super(i);
        this.mode = i2;
    }

    @Override
    public final Object invoke(Object acc, Object obj2) {
        // Mode 0 returns the accumulated flag unchanged; other modes add the element to the context.
        switch (mode) {
            case 0:
                // Mode 0 needs a Boolean accumulator and an Element, or the casts throw
                // ClassCastException.
                Boolean flag = (Boolean) acc;
                flag.booleanValue();
                kotlin.coroutines.CoroutineContext.Element element = (kotlin.coroutines.CoroutineContext.Element) obj2;
                return flag;
            default:
                // The accumulator must be a CoroutineContext here.
                return ((kotlin.coroutines.CoroutineContext) acc).plus((kotlin.coroutines.CoroutineContext.Element) obj2);
        }
    }
}
