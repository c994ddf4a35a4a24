package app.ui;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * The private critical-section lambdas of Google datatransport (Uploader, DefaultScheduler, WorkInitializer) that the
 * merged callbacks run under SynchronizationGuard; the shrunk build reached them through R8 accessors.
 */
final class TransportLambdas {
    private TransportLambdas() {
    }

    private static Object call(Object target, String name, Class<?>[] types, Object... args) {
        try {
            Method method = target.getClass().getDeclaredMethod(name, types);
            method.setAccessible(true);
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            throw new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Uploader: marks the sent events as done (eventStore.recordSuccess). */
    static Object recordSuccess(Uploader uploader, Iterable events) {
        return call(uploader, "lambda$logAndUpdateState$5", new Class<?>[]{Iterable.class}, events);
    }

    /** Uploader: records the dropped-event counts per log source. */
    static Object recordLogEventDropped(Uploader uploader, Map counts) {
        return call(uploader, "lambda$logAndUpdateState$7", new Class<?>[]{Map.class}, counts);
    }

    /** Uploader: resets the client health metrics once they were sent. */
    static Object resetClientMetrics(Uploader uploader) {
        return call(uploader, "lambda$logAndUpdateState$6", new Class<?>[0]);
    }

    /** DefaultScheduler: persists the event and schedules its upload. */
    static Object persist(DefaultScheduler scheduler, TransportContext context, EventInternal event) {
        return call(scheduler, "lambda$schedule$0", new Class<?>[]{TransportContext.class, EventInternal.class}, context, event);
    }

    /** WorkInitializer: schedules the upload of every stored transport context. */
    static Object scheduleStoredContexts(WorkInitializer initializer) {
        return call(initializer, "lambda$ensureContextsScheduled$0", new Class<?>[0]);
    }
}
