/*
 * Shows a non-cancelable dialog with a message and two buttons, and reports the user's choice
 * through callback as a Boolean. Callers set message and callback before the view is created.
 * onCreateView copies message into the text view once, and each button gets a ConfirmClickListener
 * that invokes callback and then dismisses the dialog.
 */
package app.jalvorix;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import app.ui.binding.ConfirmDialogBinding;

public final class ConfirmDialogFragment extends DialogFragment {
    public ConfirmDialogBinding binding;
    /**
     * Defaults to a callback that ignores the answer, so a dialog shown without one still closes
     * without error.
     */
    public Lambda callback = DefaultCallback.INSTANCE;
    public String message = "";

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        if (this.getDialog() != null && this.getDialog().getWindow() != null) {
            this.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(
                    Color.TRANSPARENT));
        }

        int value = ConfirmDialogBinding.v;
        DataBinderMapper mapper = null;
        ConfirmDialogBinding binding;

         binding = (ConfirmDialogBinding) DataBindingUtil.inflate(inflater,(2131492943), container, true);

       Intrinsics.checkNotNullExpressionValue(binding,"inflate(inflater,container,true)");
        this.binding = binding ;
        binding.confirmButton.setOnClickListener(new ConfirmClickListener(this, 0));
        this.binding.cancelButton.setOnClickListener(new ConfirmClickListener(this, 1));
       this.binding.messageText.setText(message);
        // Back presses and outside touches don't dismiss it, so the user can close it only through
        // the two buttons, and each of them reports an answer.
        setCancelable(false);
        return this.binding.getRoot();

    }
}
