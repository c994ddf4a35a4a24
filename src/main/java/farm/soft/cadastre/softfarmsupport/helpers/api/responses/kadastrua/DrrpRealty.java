package farm.soft.cadastre.softfarmsupport.helpers.api.responses.kadastrua;

import java.util.List;

/** A realty record of a DRRP extract (regNum: its registration number). */
public class DrrpRealty {
    private String regNum;

    public String getRegNum() {
        return regNum;
    }
}
