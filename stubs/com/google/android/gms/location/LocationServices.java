// Stand-in for play-services-location (not served here): entry points of the fused location provider, handed on to android.location.LocationManager.
package com.google.android.gms.location;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.IAccountAccessor;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.Set;

/**
 * Serves the fused location API without Google Play services, unlike the library, which binds to
 * the Play services process. A GoogleApiClient built with API gets a LocalClient that only keeps
 * the Context, and FusedLocationApi passes requests and removals to LocationUpdates with that
 * Context.
 */
public final class LocationServices {
    private static final Api.ClientKey<LocalClient> CLIENT_KEY = new Api.ClientKey<>();

    /**
     * The API to add to a GoogleApiClient. Its client connects at once and needs no Google Play
     * services: it only keeps the Context for FusedLocationApi.
     */
    public static final Api<Api.ApiOptions.NoOptions> API =
            new Api<>("LocationServices.API", new LocalClientBuilder(), CLIENT_KEY);

    /** The GoogleApiClient form of the fused provider; the client must be connected. */
    public static final FusedLocationProviderApi FusedLocationApi = new GoogleApiClientFusedApi();

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new FusedLocationProviderClient(activity);
    }

    private static Context contextOf(GoogleApiClient client) {
        if (!client.isConnected()) throw new IllegalStateException("GoogleApiClient is not connected yet.");
        LocalClient local = client.getClient(CLIENT_KEY);
        if (local == null) throw new IllegalStateException("GoogleApiClient is not configured to use LocationServices.API");
        return local.context;
    }

    /** As the fused provider does, a request made through a client ends when the client disconnects. */
    private static Context contextOf(GoogleApiClient client, Object receiver) {
        Context context = contextOf(client);
        client.getClient(CLIENT_KEY).receivers.add(receiver);
        return context;
    }

    private static final class GoogleApiClientFusedApi implements FusedLocationProviderApi {
        @Override
        public PendingResult<Status> requestLocationUpdates(GoogleApiClient client, LocationRequest request,
                LocationListener listener) {
            LocationUpdates.request(contextOf(client, listener), request, listener, Looper.myLooper());
            // Returns success at once, with no call to Play services behind it as in the library.
            return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
        }

        @Override
        public PendingResult<Status> removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
            contextOf(client);
            LocationUpdates.remove(listener);
            return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
        }
    }

    private static final class LocalClientBuilder extends Api.AbstractClientBuilder<LocalClient, Api.ApiOptions.NoOptions> {
        @Override
        public LocalClient buildClient(Context context, Looper looper, ClientSettings settings,
                Api.ApiOptions.NoOptions options, GoogleApiClient.ConnectionCallbacks callbacks,
                GoogleApiClient.OnConnectionFailedListener failedListener) {
            return new LocalClient(context, looper, callbacks::onConnected);
        }

        @Override
        public LocalClient buildClient(Context context, Looper looper, ClientSettings settings,
                Api.ApiOptions.NoOptions options, com.google.android.gms.common.api.internal.ConnectionCallbacks callbacks,
                com.google.android.gms.common.api.internal.OnConnectionFailedListener failedListener) {
            return new LocalClient(context, looper, callbacks::onConnected);
        }
    }

    /**
     * The GoogleApiClient side of the API: no service to bind. Like a GMS client it reports the
     * binding (on the client's handler thread), then, asked for its remote service, says connected.
     */
    private static final class LocalClient implements Api.Client {
        final Context context;
        private final Handler handler;
        private final java.util.function.Consumer<android.os.Bundle> onConnected;
        private volatile boolean connected;
        final Set<Object> receivers = java.util.concurrent.ConcurrentHashMap.newKeySet();

        LocalClient(Context context, Looper looper, java.util.function.Consumer<android.os.Bundle> onConnected) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            this.handler = new Handler(looper != null ? looper : Looper.getMainLooper());
            this.onConnected = onConnected;
        }

        @Override
        public void connect(BaseGmsClient.ConnectionProgressReportCallbacks callbacks) {
            handler.post(() -> {
                connected = true;
                callbacks.onReportServiceBinding(ConnectionResult.RESULT_SUCCESS);
            });
        }

        @Override
        public void disconnect() {
            connected = false;
            receivers.forEach(LocationUpdates::remove);
            receivers.clear();
        }

        @Override
        public void disconnect(String reason) {
            disconnect();
        }

        @Override
        public boolean isConnected() {
            return connected;
        }

        @Override
        public boolean isConnecting() {
            return false;
        }

        @Override
        public int getMinApkVersion() {
            // Reports no minimum Play services APK version, where a library client names the
            // version it needs.
            return 0;
        }

        @Override
        public Intent getSignInIntent() {
            return null;
        }

        @Override
        public IBinder getServiceBrokerBinder() {
            // Gives no service broker binder, since no service is bound.
            return null;
        }

        @Override
        public String getEndpointPackageName() {
            return context.getPackageName();
        }

        @Override
        public String getLastDisconnectMessage() {
            return null;
        }

        @Override
        public Set<Scope> getScopesForConnectionlessNonSignIn() {
            return Collections.emptySet();
        }

        @Override
        public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        }

        @Override
        public void getRemoteService(IAccountAccessor accountAccessor, Set<Scope> scopes) {
            handler.post(() -> {
                if (connected) onConnected.accept(null);
            });
        }

        @Override
        public void onUserSignOut(BaseGmsClient.SignOutCallbacks callbacks) {
            callbacks.onSignOutComplete();
        }

        @Override
        public boolean providesSignIn() {
            return false;
        }

        @Override
        public boolean requiresAccount() {
            return false;
        }

        @Override
        public boolean requiresGooglePlayServices() {
            // Says Google Play services are not needed, unlike the library's location client,
            // which requires them.
            return false;
        }

        @Override
        public boolean requiresSignIn() {
            return false;
        }

        @Override
        public Feature[] getAvailableFeatures() {
            return new Feature[0];
        }

        @Override
        public Feature[] getRequiredFeatures() {
            return new Feature[0];
        }
    }
}
