/*
 * Declares the layout binding for the GPS settings screen. It keeps final references to the
 * screen's two buttons, title, container, progress bar, eight texts and five dividers. Binding a
 * GpsSettingsViewModel to them is left to a concrete subclass through setPresenter.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.gps.bluetooth.GpsSettingsViewModel;

public abstract class GpsSettingsBinding extends ViewDataBinding {

    public static final int NONE = 0;

    /**
     * The model the subclass binds from; nothing in this class assigns it, so it stays null until
     * a subclass does.
     */
    public GpsSettingsViewModel presenter;
    public GpsSettingsBinding(DataBindingComponent _bindingComponent, View _root,
                Button firstButton, Button secondButton,
                TextView titleText, LinearLayout containerLayout,
                ProgressBar progressBar, TextView firstText,
                TextView secondText, TextView thirdText,
                TextView fourthText, TextView fifthText, TextView sixthText,
                TextView seventhText, TextView eighthText, View firstDivider,
                View secondDivider, View thirdDivider,
                View fourthDivider, View fifthDivider) {
        // The last argument tells ViewDataBinding to track eight observable local fields, so
        // subclasses may register observers at local ids 0 through 7.
        super(_bindingComponent, _root, 8);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.titleText = titleText;
        this.containerLayout = containerLayout;
        this.progressBar = progressBar;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.seventhText = seventhText;
        this.eighthText = eighthText;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.thirdDivider = thirdDivider;
        this.fourthDivider = fourthDivider;
        this.fifthDivider = fifthDivider;
    }

    /**
     * Abstract, so how the model reaches the views and when a rebind is requested is decided by
     * the concrete binding.
     */
    public abstract void setPresenter(GpsSettingsViewModel presenter);

    /**
     * Eighteen view references, each assigned once in the constructor from the argument of the
     * same name.
     */
    public final Button firstButton;
    public final Button secondButton;
    public final TextView titleText;
    public final LinearLayout containerLayout;
    public final ProgressBar progressBar;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;
    public final TextView fifthText;
    public final TextView sixthText;
    public final TextView seventhText;
    public final TextView eighthText;
    public final View firstDivider;
    public final View secondDivider;
    public final View thirdDivider;
    public final View fourthDivider;
    public final View fifthDivider;

}
