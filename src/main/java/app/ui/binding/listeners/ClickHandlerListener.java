package app.ui.binding.listeners;

import android.view.View;

/** The generated click callback (generated.callback.OnClickListener): forwards a click with its source id. */
public final class ClickHandlerListener implements View.OnClickListener {
    public final ClickHandler listener;
    public final int sourceId;

    public ClickHandlerListener(ClickHandler listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        listener.handleClick(sourceId);
    }
}
