/*
 * Shows a frameless dialog listing area units and stores the picked row index under
 * pref_area_unit_id. The caller fills items and sets callback before the view is built. The saved
 * index is marked checked on creation, and a row click saves the new index, runs callback and
 * dismisses. onResume sizes the window by list length.
 */
package ui.dialog.units;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import settings.ui.SettingsActionLambda;

import choice.widget.ChoiceAdapter;

import app.news2.ViewClickListener;

import prefs.BillingState;

import settings.AppPreferences;

import java.util.ArrayList;

public final class AreaUnitDialog extends DialogFragment implements AdapterView.OnItemClickListener {
   public SettingsActionLambda callback;
   public final int layoutId = 2131492938;
   public final ViewClickListener clickListener;
   /**
    * Starts empty and must be filled before onCreateView, because the adapter is built from this
    * list and onResume reads its size.
    */
   public ArrayList items;
   public ChoiceAdapter adapter;
   public ListView listView;
   public final AppPreferences preferences;

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setStyle(STYLE_NO_FRAME, 2131951625);
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(this.layoutId, null);
      ((ImageView) view.findViewById(2131296742)).setOnClickListener(this.clickListener);
      this.listView = (ListView) view.findViewById(2131296864);
      Context baseContext = this.getActivity().getBaseContext();
      this.adapter = new ChoiceAdapter(baseContext, this.items, 1);
      // The stored value is a row position, so it points at the right unit only while items keeps
      // the same order.
      int selected = this.preferences.loadInt("pref_area_unit_id");
      this.adapter.checkedStates.put(selected, true);
      this.adapter.notifyDataSetChanged();
      this.listView.setAdapter(this.adapter);
      this.listView.setOnItemClickListener(this);
      this.setCancelable(true);
      return view;
   }

   @Override
   public final void onItemClick(AdapterView parent, View view, int position, long id) {
      // The value is saved before callback runs so the callback reads the new value. callback must
      // be set, or invoke throws NullPointerException.
      this.preferences.saveInt(position, "pref_area_unit_id");
      this.callback.invoke();
      this.dismiss();
   }

   @Override
   public final void onResume() {
      super.onResume();
      Dialog dialog = this.getDialog();
      if (dialog != null) {
         Window window = dialog.getWindow();
         if (window != null) {
            // Color 0 is fully transparent, so only the inflated layout's own background shows.
            window.setBackgroundDrawable(new ColorDrawable(0));
         }
      }

      int width = (int) this.getResources().getDimension(2131165974);
      int height;
      // More than five rows caps the height at a fixed dimension. For example, six items use the
      // dimension, while five or fewer use -2 (WRAP_CONTENT) and the window fits the list.
      if (this.items.size() > 5) {
         height = (int) this.getResources().getDimension(2131165370);
      } else {
         height = -2;
      }

      dialog = this.getDialog();
      if (dialog != null) {
         Window window = dialog.getWindow();
         if (window != null) {
            window.setLayout(width, height);
         }
      }

   }

   public AreaUnitDialog() {
      this.clickListener = new ViewClickListener(this, 7);
      this.items = new ArrayList();
      kotlin.Lazy lazyInstance = AppPreferences.lazyInstance;
      this.preferences = BillingState.getPreferences();
   }
}
