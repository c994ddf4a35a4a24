/*
 * Runs once the marker step reports its result and chooses between two provider routes from stored
 * settings. The bought-layer route runs getCadastralByLocationNew with a kind-1
 * CadastralInfoContinuation. It needs the purchase setting to be exactly 2 and the show-bought
 * preference to be on. Every other case runs getKadastralInfoByNSDI with a kind-1
 * CadastralLocationContinuation, which carries the corners, screen point and cadastral number.
 * Settings are read from the controller's appSettings on each invocation, so changes apply to the
 * next marker.
 */
package app.cadastre.map;

import android.graphics.Point;

import com.google.android.gms.maps.model.LatLng;

import farm.soft.cadastre.softfarmsupport.helpers.api.cadastrapi.KadastrInfoProvider;
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.fields.GlobalCadInfo;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.map.AppUtils;
import app.measure.MeasureView;
import dependencies.Logger;
import kotlin.Unit;

/**
 * Callback that starts the cadastral lookup chain for a marker when the result is true. On false
 * it posts TorvaVioTask to the main thread.
 */
public final class MarkerAddAction extends Lambda implements Function1 {

   public final LatLng location;
   public final KadastrMapController owner;
   public final GlobalCadInfo info;
   public final LatLng topLeft;
   public final LatLng bottomRight;
   public final Point screenPoint;
   public final String cadNumber;

   public MarkerAddAction(LatLng location, KadastrMapController owner, GlobalCadInfo info, LatLng topLeft, LatLng bottomRight, Point screenPoint, String cadNumber) {
      // Arity 1 for the Kotlin Lambda base, matching invoke's single argument.
      super(1);
      this.location = location;
      this.owner = owner;
      this.info = info;
      this.topLeft = topLeft;
      this.bottomRight = bottomRight;
      this.screenPoint = screenPoint;
      this.cadNumber = cadNumber;
   }
   
   @Override
   public final Object invoke(Object successValue) {
      // Unboxing cast: a null result throws NullPointerException.
      if ((Boolean) successValue) {
         KadastrMapController controller = this.owner;
         LatLng location = this.location;
         Logger.log("Adding marker to " + location);
         String boughtKey = "pref_kadastr_layout_is_buyed";
         // Only the exact value 2 enables the bought-layer check. For example, 0 or 1 both fall
         // through to the NSDI route in the outer else.
         if (controller.appSettings.getInt(boughtKey) == 2) {
            String showBoughtKey = "pref_show_buyed_kadastr";
            if (controller.appSettings.getBoolean(showBoughtKey)) {
               GlobalCadInfo info = this.info;
               KadastrInfoProvider provider = controller.getKadastrProvider();
               KadastrMapController continuationOwner = this.owner;
               // This route forwards only the location and the info. The corners, screen point and
               // cadastral number are not passed on.
               CadastralInfoContinuation continuation = new CadastralInfoContinuation(continuationOwner, this.location, 1);
               provider.getCadastralByLocationNew(this.location, info, continuation);
            } else {
               KadastrInfoProvider provider = controller.getKadastrProvider();
               MeasureView mapView = controller.getMeasureView();
               KadastrMapController continuationOwner = this.owner;
               LatLng markerLocation = this.location;
               LatLng topLeft = this.topLeft;
               LatLng bottomRight = this.bottomRight;
               Point screenPoint = this.screenPoint;
               String cadNumber = this.cadNumber;
               // Built the same way as in the outer else. Kind 1 makes it pass the NSDI result on
               // to getCadastralByLocation.
               CadastralLocationContinuation continuation = new CadastralLocationContinuation(continuationOwner, markerLocation, topLeft, bottomRight, screenPoint, cadNumber, 1);
               provider.getKadastralInfoByNSDI(mapView, this.location, this.info, continuation);
            }
         } else {
            KadastrInfoProvider provider = controller.getKadastrProvider();
            MeasureView mapView = controller.getMeasureView();
            KadastrMapController continuationOwner = this.owner;
            LatLng markerLocation = this.location;
            LatLng topLeft = this.topLeft;
            LatLng bottomRight = this.bottomRight;
            Point screenPoint = this.screenPoint;
            String cadNumber = this.cadNumber;
            CadastralLocationContinuation continuation = new CadastralLocationContinuation(continuationOwner, markerLocation, topLeft, bottomRight, screenPoint, cadNumber, 1);
            provider.getKadastralInfoByNSDI(mapView, this.location, this.info, continuation);
         }
      } else {
         // TorvaVioTask uses variant 11 here, while the continuations use 9 and 10.
         AppUtils.runOnMainThread(this.owner, new TorvaVioTask(this.owner, 11));
      }

      return Unit.INSTANCE;
   }
}
