/*
 * Supplies three shared two-argument callbacks for folding over a coroutine context, one for each
 * kind branch in invoke. Each takes the accumulated state and the next element and returns the new
 * state. The branches read their state as an Integer count, as a nullable ThreadContextElement,
 * and as ContextSlots respectively, so the starting value handed to the fold has to match the
 * chosen constant.
 */
package app.concurrency;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.ThreadContextElement;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

// Folding steps over context elements: 0 counts matching elements, 1 finds the first match, 2 passes the slots through
public final class StateFoldFunction extends Lambda implements Function2 {
    /**
     * Arity 2 matches Function2. The instances hold nothing but their kind, so they can be shared
     * freely.
     */
    public static final StateFoldFunction COUNTER = new StateFoldFunction(2, 0);
    public static final StateFoldFunction FIRST_MATCH = new StateFoldFunction(2, 1);
    public static final StateFoldFunction PASS_THROUGH = new StateFoldFunction(2, 2);
    public final int kind;

    public StateFoldFunction(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object state, Object element) {
        switch (kind) {
            case 0:
                {
                    // Elements that are not ThreadContextElement leave the state as it is. Trace
                    // from a start of 0: the first match turns the state into the element itself.
                    // The second match finds a non-Integer state, treats it as 1 and yields 2, and
                    // a third yields 3. So a single match returns the element, and several return
                    // their count.
                    CoroutineContext.Element contextElement = (CoroutineContext.Element) element;
                    if (contextElement instanceof ThreadContextElement) {
                        Integer count;
                        if (state instanceof Integer) {
                            count = (Integer) state;
                        } else {
                            count = null;
                        }
                        int value;
                        if (count != null) {
                            value = count;
                        } else {
                            value = 1;
                        }
                        if (value == 0) {
                            state = contextElement;
                        } else {
                            state = value + 1;
                        }
                    }
                    return state;
                }
            case 1:
                {
                    // Once a match is held, it is returned unchanged, so the first
                    // ThreadContextElement in fold order wins; before that, non-matching elements
                    // keep the state null.
                    ThreadContextElement first = (ThreadContextElement) state;
                    CoroutineContext.Element contextElement = (CoroutineContext.Element) element;
                    if (first == null) {
                        if (contextElement instanceof ThreadContextElement) {
                            first = (ThreadContextElement) contextElement;
                        } else {
                            first = null;
                        }
                    }
                    return first;
                }
            default:
                // Ignores the element and hands the state back, cast to ContextSlots; a null state
                // passes through as null.
                return (ContextSlots) state;
        }
    }
}
