/*
 * Abstract data binding for the internal GPS page. A subclass passes in the views it found, and
 * this base keeps them as final fields and holds the view model. Setting the view model registers
 * it for observation, stores it and schedules a full rebind, so the subclass's bindings then read
 * the new model.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.gps.bluetooth.GpsSettingsViewModel;

/**
 * Generated base binding of the internal GPS page (GpsInfoBinding): its views with ids and its
 * variable viewModel, observed as local field 0.
 */
public abstract class InternalGpsBinding extends ViewDataBinding {
    public final Button recordButton;
    public final LinearLayout toggleLayout;
    public final TextView mAccuracyText;
    public final TextView mCoordinatesText;
    public final TextView mSpeedText;
    public final TextView mTimeText;
    public final TextView mPeriodText;
    public final TextView mMinAccuracyText;
    public final View firstDivider;
    public final View secondDivider;
    public final View thirdDivider;
    public final View fourthDivider;
    public GpsSettingsViewModel viewModel;

    public InternalGpsBinding(DataBindingComponent bindingComponent, View root, Button recordButton, LinearLayout toggleLayout,
            TextView mAccuracyText, TextView mCoordinatesText, TextView mSpeedText, TextView mTimeText, TextView mPeriodText,
            TextView mMinAccuracyText, View firstDivider, View secondDivider, View thirdDivider, View fourthDivider) {
        // Reserves one local observable field slot, the one that setViewModel registers the view
        // model in as id 0; the count and that id must stay in step.
        super(bindingComponent, root, 1);
        this.recordButton = recordButton;
        this.toggleLayout = toggleLayout;
        this.mAccuracyText = mAccuracyText;
        this.mCoordinatesText = mCoordinatesText;
        this.mSpeedText = mSpeedText;
        this.mTimeText = mTimeText;
        this.mPeriodText = mPeriodText;
        this.mMinAccuracyText = mMinAccuracyText;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.thirdDivider = thirdDivider;
        this.fourthDivider = fourthDivider;
    }

    /** Observes the view model as local field 0 and rebinds every view. */
    public void setViewModel(GpsSettingsViewModel viewModel) {
        // Registering drops the listener on any previous model and attaches one to the new model,
        // so its changes reach onFieldChange; a null model only unregisters.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        // Marks every binding dirty and requests a rebind, because any expression may depend on
        // the model.
        invalidateAll();
    }
}
