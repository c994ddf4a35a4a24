/*
 * Finds Throwable's public addSuppressed(Throwable) by reflection once, when the class loads, and
 * publishes it in addSuppressedMethod. The static initializer scans getMethods in array order and
 * takes the first method with that name and exactly one parameter of type Throwable; the field
 * stays null when none fits.
 */
package app.util.reflect;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Method;

public abstract class ThrowableSuppression {
    public static final Method addSuppressedMethod;

    static {
        Method found = null;
        Method[] methods = Throwable.class.getMethods();
        Intrinsics.checkNotNull(methods);
        int length = methods.length;
        int index = 0;
        while (true) {
            if (index < length) {
                Method method = methods[index];
                if (Intrinsics.areEqual(method.getName(), "addSuppressed")) {
                    Class<?>[] parameterTypes = method.getParameterTypes();
                    Intrinsics.checkNotNullExpressionValue(parameterTypes, "getParameterTypes(...)");
                    // A method with the right name but another parameter list is skipped and the
                    // scan goes on.
                    if (parameterTypes.length == 1 && Intrinsics.areEqual(parameterTypes[0], Throwable.class)) {
                        found = method;
                        break;
                    }
                    index++;
                } else {
                    index++;
                }
            } else {
                // Reaching the end without a match leaves the field null, so invoking it without a
                // check would throw NullPointerException.
                found = null;
                break;
            }
        }
        addSuppressedMethod = found;
        // getSuppressed is looked up as well, but the result is not kept
        int length2 = methods.length;
        for (int i = 0; i < length2 && !Intrinsics.areEqual(methods[i].getName(), "getSuppressed"); i++) {
        }
    }
}
