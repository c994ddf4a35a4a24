/*
 * One click listener type serves three different views, and kind decides how target, item and
 * holder are cast. Kind 0 starts a background DRRP lookup for an item in the cadastral list. Kind
 * 1 shows the reference popup menu for a dialog. Any other kind toggles a map layer's visibility.
 * A kind that does not match the objects passed causes a ClassCastException at click time.
 */
package app.cadastre.map;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;

import androidx.appcompat.widget.SwitchCompat;


import farm.soft.cadastre.R;
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.fields.KadBottomInfo;

import androidx.appcompat.app.AlertDialog;
import app.alleno.FieldsDownloadAction;
import app.layers.LayerAdapter;
import app.layers.LayerHolder;
import app.layers.MenuItemClickListener;
import app.map.AppUtils;
import app.menu.PopupMenuIcons;
import app.ui.DrrpResultHandler;

public final class ItemClickListener implements View.OnClickListener {

   // 0: DRRP lookup for a cadastral item, 1: reference popup menu, otherwise: layer visibility toggle.
   public final int kind;
   public final Object target;
   public final Object item;
   public final Object holder;
   
   public ItemClickListener(Object target, int kind, Object item, Object holder) {
      this.kind = kind;
      this.target = target;
      this.item = item;
      this.holder = holder;
   }
   
   @Override
   public final void onClick(View view) {
      switch (kind) {
         case 0: {
            var adapter = (KadastrListAdapter) target;
            var info = (KadBottomInfo) item;
            var holder = (KadastrViewHolder) this.holder;

            // Nothing happens when the adapter has no activity.
            if (adapter.activity != null) {
               var kadastrNumber = info.getKadastrNumber();
               // Both handlers are built before the background task starts. Variant 5 runs with
               // onDrrpData, which holds this variant-6 action together with the view holder.
               var onNoData = new FieldsDownloadAction(adapter, 6, kadastrNumber, holder);

               var onDrrpData = new DrrpResultHandler(adapter, kadastrNumber, onNoData, 1);
               AppUtils.runOnBackgroundThread(adapter, new FieldsDownloadAction(adapter, 5, kadastrNumber, onDrrpData));
            }
            return;
         }
         case 1: {
            var v = (View)target;
            var buttonInfo = (ImageView)item;
            var dialogBuilder = (AlertDialog.Builder)holder;

            var popup = new PopupMenu(v.getContext(), buttonInfo);
            popup.inflate(R.menu.drrp_reference);
            // Menu icons are forced only above API 28.
            if (Build.VERSION.SDK_INT > 28)
               PopupMenuIcons.forceShowIcon(popup);

            // Menu selections are handled with the dialog builder passed in as holder.
            popup.setOnMenuItemClickListener(new MenuItemClickListener(dialogBuilder));
            popup.show();
            return;
         }
         default: {
            var adapter = (LayerAdapter)target;
            var layerEnabled = (SwitchCompat)item;
            var holder = (LayerHolder)this.holder;

            // The flag is flipped first, so the switch and the branch below both use the new
            // state.
            adapter.getLayerInfo().enabled = !adapter.getLayerInfo().enabled;
            layerEnabled.setChecked(adapter.getLayerInfo().enabled);
            if (adapter.getLayerInfo().enabled) {
               var markers = adapter.getLayerInfo().markers;
               var polygons = adapter.getLayerInfo().polygons;
               holder.loader.load(markers, polygons, Boolean.TRUE);
            } else {
               // Calls remove on every polygon before clearing the list, so each drawn polygon
               // gets its remove call while it is still referenced. Markers are left as they are.
               var it = adapter.getLayerInfo().polygons.iterator();
               while (it.hasNext()) {
                  it.next().remove();
               }
               adapter.getLayerInfo().polygons.clear();

               // The deselection callback runs only when the hidden layer's id equals the holder's
               // selected id.
               if (holder.selectedId == adapter.getLayerInfo().id) {
                  holder.onDeselected.invoke();
               }

               adapter.getLayerInfo();
            }

            // Rows are refreshed after either branch so the adapter reflects the new state.
            holder.notifyDataSetChanged();
            return;
         }
      }
   }
}
