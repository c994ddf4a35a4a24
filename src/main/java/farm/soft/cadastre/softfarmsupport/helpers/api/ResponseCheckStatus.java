package farm.soft.cadastre.softfarmsupport.helpers.api;

/** Outcome of checking a server answer: OK, or the error code (1000 no access, 500 server error, 1002 no cadastre). */
public final class ResponseCheckStatus {
    private final boolean statusOk;
    private final int errorCode;

    public ResponseCheckStatus(boolean statusOk, int errorCode) {
        this.statusOk = statusOk;
        this.errorCode = errorCode;
    }

    public boolean isStatusOk() {
        return statusOk;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
