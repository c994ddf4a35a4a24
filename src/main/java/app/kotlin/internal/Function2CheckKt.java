/*
 * Checks that a function object really takes two arguments before it is used as a Function2.
 */
package app.kotlin.internal;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class Function2CheckKt {
    public static void checkFunction2(Function2 function2) {
        // The arity comes from getArity when the object implements FunctionArity; otherwise it is
        // 0 for Function0, 1 for Function1 and 2 for anything else. Any result other than 2 raises
        // a ClassCastException naming the object's class.
        if ((function2 instanceof FunctionArity ? ((FunctionArity) function2).getArity() : function2 instanceof Function0 ? 0 : function2 instanceof Function1 ? 1 : 2) != 2) {
            String str = function2.getClass().getName().concat(" cannot be cast to kotlin.jvm.functions.Function2");
            ClassCastException classCastException = new ClassCastException(str);
            kotlin.jvm.internal.TypeIntrinsics.throwCce(classCastException);
            throw classCastException;
        }
    }
}
