package farm.soft.cadastre.softfarmsupport.helpers.api.responses.kadastrua;

import java.util.List;

/** The content of a DRRP extract: the realty records. */
public class DrrpResp {
    private List<DrrpRealty> realty;

    public List<DrrpRealty> getRealty() {
        return realty;
    }
}
