package listeners;

/** The generated click callback's listener (generated.callback.OnClickListener.Listener): receives the source id. */
public interface ClickHandler {
    void onViewAction(int sourceId);
}
