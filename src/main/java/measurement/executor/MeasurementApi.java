/*
 * Turns the platform MeasurementManager's callback methods into Kotlin suspend functions that Java
 * calls with an explicit Continuation. Each working method wraps the intercepted caller
 * continuation in a cancellable one. It hands the manager an executor that runs the callback
 * inline, along with a ContinuationReceiver bound to that continuation. It then returns
 * getResult(), which is either the value already delivered or the COROUTINE_SUSPENDED marker that
 * tells the caller to wait for the resume.
 */
package measurement.executor;

import android.adservices.measurement.MeasurementManager;
import android.content.Context;
import android.net.Uri;
import android.view.InputEvent;

public final class MeasurementApi {
   public final MeasurementManager manager;

   public Object getStatus(kotlin.coroutines.Continuation continuation) {
      // Resume mode 1 is the cancellable mode. initCancellability must run before the continuation
      // is handed out, so that it is linked to the caller's job and sees its cancellation.
      kotlinx.coroutines.CancellableContinuationImpl cont = new kotlinx.coroutines.CancellableContinuationImpl(kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(continuation), 1);
      cont.initCancellability();
      // SwitchingExecutor mode 0 runs the callback on whatever thread the manager delivers it on,
      // so no extra thread hop happens before resuming.
      this.manager.getMeasurementApiStatus(new SwitchingExecutor(0), new outcome.ContinuationReceiver(cont));
      return cont.getResult();
   }

   public Object registerSource(Uri attributionSource, InputEvent inputEvent, kotlin.coroutines.Continuation continuation) {
      kotlinx.coroutines.CancellableContinuationImpl cont = new kotlinx.coroutines.CancellableContinuationImpl(kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(continuation), 1);
      cont.initCancellability();
      this.manager.registerSource(attributionSource, inputEvent, new SwitchingExecutor(0), new outcome.ContinuationReceiver(cont));
      Object result = cont.getResult();
      // A value that arrived synchronously is dropped and Unit is returned, because registration
      // gives the caller no result. The suspended marker must pass through unchanged.
      return result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result : kotlin.Unit.INSTANCE;
   }

   public Object registerTrigger(Uri trigger, kotlin.coroutines.Continuation continuation) {
      kotlinx.coroutines.CancellableContinuationImpl cont = new kotlinx.coroutines.CancellableContinuationImpl(kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(continuation), 1);
      cont.initCancellability();
      this.manager.registerTrigger(trigger, new SwitchingExecutor(0), new outcome.ContinuationReceiver(cont));
      Object result = cont.getResult();
      return result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result : kotlin.Unit.INSTANCE;
   }

   public Object deleteRegistrations(DeletionRequest request, kotlin.coroutines.Continuation continuation) {
      kotlinx.coroutines.CancellableContinuationImpl cont = new kotlinx.coroutines.CancellableContinuationImpl(kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(continuation), 1);
      cont.initCancellability();
      DelayedStartTask.notImplemented();
      throw null;
   }

   public Object registerWebSource(WebSourceRequest webSource, kotlin.coroutines.Continuation continuation) {
      kotlinx.coroutines.CancellableContinuationImpl cont = new kotlinx.coroutines.CancellableContinuationImpl(kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(continuation), 1);
      cont.initCancellability();
      DelayedStartTask.notImplementedWebSource();
      throw null;
   }

   public Object registerWebTrigger(WebTriggerRequest webTrigger, kotlin.coroutines.Continuation continuation) {
      kotlinx.coroutines.CancellableContinuationImpl cont = new kotlinx.coroutines.CancellableContinuationImpl(kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(continuation), 1);
      cont.initCancellability();
      DelayedStartTask.notImplementedWebTrigger();
      throw null;
   }

   /**
    * The manager is looked up by class once, and every method reuses it.
    */
   public MeasurementApi(Context context) {
      this.manager = context.getSystemService(MeasurementManager.class);
   }
}
