/*
 * Retained fragment that lists history records for the signed-in organization in a RecyclerView.
 * onCreateView inflates the PageListView binding and keeps it. onViewCreated then sets up the list
 * from the LiveData's current value and observes it for later updates. Any failure during setup is
 * logged and shown as a short toast, not thrown.
 */
package app.ui.fragments;

import app.geozone.SavedFieldsAdapter;
import app.map.AppUtils;
import app.pages.PageListView;
import app.ui.ActionDispatcher;
import app.ui.callbacks.ActionCallback;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dependencies.Logger;

import farm.soft.cadastre.FieldsApp;
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.user.OrganizationData;
import farm.soft.cadastre.softfarmsupport.helpers.database.managers.UserManager;

import java.util.List;

import kotlin.collections.EmptyList;

public final class FavoritesFragment extends Fragment {
    public PageListView binding;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Keeps this fragment instance alive across configuration changes, so the binding field is
        // reset by onCreateView each time.
        setRetainInstance(true);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        PageListView pageList = PageListView.inflate(layoutInflater, viewGroup);
        this.binding = pageList;
        // The binding's state field is the root view returned, while its pager field is the list
        // configured later.
        return (RecyclerView) pageList.state;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        try {
            PageListView pageList = this.binding;
            // Without a binding the list stays null and each step that touches it is skipped.
            RecyclerView recyclerView2 = pageList != null ? (RecyclerView) pageList.pager : null;
            if (recyclerView2 != null) {
                recyclerView2.setLayoutManager(new LinearLayoutManager(requireActivity()));
            }
            OrganizationData currentUser = UserManager.INSTANCE.getCurrentUser();
            Long id = currentUser != null ? currentUser.getId() : null;
            String str = FieldsApp.userToken;
            // With no current user or id, -1 is passed as the owner id.
            long longValue = id != null ? id.longValue() : -1;
            LiveData kadastrHistory = AppUtils.getApplication().getFieldsDataBase().fieldsDao().getKadastrHistory(longValue, true);
            // getValue is null until the LiveData has loaded, so the adapter starts empty and the
            // observer supplies later data.
            List list = (List) kadastrHistory.getValue();
            if (list == null) {
                list = EmptyList.INSTANCE;
            }
            FragmentActivity fragmentActivity = requireActivity();
            Intrinsics.checkNotNullExpressionValue(fragmentActivity, "requireActivity()");
            SavedFieldsAdapter listAdapter = new SavedFieldsAdapter(list, fragmentActivity, new ActionCallback(this, 7), (byte) 0);
            if (recyclerView2 != null) {
                recyclerView2.setAdapter(listAdapter);
            }
            // Tied to the view lifecycle owner, the observer stops receiving updates once this
            // view is destroyed.
            kadastrHistory.observe(getViewLifecycleOwner(), new ActionDispatcher(listAdapter, 13));
        } catch (Exception e) {
            // Any exception in setup lands here, so a partly configured list may remain on screen.
            Logger.error("favorites fragment - ошибка списка \n" + e);
            Toast.makeText(requireActivity(), "Ошибка списка", Toast.LENGTH_SHORT).show();
        }
    }
}
