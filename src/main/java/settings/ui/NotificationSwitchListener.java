/*
 * Reacts to the notification switch in the settings screen. It writes "notification_enabled" and
 * sets whether the notification settings view can be clicked. A checked switch stores false and
 * makes the view unclickable. An unchecked switch stores true and makes it clickable. The binding
 * may be null, and then only the preference changes.
 */
package settings.ui;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.CompoundButton;

import farm.soft.cadastre.screens.settings.SettingsActivity;

import app.ui.binding.SettingsBinding;

public final class NotificationSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SharedPreferences.Editor editor;
    public final SettingsActivity activity;

    public NotificationSwitchListener(SettingsActivity activity, SharedPreferences.Editor editor) {
        this.activity = activity;
        this.editor = editor;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Stays null when the binding is missing, so the clickable update is skipped in that case.
        View v = null;
        if (isChecked) {
            SettingsBinding binding = activity.binding;
            if (binding != null) {
                v = binding.notificationSettingsView;
            }

            if (v != null) {
                v.setClickable(false);
            }
            editor.putBoolean("notification_enabled", false);
        } else {
            SettingsBinding binding = activity.binding;
            if (binding != null) {
                v = binding.notificationSettingsView;
            }

            if (v != null) {
                v.setClickable(true);
            }

            editor.putBoolean("notification_enabled", true);
        }

        // A single apply after either branch saves the one boolean written above.
        editor.apply();
    }
}
