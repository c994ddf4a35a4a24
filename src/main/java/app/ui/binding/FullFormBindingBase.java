/*
 * Holds seventeen views of a full form: four edit fields, two lists, two images, three texts, a
 * button, two ConstraintLayout panels and three LinearLayouts. It declares no data variable and
 * registers zero observed fields. FullFormBindingImpl binds no values into these views and only
 * keeps the references.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FullFormBindingBase extends ViewDataBinding {
    public final EditText firstField;
    public final TextView footerText;
    public final ImageView logoView;
    public final LinearLayout leftColumn;
    public final RecyclerView firstList;
    public final ConstraintLayout bottomPanel;
    public final EditText thirdField;
    public final LinearLayout rightColumn;
    public final EditText secondField;
    public final TextView titleText;
    public final TextView subtitleText;
    public final Button saveButton;
    public final RecyclerView secondList;
    public final ConstraintLayout topPanel;
    public final EditText fourthField;
    public final LinearLayout headerLayout;
    public final ImageView photoView;
    /**
     * Parameter order differs from field order. The first LinearLayout is headerLayout, and the
     * second and third are leftColumn and rightColumn. The two ImageViews go to photoView and then
     * logoView, and the three TextViews to titleText, subtitleText and footerText.
     */
    public FullFormBindingBase(DataBindingComponent bindingComponent, View view, LinearLayout linearLayout, Button button2, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, EditText editText, EditText editText2, EditText editText3, EditText editText4, ImageView imageView, ImageView imageView2, LinearLayout linearLayout2, LinearLayout linearLayout3, RecyclerView recyclerView, RecyclerView recyclerView2, TextView textView, TextView textView2, TextView textView3) {
        // The zero tells ViewDataBinding there are no observable fields to watch.
        super(bindingComponent, view, 0);
        this.headerLayout = linearLayout;
        this.saveButton = button2;
        this.topPanel = constraintLayout;
        this.bottomPanel = constraintLayout2;
        this.firstField = editText;
        this.secondField = editText2;
        this.thirdField = editText3;
        this.fourthField = editText4;
        this.photoView = imageView;
        this.logoView = imageView2;
        this.leftColumn = linearLayout2;
        this.rightColumn = linearLayout3;
        this.firstList = recyclerView;
        this.secondList = recyclerView2;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.footerText = textView3;
    }
}
