/*
 * Holds the four views of a list screen (a button, an image, a RecyclerView and a TextView).
 * importButton, closeButton and listOfKml are assigned the same objects as actionButton, iconView
 * and itemList.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListBindingBase extends ViewDataBinding {
    public final Button actionButton;
    public final RecyclerView itemList;
    public final TextView emptyText;
    public final ImageView iconView;
    // The same views under the names the KML import screen reads.
    public final RecyclerView listOfKml;
    public final Button importButton;
    public final ImageView closeButton;
    public ListBindingBase(DataBindingComponent bindingComponent, View view, Button button, ImageView imageView, RecyclerView recyclerView, TextView textView) {
        // Zero observed fields, so the subclass watches nothing and binds nothing.
        super(bindingComponent, view, 0);
        this.actionButton = button;
        this.iconView = imageView;
        this.itemList = recyclerView;
        this.emptyText = textView;
        this.listOfKml = recyclerView;
        this.importButton = button;
        this.closeButton = imageView;
    }
}
