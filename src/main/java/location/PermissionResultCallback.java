package location;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Runs once the location permissions are granted (LocationHelper.requestPermissions); kind 1 hands the next fix to callback. */
public final class PermissionResultCallback implements Function0<Unit> {
    public final LocationHelper helper;
    public final Function1 callback;
    public final int kind;

    public PermissionResultCallback(LocationHelper helper, Function1 callback, int kind) {
        this.helper = helper;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        if (kind == 1) {
            helper.startWithListener(location -> callback.invoke(location));
        }
        return Unit.INSTANCE;
    }
}
