/*
 * Routes clicks for many unrelated lists, dialogs and snackbars through one listener class; kind
 * picks the handler, and target and payload are cast to that handler's types. Several kinds
 * forward to a clickHandler held by an adapter, for Drive backup rows, geozone rows and saved
 * fields. Others update a measure dialog, open a web link, move on to the field measure screen, or
 * manage expansion and loading in the offline layer list. Each caller must pair a kind with
 * matching target and payload types, or the casts throw ClassCastException.
 */
package app.backup;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.net.Uri;
import android.view.View;
import android.widget.NumberPicker;

import com.google.android.material.snackbar.Snackbar;
import com.google.api.services.drive.model.File;

import binding.PickerDialogBinding;
import app.ui.callbacks.ActionCallback;
import app.fields.correction.MapCorrector;
import dependencies.Logger;
import app.fields.map.MapViewState;
import app.fields.map.MeasureMapController;
import geozone.GeozoneAdapter;
import app.geozone.GeozoneChild;
import measure.MeasureDialogFragment;
import offline.LayerAdapter;
import offline.LayerHolder;
import offline.OfflineDataChildHolder;
import offline.OfflineDataChildren;
import offline.OfflineDataParent;
import kotlin.text.StringsKt;
import kotlin.text.StringsKt;
import app.ui.ActionRunner;

import farm.soft.cadastre.screens.fieldmeasure.searchcase.SearchResultsAdapter;
import farm.soft.cadastre.screens.fieldmeasure.view.FieldMeasureActivity;
import farm.soft.cadastre.screens.kml.ImportKMLactivity;
import farm.soft.cadastre.screens.orderservice.adapters.OrderPartnerAdapter;
import farm.soft.cadastre.softfarmsupport.helpers.api.servicesapi.PartnerInfo;
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.fields.KadastrInfo;

import java.util.ArrayList;

public final class ViewClickListener implements View.OnClickListener {

   /**
    * Values 0 to 10 have their own case; any other value takes the default, which expects a
    * Snackbar as target and a click listener as payload.
    */
   public final int kind;
   public final Object target;
   public final Object payload;

   public ViewClickListener(int kind, Object target, Object payload) {
      this.kind = kind;
      this.target = target;
      this.payload = payload;
   }

   // Each kind handles the click of a different screen element
   @Override
   public final void onClick(View view) {
      // Both start as null so the offline-layer branch can leave them unset when the item or its
      // parent is missing.
      Long selectedId = null;
      OfflineDataParent loadedParent = null;
      Object payload = this.payload;
      Object target = this.target;
      switch (kind) {
         case 0: {
            // Kind 0 requires the adapter's clickHandler to be a RestoreBackupHandler, which
            // receives the Drive row's id and name and opens the confirm-restore dialog.
            ItemsAdapter adapter = (ItemsAdapter) target;
            File data = (File) payload;
            String id = data.getId();
            String name = data.getName();
            ((RestoreBackupHandler) adapter.clickHandler).invoke(id, name);
            return;
         }
         case 1: {
            PickerDialogBinding binding = (PickerDialogBinding) target;
            MeasureDialogFragment dialog = (MeasureDialogFragment) payload;
            // Builds a month.day label: month 3 and day 7 give "3.07", and month 11 with day 25
            // gives "11.25".
            String prefix = binding.monthPicker.getValue() + ".";
            NumberPicker dayPicker = binding.dayPicker;
            String value;
            // Pads the part after the dot to two digits
            if (dayPicker.getValue() < 10) {
               value = prefix + "0" + dayPicker.getValue();
            } else {
               value = prefix + dayPicker.getValue();
            }
            MapViewState state = binding.mapViewState;
            if (state != null) {
               // The new label goes to the binding's state only when one is bound; the offset
               // below comes from the controller's own dialog model, not from the value just
               // built.
               state.label = value;
            }
            MeasureMapController controller = dialog.controller;
            MapViewState model = controller.getDialogModel();
            MapCorrector corrector = model.corrector;
            String label = model.label;
            Double parsed = StringsKt.toDoubleOrNull(label);
            // A label that does not parse as a double sets the offset to 0.0, so "3.07" gives 3.07
            // while "abc" gives 0.0.
            corrector.offset = parsed != null ? parsed.doubleValue() : 0.0;
            MapCorrector modeCorrector = model.corrector;
            // The mode is reset to 0 before refreshUi, so the redraw already sees both the new
            // offset and the reset mode.
            modeCorrector.mode = 0;
            controller.refreshUi();
            // The dialog closes only after the controller has been updated and refreshed.
            dialog.dismiss();
            return;
         }
         case 2:
            // Kind 2 hands the tapped Address, the results adapter and the view to a shared static
            // handler.
            SearchResultsAdapter.onItemClick((Address) target, (SearchResultsAdapter) payload, view);
            return;
         case 3: {
            // Kinds 3 and 4 do the same thing for two adapter types: the tapped geozone's location
            // goes to the adapter's ActionCallback.
            ItemsAdapter adapter = (ItemsAdapter) target;
            GeozoneChild element = (GeozoneChild) payload;
            ((ActionCallback) adapter.clickHandler).invoke(element.location);
            return;
         }
         case 4: {
            GeozoneAdapter adapter = (GeozoneAdapter) target;
            GeozoneChild element = (GeozoneChild) payload;
            ((ActionCallback) adapter.clickHandler).invoke(element.location);
            return;
         }
         case 5: {
            String link = (String) target;
            Context context = (FieldMeasureActivity) payload;
            // Only text starting with "http", matched case-sensitively (which also admits
            // "https"), opens a VIEW intent; any other text does nothing.
            if (StringsKt.startsWith(link, "http", false)) {
               Intent intent = new Intent("android.intent.action.VIEW");
               intent.setData(Uri.parse(link));
               context.startActivity(intent);
            }
            return;
         }
         case 6: {
            // Kind 6 handles a child row in the offline layer list: under a loaded parent the
            // click is reported and the child becomes the selection; otherwise the parent's
            // children and details go to the adapter's loader first.
            OfflineDataChildHolder holder = (OfflineDataChildHolder) target;
            LayerAdapter adapter = (LayerAdapter) payload;
            OfflineDataChildren item = holder.item;
            if (item != null) {
               OfflineDataParent parent = item.parent;
               Boolean loaded;
               if (parent != null) {
                  loaded = parent.loaded;
               } else {
                  loaded = null;
               }
               if (loaded) {
                  OfflineDataChildren current = holder.item;
                  // The adapter's onChildClick receives the item before selectedId is updated to
                  // its id.
                  adapter.onChildClick.invoke(current);
                  OfflineDataChildren selected = holder.item;
                  if (selected != null) {
                     selectedId = selected.id;
                  }
                  adapter.selectedId = selectedId;
               } else {
                  // Loads the parent's data first, then marks it as loaded
                  OfflineDataChildren childItem = holder.item;
                  OfflineDataParent childParent;
                  ArrayList children;
                  if (childItem != null && (childParent = childItem.parent) != null) {
                     children = childParent.children;
                  } else {
                     children = null;
                  }
                  OfflineDataChildren detailsItem = holder.item;
                  OfflineDataParent detailsParent;
                  ArrayList details;
                  if (detailsItem != null && (detailsParent = detailsItem.parent) != null) {
                     details = detailsParent.details;
                  } else {
                     details = null;
                  }
                  // ActionRunner kind 8, built with the adapter and holder, is the callback the
                  // loader receives.
                  ActionRunner callback = new ActionRunner(8, adapter, holder);
                  adapter.loader.load(children, details, callback);
                  OfflineDataChildren idItem = holder.item;
                  Long itemId;
                  if (idItem != null) {
                     itemId = idItem.id;
                  } else {
                     itemId = null;
                  }
                  // The child is selected and its parent marked loaded right away, without waiting
                  // for the loader callback, so the next click on this parent takes the loaded
                  // branch.
                  adapter.selectedId = itemId;
                  OfflineDataChildren parentItem = holder.item;
                  if (parentItem != null) {
                     loadedParent = parentItem.parent;
                  }
                  if (loadedParent != null) {
                     loadedParent.loaded = true;
                  }
                  // A full refresh rebinds every row, so both the old and the new selection are
                  // redrawn.
                  adapter.notifyDataSetChanged();
               }
            }
            return;
         }
         case 7: {
            LayerHolder holder = (LayerHolder) target;
            LayerAdapter adapter = (LayerAdapter) payload;
            // Children are placed right after their parent row: a parent at position 4 with 3
            // children inserts them at 5, 6 and 7.
            int start = holder.getAdapterPosition() + 1;
            int size = holder.getItem().children.size();
            boolean expanded = holder.getItem().expanded;
            ArrayList items = adapter.items;
            if (expanded) {
               // removeAll drops the children by equality, and the notified range matches the
               // start and size worked out above.
               items.removeAll(holder.getItem().children);
               adapter.notifyItemRangeRemoved(start, size);
               holder.getItem().expanded = false;
               // Clearing expandedParent keeps the adapter's single remembered parent in step with
               // the collapse.
               adapter.expandedParent = null;
            } else {
               items.addAll(start, holder.getItem().children);
               adapter.notifyItemRangeInserted(start, size);
               holder.getItem().expanded = true;
               // Collapses the previously expanded parent
               OfflineDataParent previous = adapter.expandedParent;
               if (previous != null) {
                  items.removeAll(previous.children);
                  OfflineDataParent previousParent = adapter.expandedParent;
                  // The previous parent's position is looked up after its children were removed,
                  // in a list that already holds the newly inserted children.
                  int previousStart = items.indexOf(previousParent) + 1;
                  OfflineDataParent removedParent = adapter.expandedParent;
                  adapter.notifyItemRangeRemoved(previousStart, removedParent.children.size());
                  OfflineDataParent collapsedParent = adapter.expandedParent;
                  if (collapsedParent != null) {
                     collapsedParent.expanded = false;
                  }
                  // The old parent row is rebound so it is drawn with expanded set to false.
                  adapter.notifyItemChanged(items.indexOf(collapsedParent));
               }
               // The tapped parent becomes the one collapsed the next time another parent is
               // expanded.
               adapter.expandedParent = holder.getItem();
            }
            // updateState runs after the expanded flag has changed, in both branches.
            holder.updateState();
            return;
         }
         case 8: {
            KadastrInfo info = (KadastrInfo) target;
            ItemsAdapter adapter = (ItemsAdapter) payload;
            Logger.log("SavedFieldsAdapter - click on item:" + info.getUId() + ", name:" + info.getKadastrNumber());
            // Only the uid is passed on; the cadastral number is used just for the log line.
            Long uid = info.getUId();
            ((ActionCallback) adapter.clickHandler).invoke(uid);
            return;
         }
         case 9: {
            Dialog dialog = (androidx.appcompat.app.AlertDialog) target; // the large-field prompt of ImportKmlClickListener
            ImportKMLactivity activity = (ImportKMLactivity) payload;
            // The prompt is dismissed before the activity finishes, so it is not left attached to
            // a closing window.
            dialog.dismiss();
            activity.startActivity(new Intent(activity, FieldMeasureActivity.class));
            // finish removes the import screen, so Back from the field measure screen does not
            // return to it.
            activity.finish();
            return;
         }
         case 10: {
            PartnerInfo info = (PartnerInfo) payload;
            // Kind 10 hands the adapter, the tapped partner and the view to a static adapter
            // handler.
            OrderPartnerAdapter.onPartnerClick((OrderPartnerAdapter) target, info, view);
            return;
         }
         // The default runs the wrapped listener first and then dismisses the snackbar that
         // offered the action.
         default:
            ((View.OnClickListener) payload).onClick(view); ((Snackbar) target).dismiss();
            return;
      }
   }
}
