/*
 * Holds the seventeen views of a details card and gives many of them a second name, so each alias
 * field refers to the same object as its primary field. The constructor first stores each passed
 * view in its primary field and then copies those fields into the aliases. No data variable is
 * declared, and executeBindings in DetailsBindingImpl writes nothing into these views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DetailsBindingBase extends ViewDataBinding {
    public static final int NONE = 0;
    public final Button cancelButton;
    public final LinearLayout container;
    public final ImageButton closeButton;
    public final TextView areaText;
    public final FrameLayout mapFrame;
    public final FrameLayout sheetFrame;
    public final TextView addressText;
    public final TextView ownerText;
    public final TextView numberText;
    public final FrameLayout photoFrame;
    public final Button saveButton;
    public final TextView titleText;
    public final TextView noteText;
    public final TextView statusText;
    public final TextView priceText;
    public final TextView dateText;
    public final ImageView iconImage;
    // The same views under the names the cadastral-info list adapter (KadastrListAdapter) reads.
    public static final int initMarker = NONE;
    public final TextView kadastrNumber;
    public final TextView area;
    public final TextView ownership;
    public final TextView purpose;
    public final TextView costNdo;
    /**
     * costNdoIcon is typed as View, so a caller needs a cast to use it as the ImageView it holds;
     * the same applies to pairIcon, which holds a FrameLayout.
     */
    public final View costNdoIcon;
    public final TextView pair;
    public final View pairIcon;
    public final TextView sourceTitle;
    public final View kadastrRectangle;
    public final View fieldInfoButton;
    public final View drrpButton;
    public final Button btnKadDrrpInfo;
    public final View deleteButton;
    public DetailsBindingBase(DataBindingComponent bindingComponent, View view, LinearLayout linearLayout, TextView textView, Button button2, Button button3, ImageButton imageButton, FrameLayout frameLayout, FrameLayout frameLayout2, FrameLayout frameLayout3, TextView textView2, TextView textView3, ImageView imageView, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9) {
        super(bindingComponent, view, 0);
        this.container = linearLayout;
        this.titleText = textView;
        this.saveButton = button2;
        this.cancelButton = button3;
        this.closeButton = imageButton;
        this.photoFrame = frameLayout;
        this.mapFrame = frameLayout2;
        this.sheetFrame = frameLayout3;
        this.areaText = textView2;
        this.numberText = textView3;
        this.iconImage = imageView;
        this.dateText = textView4;
        this.ownerText = textView5;
        this.addressText = textView6;
        this.noteText = textView7;
        this.statusText = textView8;
        this.priceText = textView9;
        // The aliases read the primary fields, so they must stay after those assignments, because
        // Java rejects reading a blank final field before it is assigned.
        this.kadastrNumber = numberText;
        this.area = areaText;
        this.ownership = ownerText;
        this.purpose = noteText;
        this.costNdo = priceText;
        this.costNdoIcon = iconImage;
        this.pair = statusText;
        // pairIcon is the photo frame, not an image view.
        this.pairIcon = photoFrame;
        this.sourceTitle = titleText;
        this.kadastrRectangle = mapFrame; // the DRRP order frame (drrp_frame); the parcel's texts stay in the container
        this.fieldInfoButton = saveButton;
        // drrpButton and btnKadDrrpInfo both end up as cancelButton, and deleteButton ends up as
        // closeButton. A click listener set through one alias replaces one set through another.
        this.drrpButton = cancelButton;
        this.btnKadDrrpInfo = cancelButton;
        this.deleteButton = closeButton;
    }
}
