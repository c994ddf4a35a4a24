/*
 * Supplies values to lazy holders, with the kind field choosing among three actions through the
 * three static instances. Kinds 0 and 1 return HttpClientProvider.getUnsafeOkHttpClient(flag, 90)
 * with flag true or false. Any other kind shows a short toast and returns Unit.
 */
package app.alleno;

import android.widget.Toast;

import app.map.AppUtils;
import farm.soft.cadastre.FieldsApp;
import farm.soft.cadastre.softfarmsupport.helpers.api.HttpClientProvider;

/**
 * Lazy initializers for the shared HTTP clients and for a short notice toast.
 */
public final class ClientSupplier extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int kind;

    /**
     * Every instance here passes arity 0, which matches Function0.
     */
    public ClientSupplier(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    public static final ClientSupplier unsafeClientTrusted = new ClientSupplier(0, 0);
    public static final ClientSupplier unsafeClientUntrusted = new ClientSupplier(0, 1);
    public static final ClientSupplier showUnsupportedMessage = new ClientSupplier(0, 2);

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // CadastralLayers uses this kind for its shared client.
                return HttpClientProvider.getUnsafeOkHttpClient(true, 90);
            }
            case 1: {
                return HttpClientProvider.getUnsafeOkHttpClient(false, 90);
            }
            // The result is Unit, so a lazy holder built on this kind yields Unit, not a client.
            default: {
                String token = FieldsApp.userToken;
                Toast.makeText(AppUtils.getApplication(), 2131886728, Toast.LENGTH_SHORT).show();
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
