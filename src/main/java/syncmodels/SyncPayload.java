package syncmodels;

import java.io.IOException;

import retrofit2.Response;

/** What a sync sends (the registration form's data): it makes and runs its own server call. */
public interface SyncPayload {
    Response<?> upload() throws IOException;
}
