/*
 * Handles a tap on a checkable row by updating the item model and the holder's checkbox together,
 * then reporting the new state through the item's callback.
 */
package app.ui2;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import android.view.View;

public final class CheckableClickListener implements View.OnClickListener {
    public final CheckableItem item;
    public final CheckableItemHolder holder;

    public CheckableClickListener(CheckableItem checkableItem, CheckableItemHolder checkableItemHolder) {
        this.item = checkableItem;
        this.holder = checkableItemHolder;
    }

    @Override
    public final void onClick(View view) {
        CheckableItem checkableItem = this.item;
        // A locked item is always reset to unchecked.
        if (checkableItem.locked) {
            checkableItem.checked = false;
            this.holder.binding.checkBox.setChecked(false);
        } else {
            // The model flag is flipped first and the checkbox copies it, so the two stay equal.
            checkableItem.checked = !checkableItem.checked;
            this.holder.binding.checkBox.setChecked(checkableItem.checked);
        }
        // Runs on every click, locked items included, and a locked item always reports false.
        Lambda function1 = checkableItem.onCheckedChange;
        ((Function1) function1).invoke(Boolean.valueOf(checkableItem.checked));
    }
}
