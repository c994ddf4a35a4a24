package farm.soft.cadastre.softfarmsupport.helpers.api.responses.kadastrua;

import java.util.List;

/** The data part of a DRRP list answer. */
public class DrrpDataResp {
    private List<DrrpItemResp> items;

    public List<DrrpItemResp> getItems() {
        return items;
    }
}
