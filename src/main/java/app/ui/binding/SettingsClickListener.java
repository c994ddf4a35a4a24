/*
 * Handles clicks on the GPS settings screen by the action number fixed at construction, acting on
 * a presenter that must be assigned before any click. Action 0 returns to FieldMeasureActivity.
 * Action 1 calls presenter.select(0), and any number outside 0 to 4 calls select(1). Action 2
 * opens a Bluetooth device dialog, 3 switches location updates to the "GPS" source, and 4 opens an
 * accuracy dialog. Each dialog is created anew per click and stored on the presenter before it is
 * shown.
 */
package app.ui.binding;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import settings.ui.ChooseAccuracyDialog;
import farm.soft.cadastre.screens.fieldmeasure.view.FieldMeasureActivity;
import farm.soft.cadastre.screens.settings.gpssettings.GpsSettingsActivity;
import app.gps.bluetooth.BluetoothDeviceDialogFragment;
import app.gps.bluetooth.GpsSettingsViewModel;
import app.location.connection.ServiceLocationHelper;
import app.ui.callbacks.ActionCallback;

import java.util.ArrayList;

public final class SettingsClickListener implements View.OnClickListener{
        public GpsSettingsViewModel presenter;
        /**
         * Chooses the branch in onClick: values 0 to 4 have their own cases and every other value
         * falls to the default.
         */
        public final int clickAction;

        public SettingsClickListener(int clickAction) {
            this.clickAction = clickAction;
        }

        @Override
        public final void onClick(View view) {
            switch (this.clickAction){
                    case 0: {
                        GpsSettingsActivity activity = this.presenter.activity;
                        // Posts message 1 with "close_toggle_menu" through the activity's
                        // messenger before navigation starts.
                        activity.messenger.post(1, "close_toggle_menu");
                        Intent intent = new Intent(activity.getBaseContext(), FieldMeasureActivity.class);
                        // CLEAR_TOP together with SINGLE_TOP brings an existing
                        // FieldMeasureActivity in the task to the front, finishes the activities
                        // above it and delivers the intent to it instead of creating a new
                        // instance.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        activity.startActivity(intent);
                        break;
                    }
                    case 1:
                        this.presenter.select(0);
                        break;
                    case 2: {
                        // While the presenter reports a connection in progress, the click does
                        // nothing, so no picker opens mid-connection.
                        if (!this.presenter.connecting.get()) {
                            FragmentActivity activity = this.presenter.activity;
                            // The new dialog replaces any earlier one held in selectDialog and is
                            // given the presenter's devices.
                            BluetoothDeviceDialogFragment created = this.presenter.selectDialog = new BluetoothDeviceDialogFragment();
                            created.devices = this.presenter.devices;
                            BluetoothDeviceDialogFragment deviceDialog = this.presenter.selectDialog;
                            if (deviceDialog != null) {
                                // The presenter is set as both the dialog's viewModel and its
                                // settingsModel.
                                deviceDialog.viewModel = this.presenter;
                            }
                            if (deviceDialog != null) {
                                deviceDialog.settingsModel = this.presenter;
                            }
                            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                            DialogFragment dialog = this.presenter.selectDialog;
                            if (dialog != null) {
                                dialog.show(transaction, "BluetoothSelectDeviceFragmentDialog");
                            }
                        }
                        break;
                    }
                    case 3: {
                        // source is set and applied (running updates restart with it) before the
                        // static externalGpsActive is cleared. The static flag is shared by every
                        // GpsSettingsViewModel.
                        ServiceLocationHelper helper = this.presenter.getServiceLocationHelper();
                        // The running callback is captured before stopUpdates so that updates can
                        // restart with the new source; if none was running, updates stay stopped.
                        ActionCallback running = helper.callback;
                        helper.source = "GPS";
                        helper.stopUpdates();
                        if (running != null) {
                            helper.startUpdates(running);
                        }
                        GpsSettingsViewModel.externalGpsActive = false;
                        SharedPreferences.Editor editor = this.presenter.preferences.sharedPref.edit();
                        // Stores the current time in milliseconds under this key; commit writes
                        // synchronously, before the presenter is notified.
                        editor.putLong("pref_use_internal_gps", System.currentTimeMillis());
                        editor.commit();
                        // Called last, so anything observing the presenter sees the cleared flag
                        // and the saved preference.
                        this.presenter.notifyChange();
                        break;
                    }
                    case 4: {
                        // A new ChooseAccuracyDialog is made per click, kept in
                        // presenter.accuracyDialog and given the presenter as its model.
                        GpsSettingsActivity activity = this.presenter.activity;
                        (this.presenter.accuracyDialog = new ChooseAccuracyDialog()).model = this.presenter;
                        // R.array.AccuracyValues
                        int[] intArray = activity.getResources().getIntArray(2130903040);
                        ChooseAccuracyDialog accuracyDialog = this.presenter.accuracyDialog;
                        if (accuracyDialog != null) {
                            // Copies the int resource array into an ArrayList of boxed values for
                            // listValues; an empty array gives an empty list.
                            ArrayList<Integer> list = new ArrayList<>();
                            for (int value : intArray) {
                                list.add(Integer.valueOf(value));
                            }
                            accuracyDialog.listValues = list;
                        }
                        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                        DialogFragment dialog = this.presenter.accuracyDialog;
                        if (dialog != null) {
                            dialog.show(transaction, "SettingsAccuracyFragmentDialog");
                        }
                        break;
                    }
                    default:
                        // Any clickAction outside 0 to 4, including negative values, selects index
                        // 1.
                        this.presenter.select(1);
                        break;
                }
        }
    }
