/*
 * Shows a frameless dialog listing distance units and keeps the chosen row index under
 * pref_distance_unit_id. items and callback must be set by the caller before the view is created.
 * The stored index is checked when the view is built, and a click stores the new index, calls
 * callback and closes the dialog. onResume sets the window size from the item count.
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

public final class DistanceUnitDialog extends DialogFragment implements AdapterView.OnItemClickListener {
   public SettingsActionLambda callback;
   public final int layoutId = 2131492945;
   public final ViewClickListener clickListener;
   /**
    * Empty until the caller fills it. onCreateView builds the adapter from it and onResume sizes
    * the window by its count, so it must be filled first.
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
      ((ImageView) view.findViewById(2131296743)).setOnClickListener(this.clickListener);
      this.listView = (ListView) view.findViewById(2131296866);
      Context baseContext = this.getActivity().getBaseContext();
      this.adapter = new ChoiceAdapter(baseContext, this.items, 2);
      // The stored value is a list position, so it only selects the intended unit while items
      // keeps its order.
      int selected = this.preferences.loadInt("pref_distance_unit_id");
      this.adapter.checkedStates.put(selected, true);
      this.adapter.notifyDataSetChanged();
      this.listView.setAdapter(this.adapter);
      this.listView.setOnItemClickListener(this);
      this.setCancelable(true);
      return view;
   }

   @Override
   public final void onItemClick(AdapterView parent, View view, int position, long id) {
      // Storing first means callback already sees the new choice. A null callback makes invoke
      // throw NullPointerException.
      this.preferences.saveInt(position, "pref_distance_unit_id");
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
            // Color 0 has zero alpha, which leaves only the layout's own background visible.
            window.setBackgroundDrawable(new ColorDrawable(0));
         }
      }

      int width = (int) this.getResources().getDimension(2131165974);
      int height;
      // Above five rows the height is a fixed dimension. For example, eight items use it, while
      // four use -2 (WRAP_CONTENT) and the window wraps the list.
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

   public DistanceUnitDialog() {
      this.clickListener = new ViewClickListener(this, 8);
      this.items = new ArrayList();
      kotlin.Lazy lazyInstance = AppPreferences.lazyInstance;
      this.preferences = BillingState.getPreferences();
   }
}
