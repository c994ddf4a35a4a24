/*
 * Handles a tap on one of two coordinate-format options in the settings screen. The listener's
 * mode selects which option it belongs to. It writes the matching boolean under
 * "coordinate_format" and swaps the background drawables so the tapped option looks selected and
 * the other does not. The screen binding is read on each click and may be null, in which case only
 * the preference is written.
 */
package settings.ui;

import kotlin.jvm.internal.Intrinsics;

import android.content.SharedPreferences;
import android.view.View;

import farm.soft.cadastre.screens.settings.SettingsActivity;

import app.ui.binding.SettingsBinding;

public final class CoordinateFormatListener implements View.OnClickListener {
    /**
     * Mode 0 stores false; any other value takes the default branch and stores true.
     */
    public final int mode;

    /**
     * Shared editor; each click ends with apply, which saves the change without blocking the
     * click.
     */
    public final SharedPreferences.Editor editor;
    public final SettingsActivity activity;


    public CoordinateFormatListener(SharedPreferences.Editor editor, SettingsActivity activity, int mode) {
        this.mode = mode;
        this.editor = editor;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SettingsBinding binding;
        switch (mode) {
        case 0:
                Intrinsics.checkNotNullParameter(activity, "this$0");

            // Mode 0: the default option gets one background drawable and the alternate option
            // gets the other, the reverse of the default branch.
            editor.putBoolean("coordinate_format", false);
            binding = activity.binding;
            View dd;
            if (binding != null) {
                dd = binding.coordinateFormatDefaultOption;
                if (dd != null) {
                    dd.setBackgroundResource(2131231191);
                }
            }

            binding = activity.binding;
            if (binding != null) {
                dd = binding.coordinateFormatAlternateOption;
                if (dd != null) {
                    dd.setBackgroundResource(2131231272);
                }
            }

            editor.apply();
            break;
        default:

            Intrinsics.checkNotNullParameter(activity, "this$0");

            // Other modes store true and give the two options the opposite drawables to mode 0.
            editor.putBoolean("coordinate_format", true);
            binding = activity.binding;
            if (binding != null) {
                dd = binding.coordinateFormatDefaultOption;
                if (dd != null) {
                    dd.setBackgroundResource(2131231272);
                }
            }

            binding = activity.binding;
            if (binding != null) {
                dd = binding.coordinateFormatAlternateOption;
                if (dd != null) {
                    dd.setBackgroundResource(2131231191);
                }
            }

            editor.apply();
            break;
      }
    }
}
