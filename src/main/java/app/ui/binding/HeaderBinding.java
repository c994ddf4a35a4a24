/*
 * Abstract data binding for a header row that exposes an icon image and a title text view and
 * registers no observable fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class HeaderBinding extends ViewDataBinding {
	public static final int includesCount = 0;

	public final ImageView icon;
	public final TextView title;

	public HeaderBinding(View root, ImageView imageView, TextView textView, DataBindingComponent component) {
		super(component, root, 0);
		icon = imageView;
		title = textView;
	}
}
