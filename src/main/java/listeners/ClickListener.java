package listeners;

import android.view.View;

/** The generated click callback (generated.callback.OnClickListener): forwards a click with its source id. */
public final class ClickListener implements View.OnClickListener {
    public final ClickHandler listener;
    public final int sourceId;

    public ClickListener(ClickHandler listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        listener.onViewAction(sourceId);
    }
}
