package app.gps.bluetooth.generated.callback;

/** The generated click callback's listener (generated.callback.OnClickListener.Listener): receives the source id. */
public interface ClickHandler {
    void onClick(int sourceId);
}
