package farm.soft.cadastre.softfarmsupport.helpers.api.responses.kadastrua;

/** kadastr.ua's answer to an uploaded click count: {"status", "code", "message", "clickCount"} (the total it holds). */
public class KadastrUaRespClickCount {
    private String status;
    private int code;
    private String message;
    private int clickCount;

    public String getStatus() {
        return status;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public int getClickCount() {
        return clickCount;
    }
}
