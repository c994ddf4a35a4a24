/*
 * Retained fragment listing all saved fields in a RecyclerView with no per-user filter.
 * onCreateView inflates and keeps the PageListView binding, and onViewCreated sets up the list.
 * The adapter starts from the LiveData's current value and an observer keeps it updated.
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

import farm.soft.cadastre.FieldsApp;

import java.util.List;

import kotlin.collections.EmptyList;

public final class SavedFieldsFragment extends Fragment {
    public PageListView binding;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Keeps this instance across configuration changes, so onCreateView rebuilds the binding
        // for each new view.
        setRetainInstance(true);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        PageListView pageList = PageListView.inflate(layoutInflater, viewGroup);
        this.binding = pageList;
        // The binding's state field becomes the root view; the pager field holds the list.
        return (RecyclerView) pageList.state;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        try {
            PageListView pageList = this.binding;
            // A null binding leaves recyclerView null, and the later list steps are skipped.
            RecyclerView recyclerView = pageList != null ? (RecyclerView) pageList.pager : null;
            if (recyclerView != null) {
                recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
            }
            String str = FieldsApp.userToken;
            LiveData allSavedFields = AppUtils.getApplication().getFieldsDataBase().fieldsDao().getAllSavedFields();
            // The value may be null before loading completes, so an empty list is used until the
            // observer delivers data.
            List list = (List) allSavedFields.getValue();
            if (list == null) {
                list = EmptyList.INSTANCE;
            }
            FragmentActivity fragmentActivity = requireActivity();
            Intrinsics.checkNotNullExpressionValue(fragmentActivity, "requireActivity()");
            SavedFieldsAdapter listAdapter = new SavedFieldsAdapter(list, fragmentActivity, new ActionCallback(this, 9));
            if (recyclerView != null) {
                recyclerView.setAdapter(listAdapter);
            }
            // Registered against the view lifecycle owner, so updates stop once this view is
            // destroyed.
            allSavedFields.observe(getViewLifecycleOwner(), new ActionDispatcher(listAdapter, 15));
        } catch (Exception e) {
            // Unlike the favorites list, failures here only show a toast and are not logged.
            Toast.makeText(requireActivity(), "Ошибка списка", Toast.LENGTH_SHORT).show();
        }
    }
}
