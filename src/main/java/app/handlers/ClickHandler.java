package app.handlers;

/** The generated click callback's listener (generated.callback.OnClickListener.Listener): receives the source id. */
public interface ClickHandler {
    void onCallback(int sourceId);
}
