package farm.soft.cadastre.softfarmsupport.helpers.api.responses.kadastrua;

import java.util.List;

/** One DRRP extract of the list: its id, the land plot and the extract's content. */
public class DrrpItemResp {
    private String id;
    private DrrpLandPlot land_plot;
    private DrrpResp drrp;
    // The order's state ("waiting", "done", "error"), when it was placed (ms) and, once done, where its PDF opens.
    private String status;
    private long date;
    private String download_link;

    public long getDate() {
        return date;
    }

    public String getStatus() {
        return status;
    }

    public String getDownload_link() {
        return download_link;
    }

    public String getId() {
        return id;
    }

    public DrrpLandPlot getLand_plot() {
        return land_plot;
    }

    public DrrpResp getDrrp() {
        return drrp;
    }
}
