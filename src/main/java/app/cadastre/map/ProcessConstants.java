package app.cadastre.map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The shared main-thread action that TorvaVioTask 7 posts (a non-capturing lambda; the recovered code holds no body for it). */
public final class ProcessConstants {
    public static final Function0<Unit> MAIN_THREAD_ACTION = () -> Unit.INSTANCE;

    private ProcessConstants() {
    }
}
