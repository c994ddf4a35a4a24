package app.ui;

/**
 * Holds the cadastral number and drrp id of one list entry kept by LoadDrrpAction.
 */
public final class PlotEntry {
    public String cadNumber;

    public String drrpId;
}
