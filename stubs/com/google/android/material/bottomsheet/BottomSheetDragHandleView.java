// Stand-in for Material 1.7+ BottomSheetDragHandleView (not in Material 1.6.0): the drag handle of a bottom sheet.
package com.google.android.material.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public class BottomSheetDragHandleView extends AppCompatImageView {
    public BottomSheetDragHandleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The handle's accessibility action (R8 name of its lambda): acts as a click on the handle. */
    public static boolean c(BottomSheetDragHandleView handle, View view) {
        return handle.performClick();
    }
}
