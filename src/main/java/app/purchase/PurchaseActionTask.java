/*
 * Deferred actions on a PurchaseManager, run through Function0 and chosen by variant. Variant 0
 * first starts the timed purchase-history query and then closes the manager's billing client step
 * by step. It unregisters both receivers, detaches the service-connection listener under its lock,
 * unbinds a bound service, and shuts down the executor. Variant 1 and any other value each show a
 * toast on the manager's activity, one about a missing item and the other about unsupported
 * subscriptions.
 */
package app.purchase;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingLogger;
import com.android.billingclient.api.ReceiverRegistry;
import com.android.billingclient.api.ReceiverWrapper;
import com.android.billingclient.api.ServiceConnectionHolder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.widget.Toast;

import com.google.android.gms.internal.play_billing.zzb;

import java.util.concurrent.ExecutorService;

import kotlin.Unit;

public final class PurchaseActionTask extends Lambda implements Function0 {
    public final PurchaseManager alsoThis;
    public final int variant;

    public PurchaseActionTask(PurchaseManager manager, int i) {
        super(0);
        this.variant = i;
        this.alsoThis = manager;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                PurchaseManager purchaseManager = this.alsoThis;
                purchaseManager.queryPurchasesWithTimeout();
                BillingClientImpl billingFlowLauncher = purchaseManager.billingClient;
                // With no billing client, nothing is closed and Unit is still returned.
                if (billingFlowLauncher != null) {
                    billingFlowLauncher.logSimple(BillingLogger.createSimpleLogEvent(12));
                    try {
                        // Each teardown step checks its own field, so a client that was only
                        // partly set up is closed as far as it got.
                        if (billingFlowLauncher.registry != null) {
                            ReceiverRegistry receiverRegistry = billingFlowLauncher.registry;
                            ReceiverWrapper receiverWrapper = (ReceiverWrapper) receiverRegistry.first;
                            Context context = (Context) receiverRegistry.context;
                            receiverWrapper.unregister(context);
                            ((ReceiverWrapper) receiverRegistry.second).unregister(context);
                        }
                        if (billingFlowLauncher.serviceConnection != null) {
                            ServiceConnectionHolder serviceConnectionHolder = billingFlowLauncher.serviceConnection;
                            Object obj = serviceConnectionHolder.lock;
                            // The holder's lock guards listener and disconnected, so both change
                            // together for any code that reads them under the same lock.
                            synchronized (obj) {
                                serviceConnectionHolder.listener = null;
                                serviceConnectionHolder.disconnected = true;
                            }
                        }
                        // Unbinding needs both a connection and a service. serviceConnection is
                        // nulled afterwards so a repeated close does not unbind again.
                        if (!(billingFlowLauncher.serviceConnection == null || billingFlowLauncher.service == null)) {
                            zzb.zzj("BillingClient", "Unbinding from service.");
                            billingFlowLauncher.context.unbindService(billingFlowLauncher.serviceConnection);
                            billingFlowLauncher.serviceConnection = null;
                        }
                        billingFlowLauncher.service = null;
                        ExecutorService executorService = billingFlowLauncher.executorService;
                        if (executorService != null) {
                            // shutdownNow interrupts running tasks and discards queued ones. The
                            // field is then nulled so later code sees no executor.
                            executorService.shutdownNow();
                            billingFlowLauncher.executorService = null;
                        }
                    } catch (Exception e) {
                        zzb.zzl("BillingClient", "There was an exception while ending connection!", e);
                    } finally {
                        // The finally block sets state to 3 even when a step above threw, so the
                        // client ends in that state on every path.
                        billingFlowLauncher.state = 3;
                    }
                }
                return Unit.INSTANCE;
            case 1:
                PurchaseManager purchaseManager2 = this.alsoThis;
                // Toast duration 0 is LENGTH_SHORT; the subscription message below uses 1,
                // LENGTH_LONG.
                Toast.makeText(purchaseManager2.activity, "Purchase Item not found", 0).show();
                return Unit.INSTANCE;
            default:
                PurchaseManager purchaseManager3 = this.alsoThis;
                Toast.makeText(purchaseManager3.activity, "Sorry Subscription no Supported. Pleas Update Play Store", 1).show();
                return Unit.INSTANCE;
        }
    }
}
