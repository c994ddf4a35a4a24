/*
 * Binds a GPS status panel to a GpsSettingsViewModel: title, coordinates, accuracy, speed, fix
 * time, request period, minimum record accuracy, the record button's visibility and three click
 * listeners. Property changes reported through onFieldChange each set one bit in dirtyFlags.
 * executeBindings takes and clears that word under the lock, recomputes only the values whose mask
 * matches, then writes them to the views. Every mask contains bit values 1 and 256, so a new view
 * model or invalidateAll refreshes the whole panel.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.gps.bluetooth.GpsSettingsViewModel;
import app.map.AppUtils;
import dependencies.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class GpsInfoBinding extends InternalGpsBinding {
    public static final SparseIntArray sViewIds;
    /**
     * Listeners are created on the first bind that has a view model and are reused afterwards with
     * only their presenter replaced, so rebinding allocates no new listeners.
     */
    public SettingsClickListener toggleListener;
    public SettingsClickListener recordListener;
    public SettingsClickListener detailsListener;
    /**
     * Starts with all bits set. The constructor's invalidateAll then narrows it to 256, which
     * every mask in executeBindings still matches.
     */
    public long dirtyFlags = -1L;

    /**
     * Held here rather than in the parent: the title comes from slot 1 and the details row from
     * slot 8.
     */
    public final TextView titleText;
    public final LinearLayout detailsLayout;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(2131297419, 11);
        sViewIds.put(2131297300, 12);
        sViewIds.put(2131297298, 13);
        sViewIds.put(2131297301, 14);
        sViewIds.put(2131297303, 15);
        sViewIds.put(2131297305, 16);
        sViewIds.put(2131296830, 17);
        sViewIds.put(2131296764, 18);
        sViewIds.put(2131297416, 19);
        sViewIds.put(2131297418, 20);
        sViewIds.put(2131296805, 21);
        sViewIds.put(2131296806, 22);
        sViewIds.put(2131296761, 23);
        sViewIds.put(2131297405, 24);
    }

    public GpsInfoBinding(View root) {
        // Twenty-five slots, no binding component and no included layouts.
        this(root, ViewDataBinding.mapBindings(null, root, 25, null, sViewIds));
    }

    private GpsInfoBinding(View root, Object[] bindings) {
        super(null, root, (Button) bindings[10], (LinearLayout) bindings[6], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[7], (TextView) bindings[9], (View) bindings[24], (View) bindings[19], (View) bindings[20], (View) bindings[11]);

        // Lookup tags are cleared on every bound view before setRootTag registers the binding on
        // the root.
        this.recordButton.setTag(null);
        this.toggleLayout.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.detailsLayout = (LinearLayout) bindings[8];
        this.detailsLayout.setTag(null);
        this.mAccuracyText.setTag(null);
        this.mCoordinatesText.setTag(null);
        this.mSpeedText.setTag(null);
        this.mTimeText.setTag(null);
        this.mPeriodText.setTag(null);
        this.mMinAccuracyText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        String coordinatesText = null;
        String speedText = null;
        String timeText = null;
        String periodText = null;
        String minAccuracyText = null;
        int recordBtnVisibility = 0;
        String titleText = null;
        String accuracyText = null;
        SettingsClickListener detailsLayoutClickCallback = null;
        SettingsClickListener recordBtnClickCallback = null;
        SettingsClickListener toggleLayoutClickCallback = null;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        long dirtyFlags2 = dirtyFlags;
        GpsSettingsViewModel viewModel = this.viewModel;
        // Bit 0 marks a new view model, bit 8 a full rebind; the others single view-model properties.
        if ((dirtyFlags2 & 511L) != 0L) {
            // Mask 257 holds only the view-model bit and the full-rebind bit. The title and the
            // three listeners change only on those bits, never on a single property notice.
            if ((dirtyFlags2 & 257L) != 0L && viewModel != null) {
                toggleLayoutClickCallback = this.toggleListener;
                if (toggleLayoutClickCallback == null) {
                    // Modes 5, 3 and 4 select what SettingsClickListener does for the toggle row,
                    // the record button and the details row.
                    toggleLayoutClickCallback = new SettingsClickListener(5);
                    this.toggleListener = toggleLayoutClickCallback;
                }
                toggleLayoutClickCallback.presenter = viewModel;
                String titleText2 = viewModel.deviceModelName;

                recordBtnClickCallback = this.recordListener;
                if (recordBtnClickCallback == null) {
                    recordBtnClickCallback = new SettingsClickListener(3);
                    this.recordListener = recordBtnClickCallback;
                }
                recordBtnClickCallback.presenter = viewModel;
                detailsLayoutClickCallback = this.detailsListener;
                if (detailsLayoutClickCallback == null) {
                    detailsLayoutClickCallback = new SettingsClickListener(4);
                    this.detailsListener = detailsLayoutClickCallback;
                }
                detailsLayoutClickCallback.presenter = viewModel;
                titleText = titleText2;
            }
            if ((dirtyFlags2 & 289L) != 0L && viewModel != null) {
                // The period is read from the view model's cache under its string key and gets the
                // suffix " s".
                periodText = viewModel.cache.getString("period_request_internal_gps") + " s";
            }
            if ((dirtyFlags2 & 385L) != 0L && viewModel != null) {
                // Reads a static flag, so the button shows only while connectRequested is true.
                // The flag is re-read only when bit value 128, 1 or 256 is dirty.
                recordBtnVisibility = (!GpsSettingsViewModel.connectRequested) ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags2 & 321L) != 0L && viewModel != null) {
                minAccuracyText = viewModel.cache.getString("min_accuracy_gps_for_record") + " m";
            }
            if ((dirtyFlags2 & 261L) != 0L && viewModel != null) {
                // Latitude and longitude are each formatted with 5 passed as the digit count and
                // joined by " / ". With no current location the text is empty.
                coordinatesText = viewModel.currentLocation != null ? farm.soft.cadastre.outline.Outline.concat(AppUtils.formatDecimal(viewModel.currentLocation.getLatitude(), 5), " / ", viewModel.currentLocation != null ? AppUtils.formatDecimal(viewModel.currentLocation.getLongitude(), 5) : null) : "";
            }
            if ((dirtyFlags2 & 259L) != 0L && viewModel != null) {
                // Location accuracy is in metres, so multiplying by 100 gives centimetres: 0.35
                // becomes 35.0 before it is formatted with 2 digits.
                accuracyText = viewModel.currentLocation != null ? AppUtils.formatDecimal(viewModel.currentLocation.getAccuracy() * 100.0d, 2).concat(" cm") : "";
            }
            if ((dirtyFlags2 & 273L) != 0L && viewModel != null) {
                if (viewModel.currentLocation != null) {
                    // Location time is milliseconds since the epoch. The pattern shows only hours,
                    // minutes and seconds in the default time zone, and a fresh formatter is built
                    // on each pass.
                    Date gpsDateTime = new Date(viewModel.currentLocation.getTime());
                    SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
                    timeText = formatter.format(gpsDateTime);
                } else {
                    timeText = "";
                }
            }
            if ((dirtyFlags2 & 265L) != 0L && viewModel != null) {
                // Speed is in metres per second, and times 3600 over 1000 gives km/h: 2.5 becomes
                // 9.0 and shows as "9.00 km/h". No location, no speed or a speed of exactly zero
                // all show the fixed "0.00 km/h". String.format uses the default locale, so the
                // decimal separator can be a comma.
                speedText = (viewModel.currentLocation == null || !viewModel.currentLocation.hasSpeed()) ? "0.00 km/h"
                        : (viewModel.currentLocation == null || viewModel.currentLocation.getSpeed() != 0.0f)
                        ? String.format("%.2f", (viewModel.currentLocation.getSpeed() * 3600) / 1000) + " km/h" : "0.00 km/h";
            }
        }

        // With a null view model the values keep their defaults: visibility 0 (View.VISIBLE), null
        // texts and null listeners. These are still written whenever a mask matches.
        if ((dirtyFlags2 & 385L) != 0) {
            this.recordButton.setVisibility(recordBtnVisibility);
        }
        if ((dirtyFlags2 & 257L) != 0) {
            this.recordButton.setOnClickListener(recordBtnClickCallback);
            this.toggleLayout.setOnClickListener(toggleLayoutClickCallback);
            Logger.setText(this.titleText, titleText);
            this.detailsLayout.setOnClickListener(detailsLayoutClickCallback);
        }
        if ((dirtyFlags2 & 259L) != 0) {
            Logger.setText(this.mAccuracyText, accuracyText);
        }
        if ((dirtyFlags2 & 261L) != 0) {
            Logger.setText(this.mCoordinatesText, coordinatesText);
        }
        if ((dirtyFlags2 & 265L) != 0) {
            Logger.setText(this.mSpeedText, speedText);
        }
        if ((dirtyFlags2 & 273L) != 0) {
            Logger.setText(this.mTimeText, timeText);
        }
        if ((dirtyFlags2 & 289L) != 0) {
            Logger.setText(this.mPeriodText, periodText);
        }
        if ((dirtyFlags2 & 321L) != 0) {
            Logger.setText(this.mMinAccuracyText, minAccuracyText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 256 is the full-rebind bit present in every mask, so the next executeBindings
            // recomputes everything.
            dirtyFlags = 256;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the view model. fieldId 0 sets bit value 1, which refreshes every
            // view. Ids 10, 11, 12, 13, 14, 1 and 26 set one bit each, for accuracy, coordinates,
            // speed, time, period, minimum accuracy and record visibility.
            case 0:
                GpsSettingsViewModel viewModel = (GpsSettingsViewModel) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 1L;
                    }
                    return true;
                } else if (fieldId == 10) {
                    synchronized (this) {
                        dirtyFlags |= 2L;
                    }
                    return true;
                } else if (fieldId == 11) {
                    synchronized (this) {
                        dirtyFlags |= 4L;
                    }
                    return true;
                } else if (fieldId == 12) {
                    synchronized (this) {
                        dirtyFlags |= 8L;
                    }
                    return true;
                } else if (fieldId == 13) {
                    synchronized (this) {
                        dirtyFlags |= 16L;
                    }
                    return true;
                } else if (fieldId == 14) {
                    synchronized (this) {
                        dirtyFlags |= 32L;
                    }
                    return true;
                } else if (fieldId == 1) {
                    synchronized (this) {
                        dirtyFlags |= 64L;
                    }
                    return true;
                } else if (fieldId == 26) {
                    synchronized (this) {
                        dirtyFlags |= 128L;
                    }
                    return true;
                }
                // An unhandled id returns false, which tells data binding no rebind is needed.
                return false;
        }
        return false;
    }
    /**
     * Accepts no variables by id, returning false for each.
     */
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
}
