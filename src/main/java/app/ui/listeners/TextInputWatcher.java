/*
 * Serves as one TextWatcher for three different fields, with kind choosing both how an edit is
 * handled and what target is. Kind 0 pings a change callback, kind 1 filters a country list as the
 * user types and toggles its empty and clear views, and other kinds report changes in a country
 * code picker's number validity after each edit. beforeTextChanged does nothing for any kind.
 */
package app.ui.listeners;

import app.ui.ActionDispatcher;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.hbb20.CountryCodePicker;

import countries.CountryListAdapter; import countries.PickerValidity;

import app.splash.CallbackAdapter;

public final class TextInputWatcher implements TextWatcher {
    /**
     * Its type depends on kind: CallbackAdapter for 0, CountryListAdapter for 1, CountryCodePicker
     * otherwise; the cast fails at run time if they disagree.
     */
    public final Object target;
    // 0 and 1 react while the text changes, any other value after it has changed
    public final int kind;

    public TextInputWatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    private final void handleBeforeEdit(Editable editable) {
    }

    private final void handleAfterEdit(Editable editable) {
    }

    private final void handleChangeStart(CharSequence s, int p1, int p2, int p3) {
    }

    private final void handleChangeEnd(CharSequence s, int p1, int p2, int p3) {
    }

    private final void handleChangeCount(CharSequence s, int p1, int p2, int p3) {
    }

    private final void handleChangeLength(CharSequence s, int p1, int p2, int p3) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        switch (this.kind) {
            case 1:
                return;
            default:
                return;
        }
    }

    @Override
    public final void onTextChanged(CharSequence input, int start, int before, int count) {
        switch (this.kind) {
            case 0:
                CallbackAdapter callback = (CallbackAdapter) this.target;
                // Only this kind tolerates a null target.
                if (callback != null) {
                    callback.onChange();
                }
                return;

            case 1:
                String text = input.toString();
                CountryListAdapter adapter = (CountryListAdapter) this.target;
                View emptyView = adapter.emptyView;

                // The empty view is hidden first and shown again only when the filter finds
                // nothing, so it does not linger from an earlier search.
                emptyView.setVisibility(View.GONE);
                String cleanFilter = text.toLowerCase();
                // One leading plus is dropped so dialling codes match: "+44" becomes "44", while
                // "++4" still keeps one plus.
                if (cleanFilter.length() > 0 && cleanFilter.charAt(0) == '+') {
                    cleanFilter = cleanFilter.substring(1);
                }
                adapter.results = adapter.filter(cleanFilter);
                if (adapter.results.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();

                // The clear button hides for empty or whitespace-only input, even though the
                // filter still received the untrimmed text.
                if (input.toString().trim().equals("")) {
                    adapter.clearButton.setVisibility(View.GONE);
                } else {
                    adapter.clearButton.setVisibility(View.VISIBLE);
                }
                return;

            default:
                return;
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.kind) {
            case 0:
                return;

            case 1:
                return;

            default:
                CountryCodePicker picker = (CountryCodePicker) this.target;
                // Nothing happens until a validity listener is registered on the picker.
                if (PickerValidity.listener(picker) != null) {
                    boolean currentValid = picker.isValidFullNumber();
                    // Only a flip in validity is reported: with false stored and a now valid
                    // number, true is stored and onValidityChanged(true) runs once, and later
                    // edits that keep it valid report nothing.
                    if (currentValid != PickerValidity.reported(picker)) {
                        PickerValidity.setReported(picker, currentValid);
                        // The listener is cast to ActionDispatcher, so any other listener type
                        // would throw here.
                        ActionDispatcher controller = (ActionDispatcher) PickerValidity.listener((CountryCodePicker) this.target);
                        controller.onValidityChanged(currentValid);
                    }
                }
                return;
        }
    }
}
