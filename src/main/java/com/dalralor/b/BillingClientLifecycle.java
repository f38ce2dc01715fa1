/*
 * Keeps a lazily created singleton around a single BillingClient: create builds the client when
 * missing and starts connecting, the client then calls back into this same object for setup and
 * for purchases, and each answer is passed on to the one BillingUpdatesListener. The query,
 * consume and launch methods use the client directly, so they need create to have run; destroy
 * ends the connection and drops the client, so a later create starts with a fresh one.
 */
package com.dalralor.b;

import android.app.Activity;
import android.app.Application;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.BillingFlowParams;

import java.util.List;

// Keeps the one connection of the app to the store and reports what the store answers to a BillingUpdatesListener.
public class BillingClientLifecycle implements BillingClient.ConnectionListener, BillingClient.PurchasesUpdatedListener {

    // Receives the events of the BillingClientLifecycle.
    public interface BillingUpdatesListener {
        void onBillingClientSetupFinished();
        void onConsumeFinished(String purchaseToken, int responseCode);
        void onPurchasesUpdated(List<Purchase> purchases);
    }

    // Receives the answer to querySkuDetails.
    public interface MySkuDetailsResponseListener {
        void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList);
    }

    /**
     * volatile makes the double-checked locking in getInstance hold: a thread that sees a non-null
     * INSTANCE also sees it fully constructed.
     */
    private static volatile BillingClientLifecycle INSTANCE;

    private BillingClient billingClient;

    /**
     * Called without a null check by the setup, purchase-query, consume and purchases-updated
     * callbacks, so it must be set before create.
     */
    private BillingUpdatesListener billingUpdatesListener;

    // Response code of the connection set-up; SERVICE_DISCONNECTED while not connected.
    private int billingClientResponseCode = BillingClient.SERVICE_DISCONNECTED;

    // The one instance of the application.
    public static BillingClientLifecycle getInstance(Application app) {
        if (INSTANCE == null) {
            synchronized (BillingClientLifecycle.class) {
                // Checked again under the lock so two threads that both saw null create only one
                // instance.
                if (INSTANCE == null) {
                    INSTANCE = new BillingClientLifecycle();
                }
            }
        }
        return INSTANCE;
    }

    public void setBillingUpdatesListener(BillingUpdatesListener listener) {
        billingUpdatesListener = listener;
    }

    // Connects to the store; onBillingClientSetupFinished follows once connected.
    public void create() {
        if (billingClient == null) {
            billingClient = new BillingClient(this);
        }
        // A client already ready is left alone, so repeated create calls do not reconnect.
        if (!billingClient.isReady()) {
            billingClient.startConnection(this);
        }
    }

    // Ends the connection to the store.
    public void destroy() {
        if (billingClient != null) {
            if (billingClient.isReady()) {
                billingClient.endConnection();
            }
            // Dropped so the next create builds a new client instead of reusing this one.
            billingClient = null;
        }
        billingClientResponseCode = BillingClient.SERVICE_DISCONNECTED;
    }

    public int getBillingClientResponseCode() {
        return billingClientResponseCode;
    }

    @Override
    public void onBillingSetupFinished(int responseCode) {
        // Stored whatever the outcome, while the listener hears only OK; a failed setup shows only
        // through getBillingClientResponseCode.
        billingClientResponseCode = responseCode;
        if (responseCode == BillingClient.OK) {
            billingUpdatesListener.onBillingClientSetupFinished();
        }
    }

    public void querySkuDetails(String type, List<String> skus, final MySkuDetailsResponseListener listener) {
        billingClient.querySkuDetailsAsync(type, skus, new BillingClient.SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList) {
                listener.onSkuDetailsResponse(responseCode, skuDetailsList);
            }
        });
    }

    // Asks the store for the purchases the user owns; they go to onPurchasesUpdated.
    public void queryPurchases() {
        billingClient.queryPurchasesAsync(new BillingClient.PurchasesResponseListener() {
            @Override
            public void onPurchasesResponse(int responseCode, List<Purchase> purchases) {
                // A non-OK answer is dropped without telling the listener.
                if (responseCode == BillingClient.OK) {
                    billingUpdatesListener.onPurchasesUpdated(purchases);
                }
            }
        });
    }

    public void consumePurchase(String purchaseToken) {
        billingClient.consumeAsync(purchaseToken, new BillingClient.ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(int responseCode, String purchaseToken) {
                // Reported for every response code, so the listener must check it for success.
                billingUpdatesListener.onConsumeFinished(purchaseToken, responseCode);
            }
        });
    }

    public void launchBillingFlow(Activity activity, BillingFlowParams params) {
        billingClient.launchBillingFlow(activity, params);
    }

    // The purchases a billing flow ends with.
    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        // Ignores non-OK codes and a null list, so the listener only ever receives a real list.
        if (responseCode == BillingClient.OK && purchases != null) {
            billingUpdatesListener.onPurchasesUpdated(purchases);
        }
    }
}
