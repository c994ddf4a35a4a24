/*
 * Opens an RFCOMM link to a paired Bluetooth GPS receiver on its own thread, reads text lines from
 * it and broadcasts each parsed position to the app. It shares state with GpsSettingsViewModel
 * through the observable connected and connecting flags and the static connectRequested flag, and
 * calls notifyChange after each change. The code sets connected while the socket is being opened
 * and sets connecting once the socket is open. If a read fails, the socket is closed and, unless
 * stopped is set, a disconnect broadcast and a main-thread message follow. A failure before
 * reading starts ends in a separate path with a different message.
 */
package app.gps.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.databinding.ObservableBoolean;

import app.geo.GeoMultiHelper;
import farm.soft.cadastre.softfarmsupport.helpers.externalsignal.GPSPosition;
import app.location.connection.ServiceLocationHelper;
import android.util.Log;
import app.map.AppUtils;
import app.ui.callbacks.ActionCallback;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class GpsReaderThread extends Thread {
    public final GeoMultiHelper parser;
    public final GpsSettingsViewModel owner;
    public final BluetoothDevice remoteDevice;

    public boolean stopped;

    public BluetoothSocket socket;
    public final Context context;

    public String deviceName;

    public GpsReaderThread(GpsSettingsViewModel owner, String address) {
        super();
        this.owner = owner;
        BluetoothAdapter bluetoothAdapter = this.owner.bluetoothAdapter;
        // getRemoteDevice only builds a device object for the address. No connection is made until
        // run.
        this.remoteDevice = bluetoothAdapter != null ? bluetoothAdapter.getRemoteDevice(address) : null;
        this.parser = new GeoMultiHelper(23);
        this.context = this.owner.activity.getApplicationContext();
        this.deviceName = "";
    }

    @Override
    public final void run() {
        ObservableBoolean connected;
        ObservableBoolean connecting;
        Context context = this.context;
        GeoMultiHelper parser = this.parser;
        GpsSettingsViewModel viewModel = this.owner;
        connected = viewModel.connected;
        connecting = viewModel.connecting;
        connected.set(true);
        viewModel.notifyChange();
        BluetoothAdapter bluetoothAdapter = viewModel.bluetoothAdapter;
        if (bluetoothAdapter != null) {
            // Discovery is cancelled before connecting because an active scan slows Bluetooth
            // connections.
            bluetoothAdapter.cancelDiscovery();
        }
        BufferedReader bufferedReader;
        try {
            BluetoothAdapter bluetoothAdapter2 = viewModel.bluetoothAdapter;
            if (bluetoothAdapter2 != null) {
                bluetoothAdapter2.cancelDiscovery();
            }
            BluetoothDevice bluetoothDevice = this.remoteDevice;
            // The socket uses the first service UUID the device reports. If the device is null the
            // socket is null, so connect() below throws a NullPointerException; a null UUID array
            // also throws. Both cases end in the outer catch.
            BluetoothSocket bluetoothSocket = bluetoothDevice != null ? bluetoothDevice.createInsecureRfcommSocketToServiceRecord(bluetoothDevice.getUuids()[0].getUuid()) : null;
            this.socket = bluetoothSocket;
            // connect() blocks until the link is up or throws an IOException, which also lands in
            // the outer catch.
            bluetoothSocket.connect();
            BluetoothSocket deviceInputStream = this.socket;
            InputStream inputStream = deviceInputStream.getInputStream();
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream, kotlin.text.Charsets.UTF_8));
            String name = bluetoothDevice != null ? bluetoothDevice.getName() : null;
            this.deviceName = name;
            connecting.set(true);
            viewModel.connected.set(false);
            // connectRequested is cleared once the link is up and set again only when the link is
            // lost unexpectedly.
            GpsSettingsViewModel.connectRequested = false;
            viewModel.notifyChange();

            ServiceLocationHelper helper = viewModel.getServiceLocationHelper();
            helper.source = "BLUETOOTH_GPS";
            // A pending callback is cleared before it runs, so it runs only once. Without one, the
            // start time is stored in preferences instead.
            if (helper.pendingCallback != null) {
                ActionCallback action = helper.pendingCallback;
                helper.clearPending();
                if (action != null) helper.runCallback(action);
            } else {
                SharedPreferences.Editor edit = viewModel.cache.preferences.edit();
                edit.putLong("pref_start_location_update", System.currentTimeMillis());
                // commit writes synchronously, and here it runs on this reader thread.
                edit.commit();
            }
            // Reads sentences from the device until reading fails
            while (true) {
                String str;
                try {
                    str = bufferedReader.readLine();
                } catch (IOException e) {
                    // Read failure: the socket is closed, the connecting flag is reset, the device
                    // name is saved and the fields are cleared before the view is notified.
                    try {
                        BluetoothSocket bluetoothSocket2 = this.socket;
                        bluetoothSocket2.close();
                    } catch (Exception e2) {
                        String message = e2.getMessage();
                        Log.d("LOG", "Error close bluetooth socket" + message);
                    }
                    connecting.set(false);
                    viewModel.saveDeviceName();
                    viewModel.clearFields();
                    viewModel.notifyChange();

                    e.printStackTrace();
                    // A stop with stopped false counts as a lost link. A broadcast carrying an
                    // empty GPSPosition and GPS_DISCONNECTED 1 tells receivers the link is gone.
                    if (!this.stopped) {
                        GpsSettingsViewModel.connectRequested = true;
                        AppUtils.runOnMainThread(this,
                                ShowMessageAction.PRIMARY);

                        Intent intent = new Intent("farm.soft.cadastre.externalgpsdata.servicebackbroadcast");
                        intent.putExtra("GPS_INFO_POSITION", new GPSPosition());
                        intent.putExtra("GPS_DISCONNECTED", 1);
                        context.sendBroadcast(intent);
                    }
                    // Returning ends run, and with it the thread.
                    return;
                }
                try {
                    // The parser leaves its result in parser.extra, which is cast to GPSPosition
                    // and tagged with the device name. An exception from one bad sentence is only
                    // logged, and the loop goes on with the next line.
                    parser.parseNmeaSentence(str);
                    GPSPosition gpsInfo = (GPSPosition) parser.extra;
                    String str1 = this.deviceName;
                    gpsInfo.sourceName = str1;

                    Intent intent = new Intent("farm.soft.cadastre.externalgpsdata.servicebackbroadcast");
                    intent.putExtra("GPS_INFO_POSITION", (GPSPosition) parser.extra);
                    intent.putExtra("GPS_DISCONNECTED", 0);
                    // setPackage limits delivery of each position broadcast to receivers in this
                    // app's own package.
                    intent.setPackage(context.getPackageName());

                    context.sendBroadcast(intent);
                } catch (Exception e3) {
                    String message2 = e3.getMessage();
                    Log.d("LOG", "Parsing error:" + message2);
                }
            }
        } catch (Exception e4) {
            // Errors before the read loop end here, such as a missing device, no UUIDs or a failed
            // connect. The socket may still be null, and a failure to close it is caught and
            // logged.
            Log.d("LGG", "Error");
            try {
                BluetoothSocket bluetoothSocket3 = this.socket;
                bluetoothSocket3.close();
            } catch (Exception e5) {
                Log.d("LOG", "Error close bluetooth socket" + e5.getMessage());
            }
            // Both flags are reset so the view no longer shows a connection or an attempt.
            viewModel.connected.set(false);
            connecting.set(false);
            viewModel.saveDeviceName();
            viewModel.notifyChange();
            e4.printStackTrace();

            AppUtils.runOnMainThread(this, ShowMessageAction.SECONDARY);
        }
    }
}
