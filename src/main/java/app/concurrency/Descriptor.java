/*
 * Base for objects that transform one value; toString prints the simple class name, '@' and the
 * object's hex address.
 */
package app.concurrency;

import kotlinx.coroutines.DebugStringsKt;

public abstract class Descriptor {

    public abstract Object transform(Object value);

    @Override
    public final String toString() {
        java.lang.Class<? extends Descriptor> objectClass = getClass();
        return objectClass.getSimpleName() + '@' + DebugStringsKt.getHexAddress(this);
    }
}
