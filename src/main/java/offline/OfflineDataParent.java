package offline;

import java.util.ArrayList;

/**
 * One offline (imported KML) data layer of the layer list: its objects (children), their details, whether they are
 * loaded on the map, and whether its row is expanded.
 */
public final class OfflineDataParent {
    public String name = "";
    public Boolean loaded = Boolean.FALSE;
    public boolean expanded;
    public ArrayList children = new ArrayList();
    public ArrayList details = new ArrayList();
}
