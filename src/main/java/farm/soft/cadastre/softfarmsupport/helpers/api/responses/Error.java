package farm.soft.cadastre.softfarmsupport.helpers.api.responses;

/** One error of a server answer: a code (1000 no access, 500 server error, 1002 no cadastre service) and a message. */
public class Error {
    private int code;
    private String message;

    public Error() {
    }

    public Error(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
