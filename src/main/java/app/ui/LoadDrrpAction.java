/*
 * Runs one step of loading the drrp list for a DrrpFragment, selected by kind. Kind 3 makes the
 * blocking network request and rebuilds fragment.items from the response, so it must run off the
 * main thread. It then posts kind 1 and kind 0 to the main thread, or posts kind 2 if anything in
 * it throws. Kind 0 attaches a LinearLayoutManager and a new PdfListAdapter over fragment.items to
 * the fragment's RecyclerView, and kind 1 hides the loader. Kind 2 and any kind above 3 hide the
 * loader and show one of two messages.
 */
package app.ui;

import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.kml.AppHelper;
import app.map.AppUtils;

import farm.soft.cadastre.softfarmsupport.helpers.api.ApiCore;
import farm.soft.cadastre.softfarmsupport.helpers.api.responses.kadastrua.DrrpDataResp;
import farm.soft.cadastre.softfarmsupport.helpers.api.responses.kadastrua.DrrpItemResp;
import farm.soft.cadastre.softfarmsupport.helpers.api.responses.kadastrua.DrrpLandPlot;
import farm.soft.cadastre.softfarmsupport.helpers.api.responses.kadastrua.DrrpRealty;
import farm.soft.cadastre.softfarmsupport.helpers.api.responses.kadastrua.DrrpResp;
import farm.soft.cadastre.softfarmsupport.helpers.api.responses.kadastrua.KadastrUaRespDrrpList;
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.user.AuthData;
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.user.OrganizationData;
import farm.soft.cadastre.softfarmsupport.helpers.database.managers.UserManager;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import retrofit2.Response;

public final class LoadDrrpAction extends Lambda implements Function0 {
    public final DrrpFragment fragment;
    public final int kind;

    public LoadDrrpAction(DrrpFragment fragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                DrrpFragment fragment = this.fragment;
                AppHelper binding = fragment.binding;
                // With no binding the RecyclerView is null and both setup calls are skipped, but
                // the adapter is still created.
                RecyclerView drrpRecyclerView = binding != null ? (RecyclerView)binding.applicationId : null;
                if (drrpRecyclerView != null) {
                    drrpRecyclerView.setLayoutManager(new LinearLayoutManager(fragment.requireActivity()));
                }

                ArrayList items = fragment.items;
                FragmentActivity activity = fragment.requireActivity();
                // The adapter shares fragment.items rather than a copy, so it shows the list that
                // kind 3 filled.
                PdfListAdapter presenter = new PdfListAdapter(items, activity);
                if (drrpRecyclerView != null) {
                    drrpRecyclerView.setAdapter(presenter);
                }
                 return Unit.INSTANCE;
            }
            case 1:
                DrrpFragment.hideLoader(this.fragment);
                 return Unit.INSTANCE;
            case 2: {
                DrrpFragment fragment = this.fragment;
                DrrpFragment.hideLoader(fragment);
                 Toast.makeText(fragment.getActivity(), fragment.getString(2131886483), Toast.LENGTH_SHORT).show();
                 return Unit.INSTANCE;
            }
            case 3: {
                DrrpFragment fragment = this.fragment;

                try {
                    OrganizationData currentUser = UserManager.INSTANCE.getCurrentUser();
                    AuthData authData;
                    String accessToken;
                    if (currentUser != null && (authData = currentUser.getAuthData()) != null) {
                        accessToken = authData.getAccess_token();
                    } else {
                        accessToken = null;
                    }
                    // With no current user or auth data the token is null, and concatenation then
                    // puts the text null after the Bearer prefix.
                    String authHeader = "Bearer " + accessToken;
                    // execute() blocks the calling thread until the response arrives. Any network
                    // error throws into the outer catch, which posts kind 2.
                    Response<KadastrUaRespDrrpList> service = ApiCore.INSTANCE.getKadastrUaService().getDrrpList(authHeader).execute();
                    KadastrUaRespDrrpList list = service != null ? service.body() : null;
                    // The list is cleared before parsing. A response with no body therefore leaves
                    // it empty, and a failure partway through leaves only the entries already
                    // added.
                    fragment.items.clear();
                    if (list != null) {
                        DrrpDataResp data = list.getData();
                        List<DrrpItemResp> drrpItems = data != null ? data.getItems() : null;
                        // checkNotNull throws when data or its items are missing, and that also
                        // lands in the outer catch.
                        Intrinsics.checkNotNull(drrpItems);

                        for (DrrpItemResp item : drrpItems) {
                            DrrpResp drrpResp = item.getDrrp();
                            if (drrpResp ==null) {
                                continue;
                            }

                            List<DrrpRealty> realty = drrpResp.getRealty();
                            // An item is kept only if its drrp has a non-empty realty list whose
                            // first element has a non-null getRegNum(). For example, an item with
                            // an empty realty list, or with a null getRegNum() on its first
                            // realty, is skipped without notice.
                            if (realty != null && !realty.isEmpty()) {
                                DrrpResp itemDrrp = item.getDrrp();
                                List<DrrpRealty> realtyList = itemDrrp != null ? itemDrrp.getRealty() : null;
                                Intrinsics.checkNotNull(realtyList);
                                DrrpRealty drrpRealty = realtyList.get(0);
                                if ((drrpRealty != null ? drrpRealty.getRegNum() : null) == null) {
                                    continue;
                                }

                                PlotEntry plot = new PlotEntry();


                                plot.drrpId = "";
                                plot.cadNumber = "";
                                String id = item.getId();
                                // A null id or cadastral number throws here instead of skipping
                                // the item, which aborts the whole load into kind 2.
                                Intrinsics.checkNotNull(id);
                                plot.drrpId = id;
                                DrrpLandPlot landPlot = item.getLand_plot();
                                String cadNum = landPlot != null ? landPlot.getCad_num() : null;
                                Intrinsics.checkNotNull(cadNum);
                                plot.cadNumber = cadNum;
                                fragment.items.add(plot);
                            }
                        }
                    }

                    // UI steps are posted through runOnMainThread because views may only be
                    // touched on the main thread. The loader-hiding step is queued before the list
                    // setup.
                    AppUtils.runOnMainThread(fragment, new LoadDrrpAction(fragment, 1));

                    try {
                        AppUtils.runOnMainThread(fragment, new LoadDrrpAction(fragment, 0));
                    } catch(Exception ex) {
                        String message = ex.getMessage();
                        Intrinsics.checkNotNull(message);
                        Log.d("LGG", message);
                    }
                } catch (Exception e){
                    AppUtils.runOnMainThread(fragment, new LoadDrrpAction(fragment, 2));
                }

                return Unit.INSTANCE;
            }
            default: {
                DrrpFragment fragment = this.fragment;

                // Reached for any kind other than 0 to 3. It matches kind 2 except for the message
                // shown.
                DrrpFragment.hideLoader(fragment);
                 Toast.makeText(fragment.getActivity(), fragment.getString(2131886489), Toast.LENGTH_SHORT).show();
                 return Unit.INSTANCE;
            }
        }

    }
}
