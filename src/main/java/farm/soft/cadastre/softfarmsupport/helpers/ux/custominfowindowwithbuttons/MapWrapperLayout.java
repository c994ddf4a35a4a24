/*
 * Adds no fields or overrides; each constructor passes its arguments unchanged to RelativeLayout,
 * so children are laid out exactly as in a RelativeLayout.
 */
package farm.soft.cadastre.softfarmsupport.helpers.ux.custominfowindowwithbuttons;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** The layout that hosts the map fragment on the measuring screen. */
public class MapWrapperLayout extends RelativeLayout {
    public MapWrapperLayout(Context context) {
        super(context);
    }

    /**
     * Android calls this form when inflating the view from an XML layout.
     */
    public MapWrapperLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapWrapperLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
