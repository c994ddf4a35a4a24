/*
 * Copies three strings from the PhoneForm held in the base class into the secondary, tertiary and
 * text inputs. executeBindings takes and clears the dirty bits and acts only when bit 1 or 2 (mask
 * 3) is set. invalidateAll sets 2, so the first pass writes the text. The country picker,
 * primaryInput and checkbox are not written by this class.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.textfield.TextInputEditText;
import com.hbb20.CountryCodePicker;

import model.PhoneForm;

public final class PhoneAuthBinding extends PhoneAuthBaseBinding {
    
    /**
     * Sixteen view ids paired with slots 4 to 19; slots 1 to 3 do not appear in this table.
     */
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;
    
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296862, 4);
        sViewsWithIds.put(2131296939, 5);
        sViewsWithIds.put(2131296759, 6);
        sViewsWithIds.put(2131296624, 7);
        sViewsWithIds.put(2131296758, 8);
        sViewsWithIds.put(2131296991, 9);
        sViewsWithIds.put(2131296762, 10);
        sViewsWithIds.put(2131296999, 11);
        sViewsWithIds.put(2131296482, 12);
        sViewsWithIds.put(2131296619, 13);
        sViewsWithIds.put(2131296815, 14);
        sViewsWithIds.put(2131296733, 15);
        sViewsWithIds.put(2131297272, 16);
        sViewsWithIds.put(2131297044, 17);
        sViewsWithIds.put(2131296689, 18);
        sViewsWithIds.put(2131297173, 19);
    }
    
    public PhoneAuthBinding(final DataBindingComponent _bindingComponent, final View _root, final CountryCodePicker countryPicker, final ConstraintLayout rootLayout, final EditText primaryInput, final EditText secondaryInput, final EditText tertiaryInput, final TextInputEditText textInput, final AppCompatCheckBox checkBox, final LinearLayout containerLayout, final TextView labelView) {
        super(_bindingComponent, _root, countryPicker, rootLayout, primaryInput, secondaryInput, tertiaryInput, textInput, checkBox, containerLayout, labelView);
    }
    
    @Override
    public final void executeBindings() {
        
        final long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final PhoneForm form = this.form;
        // After invalidateAll the bits are 2, and 2&3=2 is nonzero, so the form is read and its
        // text written. With bits of 0, both blocks are skipped.
        final long formDirty = dirtyFlags & 3;
        String secondaryText = null;
        String tertiaryText = null;
        String inputText = null;
        if(formDirty != 0) {
            // A null form leaves the three strings null, and those nulls are still passed to
            // setText below.
            if(form != null) {
                inputText = form.inputText;
                secondaryText = form.secondaryText;
                tertiaryText = form.tertiaryText;
            }
        }
        if(formDirty != 0) {
            dependencies.Logger.setText(secondaryInput, secondaryText);
            dependencies.Logger.setText(tertiaryInput, tertiaryText);
            dependencies.Logger.setText(textInput, inputText);
        }
    }
    
    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Same result as the other bindings: true for any nonzero bit.
            if(dirtyFlags == 0)
                return false;
        }
        return true;
    }
    
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }
    
    /**
     * No variable id is accepted, so form is set through its field, not through setVariable.
     */
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
}
