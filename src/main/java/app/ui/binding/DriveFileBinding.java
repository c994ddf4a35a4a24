/*
 * Holds the views of a Drive file row and the Drive API File it shows. The generated subclass puts
 * the file's name in nameText.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.api.services.drive.model.File;

public abstract class DriveFileBinding extends ViewDataBinding {
    public static final int defaultTagIndex = 0;
    public final View divider;
    public final ConstraintLayout container;
    public final TextView nameText;
    public File file;

    public DriveFileBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout container, TextView nameText, View view) {
        // No observed local fields are declared, so edits to the File object are not tracked.
        super(bindingComponent, root, 0);
        this.container = container;
        this.nameText = nameText;
        this.divider = view;
    }
}
