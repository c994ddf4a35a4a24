package app.alleno;

import android.app.Activity;
import android.content.Context;

import java.util.List;
import java.util.TimeZone;

import app.map.AppUtils;
import app.map.DisplayUtils;
import dependencies.Logger;
import farm.soft.cadastre.screens.fieldmeasure.view.FieldMeasureActivity;
import farm.soft.cadastre.softfarmsupport.helpers.api.ApiCore;
import farm.soft.cadastre.softfarmsupport.helpers.api.responses.kadastrua.DrrpItemResp;
import farm.soft.cadastre.softfarmsupport.helpers.api.responses.kadastrua.KadastrUaRespDrrpList;
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.drrp.DrrpInfo;
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.user.OrganizationData;
import farm.soft.cadastre.softfarmsupport.helpers.database.managers.UserManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import retrofit2.Response;

/**
 * The DRRP (property-rights extract) orders of the user, kept as DrrpInfo rows (status "purchased", "waiting", "done",
 * "error") and exchanged with the kadastr.ua service under the user's token: a paid order is sent to the service (its
 * answer sets the row's state), and a sync takes the states and download links of the user's orders from the service.
 * Only PurchaseManager.handlePurchases, after a purchase, saves a row as "purchased"; nothing here does.
 */
public class DrrpManager {
    /** A paid extract (handlePurchases saved it "purchased"): the order is sent, then the purchase flow goes on. */
    public void processPurchase(DrrpInfo info, Activity activity, Function0 next) {
        sendOrder(info, activity, next);
    }

    /** A paid order not yet known to the service: it is sent under the user's token (a refused token is reported). */
    public void checkUserExists(DrrpInfo info, FieldMeasureActivity activity, Function0 refresh) {
        sendOrder(info, activity, refresh);
    }

    /** The DRRP state of a parcel could not be fetched (no connection): the service's message, the rows stay. */
    public void reloadDrrp(FieldMeasureActivity activity) {
        AppUtils.runOnMainThread(this, new DrrpErrorAlert(activity, this, 1));
    }

    /** The order question could not be shown: the stored orders are brought up to date all the same. */
    public void loadDrrp(Context context) {
        syncPendingRequests(() -> Unit.INSTANCE);
    }

    /** Pull-to-refresh of the DRRP list: the user's orders on the service update (or add) the rows, then [done] runs. */
    public void syncPendingRequests(Function0 done) {
        AppUtils.runOnBackgroundThread(this, () -> {
            try {
                Response<KadastrUaRespDrrpList> response = ApiCore.INSTANCE.getKadastrUaService().getDrrpList(bearer()).execute();
                for (DrrpItemResp item : items(response)) {
                    merge(item);
                }
            } catch (Exception e) {
                Logger.log("drrp sync failed: " + e);
            }
            AppUtils.runOnMainThread(this, done);
            return Unit.INSTANCE;
        });
    }

    /** Sends the order of [info] in the background; the answer's state is saved; a failed send shows the reason. */
    private void sendOrder(DrrpInfo info, Activity activity, Function0 next) {
        AppUtils.runOnBackgroundThread(this, () -> {
            int code;
            try {
                Response<KadastrUaRespDrrpList> response =
                        ApiCore.INSTANCE.getKadastrUaService().orderDrrp(bearer(), info.getKadastrNumber()).execute();
                code = response.code();
                for (DrrpItemResp item : items(response)) {
                    if (info.getKadastrNumber().equals(cadNum(item))) {
                        update(info, item);
                    }
                }
            } catch (Exception e) {
                Logger.log("drrp order not sent: " + e);
                code = 0;
            }
            if (code < 200 || code >= 300) {
                // the row keeps its state, so the order can be sent again
                AppUtils.runOnMainThread(this, new DrrpErrorAlert(activity, this, code >= 400 && code < 500 && code != 401 ? 0 : 1));
            }
            AppUtils.runOnMainThread(this, next);
            return Unit.INSTANCE;
        });
    }

    private static String bearer() {
        OrganizationData user = UserManager.INSTANCE.getCurrentUser();
        return "Bearer " + (user == null || user.getAuthData() == null ? null : user.getAuthData().getAccess_token());
    }

    private static List<DrrpItemResp> items(Response<KadastrUaRespDrrpList> response) {
        KadastrUaRespDrrpList body = response.isSuccessful() ? response.body() : null;
        if (body == null || body.getData() == null || body.getData().getItems() == null) {
            return java.util.Collections.emptyList();
        }
        return body.getData().getItems();
    }

    private static String cadNum(DrrpItemResp item) {
        return item.getLand_plot() == null ? null : item.getLand_plot().getCad_num();
    }

    /** A service order: the row of its parcel takes its state (a new row, with the order's date, if there is none). */
    private static void merge(DrrpItemResp item) {
        String cadNum = cadNum(item);
        if (cadNum == null || item.getStatus() == null) {
            return;
        }
        DrrpInfo info = AppUtils.findDrrpInfo(cadNum);
        if (info == null) {
            info = new DrrpInfo();
            info.setKadastrNumber(cadNum);
            long date = item.getDate() > 0 ? item.getDate() : System.currentTimeMillis();
            info.setDate(date);
            info.setDateString(DisplayUtils.formatDate(date, "dd.MM.yy-HH:mm", TimeZone.getDefault()));
        } else if (item.getStatus().equals(info.getStatus())
                && (item.getDownload_link() == null ? "" : item.getDownload_link()).equals(info.getDownloadLink())) {
            return;
        }
        update(info, item);
    }

    private static void update(DrrpInfo info, DrrpItemResp item) {
        info.setStatus(item.getStatus() == null ? "error" : item.getStatus());
        info.setDownloadLink(item.getDownload_link());
        AppUtils.saveDrrpInfo(info);
    }
}
