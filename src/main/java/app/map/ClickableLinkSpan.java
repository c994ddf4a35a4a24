/*
 * Clickable text span that runs its DeferredTask on each tap. The clicked view must be non-null
 * but is otherwise ignored.
 */
package app.map;

import android.text.style.ClickableSpan;
import android.view.View;

import app.lorlavan.DeferredTask;

public final class ClickableLinkSpan extends ClickableSpan {
    public final DeferredTask action;

    public ClickableLinkSpan(DeferredTask action) {
        super();
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "widget");

        this.action.run();
    }
}
