package farm.soft.cadastre.softfarmsupport.helpers.api.responses.kadastrua;

import java.util.List;

/** kadastr.ua's list of the user's DRRP extracts (Gson): {"status", "code", "data": {"items": [...]}}. */
public class KadastrUaRespDrrpList {
    private String status;
    private int code;
    private DrrpDataResp data;

    public String getStatus() {
        return status;
    }

    public int getCode() {
        return code;
    }

    public DrrpDataResp getData() {
        return data;
    }
}
