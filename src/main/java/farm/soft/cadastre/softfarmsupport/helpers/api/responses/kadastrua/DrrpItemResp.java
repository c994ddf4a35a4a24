package farm.soft.cadastre.softfarmsupport.helpers.api.responses.kadastrua;

import java.util.List;

/** One DRRP extract of the list: its id, the land plot and the extract's content. */
public class DrrpItemResp {
    private String id;
    private DrrpLandPlot land_plot;
    private DrrpResp drrp;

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
