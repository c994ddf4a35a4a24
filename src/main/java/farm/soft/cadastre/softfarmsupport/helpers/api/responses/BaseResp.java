package farm.soft.cadastre.softfarmsupport.helpers.api.responses;

import java.util.List;

/** The app server's answer: {"data": ..., "errors": [{"code": .., "message": ..}]}; no errors means success. */
public class BaseResp<T> {
    private T data;
    private List<Error> errors;
    // "true" when a registration confirmation succeeded.
    private String status;

    public String getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }

    public List<Error> getErrors() {
        return errors;
    }
}
