package measurement.executor;

import android.adservices.measurement.MeasurementManager;
import android.content.Context;
import android.net.Uri;
import android.view.InputEvent;

public final class MeasurementApi {
   public final MeasurementManager manager;

   /**
    * Each call returns COROUTINE_SUSPENDED while waiting for the manager's callback, otherwise the
    * completed value.
    */
   public Object getStatus(A2.d_2 continuation) {
      Q2.e cont = new Q2.e(N0.c_2.K(continuation));
      cont.k();
      // With mode 0 the manager's callback runs on whichever thread the system delivers it.
      this.manager.getMeasurementApiStatus(new SwitchingExecutor(0), new F.i_2(cont));
      return cont.j();
   }

   public Object registerSource(Uri attributionSource, InputEvent inputEvent, A2.d_2 continuation) {
      Q2.e cont = new Q2.e(N0.c_2.K(continuation));
      cont.k();
      this.manager.registerSource(attributionSource, inputEvent, new SwitchingExecutor(0), new F.i_2(cont));
      Object result = cont.j();
      // Unless suspended, the raw result is replaced by y2.i_2.a, so callers learn only that
      // registration completed.
      return result == B2.a_2.COROUTINE_SUSPENDED ? result : y2.i_2.a;
   }

   public Object registerTrigger(Uri trigger, A2.d_2 continuation) {
      Q2.e cont = new Q2.e(N0.c_2.K(continuation));
      cont.k();
      this.manager.registerTrigger(trigger, new SwitchingExecutor(0), new F.i_2(cont));
      Object result = cont.j();
      return result == B2.a_2.COROUTINE_SUSPENDED ? result : y2.i_2.a;
   }

   public Object deleteRegistrations(DeletionRequest request, A2.d_2 continuation) {
      Q2.e cont = new Q2.e(N0.c_2.K(continuation));
      cont.k();
      DelayedStartTask.notImplemented();
      throw null;
   }

   public Object registerWebSource(WebSourceRequest webSource, A2.d_2 continuation) {
      Q2.e cont = new Q2.e(N0.c_2.K(continuation));
      cont.k();
      DelayedStartTask.notImplementedWebSource();
      throw null;
   }

   public Object registerWebTrigger(WebTriggerRequest webTrigger, A2.d_2 continuation) {
      Q2.e cont = new Q2.e(N0.c_2.K(continuation));
      cont.k();
      DelayedStartTask.notImplementedWebTrigger();
      throw null;
   }

   public MeasurementApi(Context context) {
      // getSystemService returns null where the measurement service is unavailable, leaving
      // manager null.
      this.manager = context.getSystemService(MeasurementManager.class);
   }
}
