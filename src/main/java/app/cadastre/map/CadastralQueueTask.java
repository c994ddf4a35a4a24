package app.cadastre.map;

import U2.I_2;
import U2.L_2;
import U2.M_2;
import U2.N_2;
import U2.T_2;

import app.ui.callbacks.ActionCallback;

import dependencies.Logger;

import farm.soft.cadastre.FieldsApp;
import farm.soft.cadastre.softfarmsupport.helpers.api.ApiCore;
import farm.soft.cadastre.softfarmsupport.helpers.api.HttpClientProvider;

public final class CadastralQueueTask extends J2.j_2 implements I2.a_2 {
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
            I_2 client = HttpClientProvider.getUnsafeOkHttpClient(Boolean.FALSE, 90);
            M_2 requestBuilder = new M_2();
            StringBuilder sb = new StringBuilder("https://api.example/api/open/cadastral/add-to-cadastral-polygon-queue?clientId=");
            sb.append(FieldsApp.regionCode).append("&cadastralNumber=");
            requestBuilder.f(sb.append(this.cadastralNumber).toString());
            N_2 request = requestBuilder.a();
            T_2 response = L_2.d(client, request).b();
            Logger.log("doSaveEmptyNumber: " + this.cadastralNumber + " code: " + response.f);
            return y2.i_2.a;
        }
        ApiCore.INSTANCE.isInternetAvailableF(new ActionCallback(this.cadastralNumber, 3));
        return y2.i_2.a;
    }
}
