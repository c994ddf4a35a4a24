/*
 * Keeps a GPS settings screen in step with a GpsSettingsViewModel through data binding. The model
 * and its observable fields are registered in numbered slots. When one of them changes,
 * onFieldChange and the onChange methods OR a bit into dirtyFlags and return true, so a rebind is
 * scheduled. executeBindings then takes and clears those bits under the lock, reads only the
 * values whose bits are set, and writes only the matching views. Without a model, the fields read
 * as null or defaults and the three settings click listeners are cleared. While a device is
 * pending, each pass that re-evaluates the device label also saves that device's name to shared
 * preferences.
 */
package app.ui.binding;

import android.bluetooth.BluetoothAdapter;
import android.content.SharedPreferences;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.gps.bluetooth.BluetoothDeviceItem;
import app.gps.bluetooth.GpsSettingsViewModel;
import app.gps.bluetooth.generated.callback.ClickHandler;
import app.gps.bluetooth.generated.callback.ClickListener;
import app.map.ShareFileUtils;
import dependencies.Logger;

public final class GpsSettingsBinding2 extends GpsSettingsBinding implements ClickHandler
{
   /**
    * Maps view ids to slots 15 to 30 of the 31-slot array built by mapBindings. The views whose
    * tags the constructor clears fill the lower slots.
    */
   public static final SparseIntArray viewIndexes = new SparseIntArray();

   /**
    * Reused click listeners. They are created on the first pass that has a model and re-pointed at
    * the current model on each such pass; the three differ only by their constructor argument.
    */
   public SettingsClickListener firstClickAction;

   public SettingsClickListener secondClickAction;

   public SettingsClickListener thirdClickAction;

   /**
    * Pending-change bits. Starting at -1 marks everything dirty, and the constructor's
    * invalidateAll then replaces it with 0x4000. Bits 0x1 to 0x4000 are set from outside
    * executeBindings; higher bits are only set on the local copy inside executeBindings.
    */
   public long dirtyFlags = -1L;

   /**
    * Routes back button clicks to onClick with argument 1. It is attached to the back button on
    * every pass where 0x4000 is set, that is after invalidateAll.
    */
   public final ClickListener backClickListener;

   /**
    * Bottom bar taken from slot 12 of the mapped array; it receives the third settings listener.
    */
   public final LinearLayout rootBottomBar;
   // The base class's views under the names this binding uses (matched by type and order).
   public final Button backButton = secondButton;
   /**
    * These aliases are instance initializers, so they run after the super constructor returns and
    * hold the views passed to it; they are never reassigned.
    */
   public final TextView nextButton = titleText;
   public final View actionIcon = progressBar;
   public final LinearLayout firstContainer = containerLayout;
   public final TextView firstLabel = firstText;
   public final TextView firstValue = secondText;
   public final TextView secondValue = thirdText;
   public final TextView thirdValue = fourthText;
   public final TextView actionButton = fifthText;
   public final TextView altitudeLabel = sixthText;
   public final TextView periodText = seventhText;
   public final TextView actionLabel = eighthText;

   // view id -> index in the mapped bindings array
   static {
      viewIndexes.put(2131297422, 15);
      viewIndexes.put(2131296826, 16);
      viewIndexes.put(2131296761, 17);
      viewIndexes.put(2131297423, 18);
      viewIndexes.put(2131297404, 19);
      viewIndexes.put(2131297267, 20);
      viewIndexes.put(2131297259, 21);
      viewIndexes.put(2131297263, 22);
      viewIndexes.put(2131297261, 23);
      viewIndexes.put(2131297265, 24);
      viewIndexes.put(2131297269, 25);
      viewIndexes.put(2131297420, 26);
      viewIndexes.put(2131296851, 27);
      viewIndexes.put(2131296806, 28);
      viewIndexes.put(2131296763, 29);
      viewIndexes.put(2131297406, 30);
   }

   /**
    * Dispatches by registration slot: 0 is the model, and 1 to 7 are the observable fields
    * registered in executeBindings (1 coordinates, 2 and 4 status, 3 altitude, 5 time acquired, 6
    * speed delay, 7 heading). For slots 1 to 7 only fieldId 0 marks anything dirty. Other ids and
    * unknown slots return false, so no rebind is requested.
    */
   @Override
   public final boolean onFieldChange(int localFieldId,
      Object object,
      int fieldId)
   {
      boolean changed = false;
      switch (localFieldId) {
         case 0 :
            return onChangeViewModel(fieldId);
         case 1 :
            return onChangeDeviceName(fieldId);
         case 2 :
            return onChangeGpsEnabled(fieldId);
         case 3 :
            return onChangePeriod(fieldId);
         case 4 :
            return onChangeStatus(fieldId);
         case 5 :
            return onChangeLabel(fieldId);
         case 6 :
            return onChangeHint(fieldId);
         case 7 :
            // Slot 7 is handled inline: a change to the heading field sets 0x80, which makes the
            // next pass re-read heading into thirdValue.
            if (fieldId == 0) {
               synchronized(this) {
                  dirtyFlags |= 0x80L;
                  changed = true;
               }
            }
            return changed;

      }
      return false;
   }

   /**
    * Turns a model property id into the bit of the branch that depends on it. Id 0 (all
    * properties) sets 0x1, which every branch that reads the model tests; 7 and 24 feed the device
    * label, 9 the back button's enabled state, 4 its visibility, 5 the first container's
    * visibility, and 20 the period text. For example, id 24 sets 0x200, and since 0x4301 & 0x200
    * is non-zero, the next pass recomputes the device label. Any other id is ignored.
    */
   public final boolean onChangeViewModel(int fieldId)
   {
      if (fieldId == 0) {
         synchronized(this) {
            dirtyFlags |= 0x1L;
            return true;
         }
      }
      if (fieldId == 7) {
         synchronized(this) {
            dirtyFlags |= 0x100L;
            return true;
         }
      }
      if (fieldId == 24) {
         synchronized(this) {
            dirtyFlags |= 0x200L;
            return true;
         }
      }
      if (fieldId == 9) {
         synchronized(this) {
            dirtyFlags |= 0x400L;
            return true;
         }
      }
      if (fieldId == 4) {
         synchronized(this) {
            dirtyFlags |= 0x800L;
            return true;
         }
      }
      if (fieldId == 5) {
         synchronized(this) {
            dirtyFlags |= 0x1000L;
            return true;
         }
      }
      if (fieldId == 20) {
         synchronized(this) {
            dirtyFlags |= 0x2000L;
            return true;
         }
      }
      return false;
   }

   /**
    * Slot 2 holds the status field that picks the back button text; a change sets 0x4.
    */
   public final boolean onChangeGpsEnabled(int fieldId)
   {
      if (fieldId == 0) {
         synchronized(this) {
            dirtyFlags |= 0x4L;
            return true;
         }
      }
      return false;
   }

   /**
    * Slot 5 holds the time-acquired field; a change sets 0x20, which rewrites firstLabel.
    */
   public final boolean onChangeLabel(int fieldId)
   {
      if (fieldId == 0) {
         synchronized(this) {
            dirtyFlags |= 0x20L;
            return true;
         }
      }
      return false;
   }

   /**
    * Slot 1 holds the coordinates field; a change sets 0x2, which rewrites firstValue.
    */
   public final boolean onChangeDeviceName(int fieldId)
   {
      if (fieldId == 0) {
         synchronized(this) {
            dirtyFlags |= 0x2L;
            return true;
         }
      }
      return false;
   }

   /**
    * Slot 4 holds the status field again, this time for the action alpha and text; a change sets
    * 0x10.
    */
   public final boolean onChangeStatus(int fieldId)
   {
      if (fieldId == 0) {
         synchronized(this) {
            dirtyFlags |= 0x10L;
            return true;
         }
      }
      return false;
   }

   /**
    * Slot 6 holds the speed-delay field; a change sets 0x40, which rewrites secondValue.
    */
   public final boolean onChangeHint(int fieldId)
   {
      if (fieldId == 0) {
         synchronized(this) {
            dirtyFlags |= 0x40L;
            return true;
         }
      }
      return false;
   }

   /**
    * Slot 3 holds the altitude field; a change sets 0x8, which rewrites altitudeLabel.
    */
   public final boolean onChangePeriod(int fieldId)
   {
      if (fieldId == 0) {
         synchronized(this) {
            dirtyFlags |= 0x8L;
            return true;
         }
      }
      return false;
   }

   /**
    * Runs in two phases. The first computes a value for each dirty branch, reading the model and
    * re-registering its observable fields. The second writes views, each guarded by the same mask
    * used to compute its value, so a view is touched only when one of its inputs changed or after
    * invalidateAll.
    */
   @Override
   public final void executeBindings()
   {
      long dirtyFlags;
      // Taking and clearing the flags inside one lock means a change that arrives mid-pass sets a
      // fresh bit and schedules another pass rather than being lost.
      synchronized(this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      GpsSettingsViewModel presenter = this.presenter;
      // Values stay at these defaults when a branch leaves them unset. For example,
      // backButtonVisibility stays 0 (visible) unless external GPS is active, and text values stay
      // null without a model.
      float actionAlpha = 0.0F;
      float backButtonAlpha = 0.0F;
      boolean backButtonEnabled = false;
      boolean hasPendingDevice = false;
      int backButtonVisibility = 0;
      int firstContainerVisibility = 0;
      String backButtonText = null;
      String actionButtonText = null;
      String coordinates = null;
      String altitude = null;
      String timeAcquired = null;
      String speedDelay = null;
      String heading = null;
      String periodValue = null;
      SettingsClickListener firstListener = null;
      SettingsClickListener secondListener = null;
      SettingsClickListener thirdListener = null;

      // 0x7fff covers every bit that outside code can set, so a pass with none of them skips all
      // reads.
      if ((dirtyFlags & 0x7fffL) != 0L) {
         if ((dirtyFlags & 0x4003L) != 0L) {
            androidx.databinding.ObservableField<String> coordinatesField = presenter != null ? presenter.coordinates : null;
            // updateRegistration binds slot 1 to the current field and drops any earlier field
            // there, so later changes to it reach onFieldChange; a null field just clears the
            // slot.
            updateRegistration(1, coordinatesField);
            if (coordinatesField != null) {
               coordinates = coordinatesField.get();
            }
         }
         if ((dirtyFlags & 0x4301L) != 0L) {
            // pendingDevice is static on GpsSettingsViewModel, so the model instance only gates
            // the check. A true result also sets 0x10000, which the device name block below tests.
            hasPendingDevice = presenter != null && GpsSettingsViewModel.pendingDevice != null;
            dirtyFlags |= hasPendingDevice ? 0x10000L : 0x8000L;
         }
         if ((dirtyFlags & 0x4401L) != 0L) {
            BluetoothAdapter adapter;
            // Enabled only when the adapter exists and is on and a device is pending. For example,
            // with Bluetooth off the button is disabled and drawn at half opacity (0.5).
            backButtonEnabled = presenter != null && (adapter = presenter.bluetoothAdapter) != null
                  && adapter.isEnabled() && GpsSettingsViewModel.pendingDevice != null;
            dirtyFlags |= backButtonEnabled ? 0x1000000L : 0x800000L;
            backButtonAlpha = backButtonEnabled ? 1.0F : 0.5F;
         }
         // The default 0 is View.VISIBLE. The container becomes GONE (8) when
         // GpsSettingsViewModel.externalGpsActive is false.
         if ((dirtyFlags & 0x5001L) != 0L && presenter != null && !GpsSettingsViewModel.externalGpsActive) {
            firstContainerVisibility = 8;
         }
         // With a model, the three listeners are created once and each is pointed at the current
         // model. Without one they stay null here, and the write below clears the listeners on the
         // three views.
         if ((dirtyFlags & 0x4001L) != 0L && presenter != null) {
            firstListener = firstClickAction;
            if (firstListener == null) {
               firstListener = new SettingsClickListener(2);
               firstClickAction = firstListener;
            }
            firstListener.presenter = presenter;
            secondListener = secondClickAction;
            if (secondListener == null) {
               secondListener = new SettingsClickListener(0);
               secondClickAction = secondListener;
            }
            secondListener.presenter = presenter;
            thirdListener = thirdClickAction;
            if (thirdListener == null) {
               thirdListener = new SettingsClickListener(1);
               thirdClickAction = thirdListener;
            }
            thirdListener.presenter = presenter;
         }
         if ((dirtyFlags & 0x4005L) != 0L) {
            // Status picks the back button text: one string resource when true, another when false
            // or when there is no status field.
            androidx.databinding.ObservableBoolean statusField = presenter != null ? presenter.status : null;
            updateRegistration(2, statusField);
            boolean running = statusField != null && statusField.get();
            dirtyFlags |= running ? 262144L : 131072L;
            backButtonText = backButton.getResources().getString(running ? 2131886131 : 2131886129);
         }
         if ((dirtyFlags & 0x4009L) != 0L) {
            androidx.databinding.ObservableField<String> altitudeField = presenter != null ? presenter.altitude : null;
            updateRegistration(3, altitudeField);
            if (altitudeField != null) {
               altitude = altitudeField.get();
            }
         }
         // Period text is the cached period setting followed by a seconds suffix; without a model
         // it stays null.
         if ((dirtyFlags & 0x6001L) != 0L && presenter != null) {
            periodValue = presenter.cache.getString("period_request_external_gps") + " s";
         }
         // External GPS being active makes the back button invisible (4) rather than gone, so it
         // keeps its layout space.
         if ((dirtyFlags & 0x4801L) != 0L && presenter != null && GpsSettingsViewModel.externalGpsActive) {
            backButtonVisibility = 4;
         }
         if ((dirtyFlags & 0x4011L) != 0L) {
            // When the status is true, the action icon and label dim to 0.5 and the action text
            // switches to another string resource.
            androidx.databinding.ObservableBoolean statusField = presenter != null ? presenter.status : null;
            updateRegistration(4, statusField);
            boolean running = statusField != null && statusField.get();
            dirtyFlags |= running ? 5242880L : 2621440L;
            actionAlpha = running ? 0.5F : 1.0F;
            actionButtonText = actionButton.getResources().getString(running ? 2131886140 : 2131886141);
         }
         if ((dirtyFlags & 0x4021L) != 0L) {
            androidx.databinding.ObservableField<String> timeAcquiredField = presenter != null ? presenter.timeAcquired : null;
            updateRegistration(5, timeAcquiredField);
            if (timeAcquiredField != null) {
               timeAcquired = timeAcquiredField.get();
            }
         }
         if ((dirtyFlags & 0x4041L) != 0L) {
            androidx.databinding.ObservableField<String> speedDelayField = presenter != null ? presenter.speedDelay : null;
            updateRegistration(6, speedDelayField);
            if (speedDelayField != null) {
               speedDelay = speedDelayField.get();
            }
         }
         if ((dirtyFlags & 0x4081L) != 0L) {
            androidx.databinding.ObservableField<String> headingField = presenter != null ? presenter.heading : null;
            updateRegistration(7, headingField);
            if (headingField != null) {
               heading = headingField.get();
            }
         }
      }
      String deviceName = null;
      // Runs only when the pending-device check above set 0x10000 in this pass. displayName is
      // preferred over name. If pendingDevice has become null since that check, an empty name is
      // stored.
      if ((dirtyFlags & 0x10000L) != 0L && presenter != null) {
         BluetoothDeviceItem device = GpsSettingsViewModel.pendingDevice;
         if (device != null) {
            if (device.displayName != null) {
               deviceName = String.valueOf(device.displayName);
            } else {
               deviceName = String.valueOf(device.name);
            }
         } else {
            deviceName = "";
         }
         // remembers the selected device name
         SharedPreferences sharedPreferences = ShareFileUtils.application.getSharedPreferences("preferences", 0);
         // Throws if getSharedPreferences returned null.
         kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(sharedPreferences, "Utils.app.getSharedPrefe\u2026s\", Context.MODE_PRIVATE)");
         SharedPreferences.Editor editor = sharedPreferences.edit();
         editor.putString("gpsDeviceName", deviceName);
         // apply updates the in-memory preferences at once and writes to disk in the background,
         // without reporting failure.
         editor.apply();
      }
      // Shows the device name while one is pending, otherwise a fixed string resource. It is null
      // when the branch is not dirty, and then the label is not written.
      String deviceLabel = (dirtyFlags & 0x4301L) != 0L
            ? (hasPendingDevice ? deviceName : actionLabel.getResources().getString(2131886144))
            : null;

      if ((dirtyFlags & 0x4401L) != 0L) {
         this.backButton.setEnabled(backButtonEnabled);
         // setAlpha exists only from API level 11, hence the guard.
         if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 11) {
            this.backButton.setAlpha(backButtonAlpha);
         }
      }
      if ((dirtyFlags & 0x4005L) != 0L) {
         Logger.setText(this.backButton, backButtonText);
      }
      if ((dirtyFlags & 0x4801L) != 0L) {
         this.backButton.setVisibility(backButtonVisibility);
      }
      // Only 0x4000 re-attaches the back listener, since it depends on no model value.
      if ((dirtyFlags & 0x4000L) != 0L) {
         this.backButton.setOnClickListener(backClickListener);
      }
      if ((dirtyFlags & 0x4001L) != 0L) {
         // secondListener goes on nextButton, firstListener on firstButton, and thirdListener on
         // the bottom bar.
         this.nextButton.setOnClickListener(secondListener);
         this.firstButton.setOnClickListener(firstListener);
         this.rootBottomBar.setOnClickListener(thirdListener);
      }
      if ((dirtyFlags & 0x4011L) != 0L) {
         if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 11) {
            this.actionIcon.setAlpha(actionAlpha);
            this.actionLabel.setAlpha(actionAlpha);
         }
         Logger.setText(this.actionButton, actionButtonText);
      }
      if ((dirtyFlags & 0x5001L) != 0L) {
         this.firstContainer.setVisibility(firstContainerVisibility);
      }
      if ((dirtyFlags & 0x4021L) != 0L) {
         Logger.setText(this.firstLabel, timeAcquired);
      }
      if ((dirtyFlags & 0x4003L) != 0L) {
         Logger.setText(this.firstValue, coordinates);
      }
      if ((dirtyFlags & 0x4041L) != 0L) {
         Logger.setText(this.secondValue, speedDelay);
      }
      if ((dirtyFlags & 0x4081L) != 0L) {
         Logger.setText(this.thirdValue, heading);
      }
      if ((dirtyFlags & 0x4009L) != 0L) {
         Logger.setText(this.altitudeLabel, altitude);
      }
      if ((dirtyFlags & 0x6001L) != 0L) {
         Logger.setText(this.periodText, periodValue);
      }
      if ((dirtyFlags & 0x4301L) != 0L) {
         Logger.setText(this.actionLabel, deviceLabel);
      }
   }
   // Listener Stub Implementations
   @Override
   public final void onClick(int callbackArg_0) {
      // Target of backClickListener. The argument is ignored, and the click reaches the model
      // present at click time; without a model it does nothing.
      GpsSettingsViewModel presenter = this.presenter;
      if (presenter != null) {
         presenter.connectOrDisconnect();
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      // Any remaining bit, including the 0x4000 from invalidateAll, counts as pending work.
      synchronized(this) {
         if (dirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
            // Assignment rather than OR: 0x4000 alone is enough, because every write branch in
            // executeBindings tests it.
            dirtyFlags = 16384L;
      }
      requestRebind();
   }

   @Override
   public final void setPresenter(GpsSettingsViewModel presenter) {
      // The slot 0 registration makes the model's property notifications arrive at
      // onChangeViewModel. Bit 0x1 then re-evaluates every branch that reads the model on the next
      // pass.
      updateRegistration(0, presenter);
      this.presenter = presenter;
      synchronized(this) {
         dirtyFlags |= 1L;
      }
      // Tells observers of this binding that property id 17 changed.
      notifyPropertyChanged(17);
      requestRebind();
   }

   public GpsSettingsBinding2(View root) {
      // Builds the 31-slot view array, with no binding component and no included layouts, and
      // hands it to the private constructor.
      this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 31, null, viewIndexes));
   }
   private GpsSettingsBinding2(View root, Object[] bindings) {
      // Each cast must match the view type at that slot, or construction throws
      // ClassCastException. Slots 15, 18, 19, 26 and 30 are the only id-mapped views passed on.
      super(null, root, (Button) bindings[4], (Button) bindings[14], (TextView) bindings[2],
            (LinearLayout) bindings[1], (ProgressBar) bindings[5], (TextView) bindings[7], (TextView) bindings[9],
            (TextView) bindings[8], (TextView) bindings[10], (TextView) bindings[6], (TextView) bindings[11],
            (TextView) bindings[13], (TextView) bindings[3], (View) bindings[19], (View) bindings[30],
            (View) bindings[26], (View) bindings[15], (View) bindings[18]);
      this.backButton.setTag(null);
      this.nextButton.setTag(null);
      this.actionIcon.setTag(null);
      this.firstButton.setTag(null);
      ((ConstraintLayout) bindings[0]).setTag(null);
      this.rootBottomBar = (LinearLayout) bindings[12];
      this.rootBottomBar.setTag(null);
      this.firstContainer.setTag(null);
      this.firstLabel.setTag(null);
      this.firstValue.setTag(null);
      this.secondValue.setTag(null);
      this.thirdValue.setTag(null);
      this.actionButton.setTag(null);
      this.altitudeLabel.setTag(null);
      this.periodText.setTag(null);
      this.actionLabel.setTag(null);
      setRootTag(root);
      // listeners
      backClickListener = new ClickListener(this, 1);
      invalidateAll();
   }

   /**
    * Rejects every variable id, so the model can only be supplied through setPresenter.
    */
   @Override public boolean setVariable(int variableId, Object variable) { return false; }
}
