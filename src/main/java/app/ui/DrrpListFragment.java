/*
 * Shows the current user's DRRP info records in a RecyclerView and keeps them updated from a
 * LiveData query on the fields database. A swipe on the SwipeRefreshLayout asks a DrrpManager to
 * sync pending requests through BillingCallback. The view binding must be inflated in onCreateView
 * before onViewCreated reads it. Any exception during setup is caught and reported with a short
 * toast.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.alleno.DrrpManager;
import app.kml.AppHelper;
import kotlin.jvm.internal.Intrinsics;
import app.map.AppUtils;
import kotlin.collections.EmptyList;

import farm.soft.cadastre.FieldsApp;
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.user.OrganizationData;
import farm.soft.cadastre.softfarmsupport.helpers.database.managers.UserManager;

import java.util.List;

/**
 * Set in onCreateView; its applicationId slot is read as the RecyclerView and its albumId slot as
 * the SwipeRefreshLayout.
 */
public final class DrrpListFragment extends Fragment {
    public AppHelper binding;
    /**
     * Created anew in every onViewCreated and read by BillingCallback.onRefresh, which does
     * nothing while it is null.
     */
    public DrrpManager refreshHolder;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        AppHelper inflated = AppHelper.inflate(inflater, container);
        this.binding = inflated;
        // The binding's root must be a SwipeRefreshLayout, otherwise this cast throws.
        return (SwipeRefreshLayout) inflated.instance;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        RecyclerView rvDrrpList;
        SwipeRefreshLayout swipeRefreshLayout = null;
        Long id;
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        this.refreshHolder = new DrrpManager();
        try {
            AppHelper appHelper = this.binding;
            if (appHelper != null) {
                rvDrrpList = (RecyclerView) appHelper.applicationId;
            } else {
                rvDrrpList = null;
            }
            if (rvDrrpList != null) {
                // requireActivity throws IllegalStateException when the fragment is not attached;
                // that exception lands in the catch below.
                requireActivity();
                rvDrrpList.setLayoutManager(new LinearLayoutManager(requireActivity()));
            }
            // With no logged-in user, the query runs with id -1L.
            OrganizationData currentUser = UserManager.INSTANCE.getCurrentUser();
            if (currentUser != null) {
                id = currentUser.getId();
            } else {
                id = null;
            }
            String str = FieldsApp.userToken;
            LiveData drrpInfoList = AppUtils.getApplication().getFieldsDataBase().fieldsDao().getDrrpInfoList(id != null ? id.longValue() : -1L);
            // getValue is null until the LiveData has delivered data, so the adapter then starts
            // with EmptyList and the observer fills it later.
            List list = (List) drrpInfoList.getValue();
            List items = list == null ? EmptyList.INSTANCE : list;
            androidx.fragment.app.FragmentActivity requireActivity = requireActivity();
            Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
            final DrrpAdapter drrpAdapter = new DrrpAdapter(items, requireActivity);
            if (rvDrrpList != null) {
                rvDrrpList.setAdapter(drrpAdapter);
            }
            // The observer is bound to the fragment's view lifecycle, and
            // replaces the adapter items on each change.
            drrpInfoList.observe(getViewLifecycleOwner(), new ActionDispatcher(drrpAdapter, 0));
            AppHelper appHelper2 = this.binding;
            if (appHelper2 != null) {
                swipeRefreshLayout = (SwipeRefreshLayout) appHelper2.albumId;
            }
            if (swipeRefreshLayout != null) {
                // The fragment, adapter and layout fill BillingCallback's key, owner and extra
                // slots, in the order onRefresh casts them.
                swipeRefreshLayout.setOnRefreshListener(new BillingCallback(this, drrpAdapter, swipeRefreshLayout));
            }
        } catch (Exception e) {
            // Any failure above, including a missing activity or database error, leaves the list
            // unset and shows only this message.
            Toast.makeText(getActivity(), "Error list", Toast.LENGTH_SHORT).show();
        }
    }
}
