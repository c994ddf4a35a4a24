package farm.soft.cadastre.softfarmsupport.helpers.api.responses.kadastrua;

import java.util.List;

/** The land plot of a DRRP extract (cad_num: its cadastral number). */
public class DrrpLandPlot {
    private String cad_num;

    public String getCad_num() {
        return cad_num;
    }
}
