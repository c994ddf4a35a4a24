package measure;

/** What the location dialog acts on: the LocationHelper, whether the request was automatic, and the tracking payload. */
public final class MeasureDialogParams {
    public Object helper;
    public boolean isAuto;
    public boolean payload;
}
