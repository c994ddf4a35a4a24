/*
 * Two-argument callback that receives a success flag and a GlobalCadInfo from a
 * KadastrInfoProvider lookup and picks the next step for a KadastrMapController. In both variants
 * a successful lookup by a user with an email leads to getCadastralAdditionalInfo with a
 * KadastrPairAction. A successful lookup without an email posts a KadastrLoadAction to the main
 * thread. On failure, kind 0 posts a TorvaVioTask, while other kinds retry through
 * getKadastralInfoByNSDI with a new kind-0 instance. The fallback therefore runs at most once per
 * chain.
 */
package app.cadastre.map;

import com.google.android.gms.maps.model.LatLng;

import farm.soft.cadastre.softfarmsupport.helpers.api.cadastrapi.KadastrInfoProvider;
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.fields.GlobalCadInfo;
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.user.OrganizationData;
import farm.soft.cadastre.softfarmsupport.helpers.database.managers.UserManager;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import app.map.AppUtils;
import app.measure.MeasureView;
import kotlin.Unit;

public final class CadastralInfoContinuation extends Lambda implements Function2 {

   // Selects which of the two callback variants this instance runs.
   public final int kind;
   public final KadastrMapController owner;
   public final LatLng location;

   public CadastralInfoContinuation(KadastrMapController owner, LatLng location, int kind) {
      // Arity 2 for the Kotlin Lambda base, matching invoke's two arguments.
      super(2);
      this.kind = kind;
      this.owner = owner;
      this.location = location;
   }
   
   @Override
   public final Object invoke(Object successValue, Object infoValue) {
      switch (this.kind) {
         case 0: {
            // Unboxing cast: a null flag throws NullPointerException.
            boolean success = (Boolean) successValue;
            GlobalCadInfo info = (GlobalCadInfo) infoValue;
            KadastrMapController controller = this.owner;
            if (success) {
               OrganizationData currentUser = UserManager.INSTANCE.getCurrentUser();
               // A user counts as signed in here only with a non-null email. A missing user or a
               // missing email both take the else branch.
               if ((currentUser != null ? currentUser.getEmail() : null) != null) {
                  KadastrInfoProvider provider = controller.getKadastrProvider();
                  // The last argument picks the KadastrPairAction variant: 1 in this branch, 0 in
                  // the default branch. KadastrLoadAction likewise uses 6 here and 4 below.
                  KadastrPairAction pairAction = new KadastrPairAction(controller, info, 1);
                  provider.getCadastralAdditionalInfo(this.location, info, pairAction);
               } else {
                  AppUtils.runOnMainThread(controller, new KadastrLoadAction(controller, info, 6));
               }
            } else {
               AppUtils.runOnMainThread(controller, new TorvaVioTask(controller, 9));
            }

            return Unit.INSTANCE;
         }
         default: {
            boolean success = (Boolean) successValue;
            GlobalCadInfo info = (GlobalCadInfo) infoValue;
            KadastrMapController controller = this.owner;
            if (success) {
               LatLng location = this.location;
               OrganizationData currentUser = UserManager.INSTANCE.getCurrentUser();
               if ((currentUser != null ? currentUser.getEmail() : null) != null) {
                  KadastrInfoProvider provider = controller.getKadastrProvider();
                  KadastrPairAction pairAction = new KadastrPairAction(controller, info, 0);
                  provider.getCadastralAdditionalInfo(location, info, pairAction);
               } else {
                  AppUtils.runOnMainThread(controller, new KadastrLoadAction(controller, info, 4));
               }
            } else {
               KadastrInfoProvider provider = controller.getKadastrProvider();
               MeasureView mapView = controller.getMeasureView();
               // The retry continuation is kind 0, so a second failure ends at TorvaVioTask
               // instead of calling the NSDI lookup again.
               CadastralInfoContinuation continuation = new CadastralInfoContinuation(controller, this.location, 0);
               provider.getKadastralInfoByNSDI(mapView, this.location, info, continuation);
            }

            return Unit.INSTANCE;
         }
      }
   }
}
