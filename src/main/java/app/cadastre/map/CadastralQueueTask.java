/*
 * Wraps one cadastral number in a no-argument function object; invoking it either sends the number
 * to a server queue endpoint or starts a connectivity check, depending on kind. Both paths return
 * kotlin.Unit.
 */
package app.cadastre.map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import app.ui.callbacks.ActionCallback;

import dependencies.Logger;

import farm.soft.cadastre.FieldsApp;
import farm.soft.cadastre.softfarmsupport.helpers.api.ApiCore;
import farm.soft.cadastre.softfarmsupport.helpers.api.HttpClientProvider;

public final class CadastralQueueTask extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    /**
     * 0 selects the queue request; any other value selects the connectivity check.
     */
    public final int kind;
    public final String cadastralNumber;

    public CadastralQueueTask(String cadastralNumber, int kind) {
        super(0);
        this.kind = kind;
        this.cadastralNumber = cadastralNumber;
    }

    @Override
    public final Object invoke() {
        // Kind 0 queues the number for polygon loading; any other kind only checks connectivity.
        if (this.kind == 0) {
            OkHttpClient client = HttpClientProvider.getUnsafeOkHttpClient(Boolean.FALSE, 90);
            Request.Builder requestBuilder = new Request.Builder();
            // The query joins the app-wide region code as clientId with the cadastral number,
            // appended exactly as stored.
            StringBuilder sb = new StringBuilder("https://api.example/api/open/cadastral/add-to-cadastral-polygon-queue?clientId=");
            sb.append(FieldsApp.regionCode).append("&cadastralNumber=");
            requestBuilder.url(sb.append(this.cadastralNumber).toString());
            Request request = requestBuilder.build();
            Response response;
            try {
                // execute() is synchronous and blocks the calling thread until a response or
                // failure, so invoke must not run on the Android main thread.
                response = client.newCall(request).execute();
            } catch (java.io.IOException e) {
                // Kotlin let the failure escape invoke(); Java must wrap it to do the same.
                throw new java.io.UncheckedIOException(e);
            }
            // Only the HTTP status is logged; the body is never read, and closing the response
            // releases the connection.
            Logger.log("doSaveEmptyNumber: " + this.cadastralNumber + " code: " + response.code());
            response.close();
            return kotlin.Unit.INSTANCE;
        }
        // Only hands the number to an ActionCallback of kind 3; whatever follows the check is up
        // to that callback.
        ApiCore.INSTANCE.isInternetAvailableF(new ActionCallback(this.cadastralNumber, 3));
        return kotlin.Unit.INSTANCE;
    }
}
