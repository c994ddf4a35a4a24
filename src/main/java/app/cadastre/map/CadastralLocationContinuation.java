/*
 * Two-argument callback in the location lookup chain of a KadastrMapController. Kind 0 handles the
 * result of getCadastralByLocation. On success it posts a MapClickAction carrying the info and the
 * click's location, corners, screen point and cadastral number; on failure it posts a
 * TorvaVioTask. Other kinds ignore the success flag and pass the info on to getCadastralByLocation
 * with a kind-0 copy of themselves. The chain is therefore an earlier lookup, then the location
 * lookup, then a main-thread action.
 */
package app.cadastre.map;

import android.graphics.Point;

import com.google.android.gms.maps.model.LatLng;

import farm.soft.cadastre.softfarmsupport.helpers.api.cadastrapi.KadastrInfoProvider;
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.fields.GlobalCadInfo;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import app.map.AppUtils;
import kotlin.Unit;

public final class CadastralLocationContinuation extends Lambda implements Function2 {

   // Selects which of the two callback variants this instance runs.
   public final int kind;
   public final KadastrMapController owner;
   public final LatLng location;
   public final LatLng topLeft;
   public final LatLng bottomRight;
   public final Point screenPoint;
   public final String cadNumber;

   public CadastralLocationContinuation(KadastrMapController owner, LatLng location, LatLng topLeft, LatLng bottomRight, Point screenPoint, String cadNumber, int kind) {
      super(2);
      this.kind = kind;
      this.owner = owner;
      this.location = location;
      this.topLeft = topLeft;
      this.bottomRight = bottomRight;
      this.screenPoint = screenPoint;
      this.cadNumber = cadNumber;
   }
   
   @Override
   public final Object invoke(Object successValue, Object infoValue) {
      switch (this.kind) {
         case 0: {
            boolean success = (Boolean) successValue;
            GlobalCadInfo info = (GlobalCadInfo) infoValue;
            KadastrMapController controller = this.owner;
            if (success) {
               LatLng clickLocation = this.location;
               LatLng clickTopLeft = this.topLeft;
               LatLng clickBottomRight = this.bottomRight;
               Point clickPoint = this.screenPoint;
               String clickCadNumber = this.cadNumber;
               // Variant 7 of MapClickAction receives every stored click value unchanged.
               MapClickAction clickAction = new MapClickAction(controller, info, clickLocation, clickTopLeft, clickBottomRight, clickPoint, clickCadNumber, 7);
               AppUtils.runOnMainThread(controller, clickAction);
            } else {
               // TorvaVioTask uses variant 10 here, while CadastralInfoContinuation uses 9.
               AppUtils.runOnMainThread(controller, new TorvaVioTask(controller, 10));
            }

            return Unit.INSTANCE;
         }
         default: {
            // The success flag is never read in this branch. Even a failed earlier step proceeds
            // to the location lookup with whatever info arrived.
            GlobalCadInfo info = (GlobalCadInfo) infoValue;
            LatLng location = this.location;
            KadastrMapController controller = this.owner;
            KadastrInfoProvider provider = controller.getKadastrProvider();
            LatLng topLeft = this.topLeft;
            LatLng bottomRight = this.bottomRight;
            // All captured values are copied into the kind-0 continuation, so the final
            // MapClickAction sees the original click.
            CadastralLocationContinuation continuation = new CadastralLocationContinuation(controller, location, topLeft, bottomRight, this.screenPoint, this.cadNumber, 0);
            provider.getCadastralByLocation(location, info, continuation);
            return Unit.INSTANCE;
         }
      }
   }
}
