/*
 * Handles taps on the four action rows of MapActionsDialog: kind 0 calls the favorite callback, 1
 * navigation, 2 coordinate and any other value share. Each branch invokes its callback and then
 * dismisses the dialog; a callback that is still null throws the uninitialized-property exception
 * and the dialog stays open.
 */
package app.cadastre.map;

import android.view.View;

import app.lorlavan.TorvaVioMenuAction;

public final class MenuItemClickListener implements View.OnClickListener {
    /**
     * Row index from MapActionsDialog.onCreateView; every value above 2 takes the share branch.
     */
    public final int kind;
    public final MapActionsDialog owner;

    public MenuItemClickListener(MapActionsDialog mapActionsDialog, int index) {
        this.kind = index;
        this.owner = mapActionsDialog;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                MapActionsDialog dialog = owner;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "this$0");
                TorvaVioMenuAction torvaVioMenuAction = dialog.favoriteCallback;
                if (torvaVioMenuAction != null) {
                    // The callback runs before dismiss, so if it throws the dialog is not
                    // dismissed.
                    torvaVioMenuAction.invoke();
                    dialog.dismiss();
                    return;
                } else {
                    // The error names the property as callBackFavorite rather than the Java field
                    // name; the other branches follow the same pattern.
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("callBackFavorite");
                    throw null;
                }
            case 1:
                MapActionsDialog dialog2 = owner;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog2, "this$0");
                TorvaVioMenuAction torvaVioMenuAction2 = dialog2.navigationCallback;
                if (torvaVioMenuAction2 != null) {
                    torvaVioMenuAction2.invoke();
                    dialog2.dismiss();
                    return;
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("callBackNavigation");
                    throw null;
                }
            case 2:
                MapActionsDialog dialog3 = owner;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog3, "this$0");
                TorvaVioMenuAction torvaVioMenuAction3 = dialog3.coordinateCallback;
                if (torvaVioMenuAction3 != null) {
                    torvaVioMenuAction3.invoke();
                    dialog3.dismiss();
                    return;
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("callBackCoordinate");
                    throw null;
                }
            default:
                MapActionsDialog dialog4 = owner;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog4, "this$0");
                TorvaVioMenuAction torvaVioMenuAction4 = dialog4.shareCallback;
                if (torvaVioMenuAction4 != null) {
                    torvaVioMenuAction4.invoke();
                    dialog4.dismiss();
                    return;
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("callBackShare");
                    throw null;
                }
        }
    }
}
