// Stand-in for the Google Play Billing library's billing client and the Play Store behind it
// (outside code that can't be had here).
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A connection to the store. Every answer comes asynchronously on the main thread. The store is
 * not here: its catalogue, the purchases the user owns and the answers it gives to queries and
 * consumes are what a run sets in the static fields below. It answers unpaid: a launched billing
 * flow ends with no purchase, and the user owns nothing unless test code puts a purchase in
 * {@link #owned}.
 */
public class BillingClient {

    public static final int OK = 0;
    public static final int USER_CANCELED = 1;
    public static final int ITEM_NOT_OWNED = 8;
    public static final int SERVICE_DISCONNECTED = -1;

    public static final String INAPP = "inapp";

    /** The store's catalogue of in-app products: sku -> price. */
    public static final Map<String, String> catalogue = new LinkedHashMap<String, String>();
    /** The in-app purchases the user owns and has not consumed. */
    public static final List<Purchase> owned = new ArrayList<Purchase>();
    /** What the store answers to sku details and purchases queries (OK, or an error code). */
    public static volatile int queryResponseCode = OK;
    /** What the store answers to consuming an owned purchase (OK, or an error code). */
    public static volatile int consumeResponseCode = OK;
    /** The skus of the billing flows launched, in order (the purchase screens the store showed). */
    public static final List<String> flowsLaunched = new ArrayList<String>();

    public interface ConnectionListener {
        void onBillingSetupFinished(int responseCode);
    }

    /** Told of the purchases a billing flow ends with. */
    public interface PurchasesUpdatedListener {
        void onPurchasesUpdated(int responseCode, List<Purchase> purchases);
    }

    public interface SkuDetailsResponseListener {
        void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList);
    }

    public interface PurchasesResponseListener {
        void onPurchasesResponse(int responseCode, List<Purchase> purchases);
    }

    public interface ConsumeResponseListener {
        void onConsumeResponse(int responseCode, String purchaseToken);
    }

    private final Handler mainHandler;
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private boolean ready;

    public BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public void startConnection(final ConnectionListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                listener.onBillingSetupFinished(OK);
            }
        });
    }

    public void endConnection() {
        ready = false;
    }

    public boolean isReady() {
        return ready;
    }

    public void querySkuDetailsAsync(final String type, final List<String> skus, final SkuDetailsResponseListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (queryResponseCode != OK) {
                    listener.onSkuDetailsResponse(queryResponseCode, null);
                    return;
                }
                List<SkuDetails> details = new ArrayList<SkuDetails>();
                for (String sku : skus) {
                    if (INAPP.equals(type) && catalogue.containsKey(sku)) {
                        details.add(new SkuDetails(sku, catalogue.get(sku)));
                    }
                }
                listener.onSkuDetailsResponse(OK, details);
            }
        });
    }

    public void queryPurchasesAsync(final PurchasesResponseListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (queryResponseCode != OK) {
                    listener.onPurchasesResponse(queryResponseCode, null);
                } else {
                    listener.onPurchasesResponse(OK, new ArrayList<Purchase>(owned));
                }
            }
        });
    }

    public void consumeAsync(final String purchaseToken, final ConsumeResponseListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                int responseCode = ITEM_NOT_OWNED;
                for (Iterator<Purchase> it = owned.iterator(); it.hasNext(); ) {
                    if (it.next().getPurchaseToken().equals(purchaseToken)) {
                        responseCode = consumeResponseCode;
                        if (responseCode == OK) {
                            it.remove();
                        }
                        break;
                    }
                }
                listener.onConsumeResponse(responseCode, purchaseToken);
            }
        });
    }

    /** Shows the purchase screen of the product; the user leaves it without paying. */
    public void launchBillingFlow(Activity activity, BillingFlowParams params) {
        flowsLaunched.add(params.skuDetails.getSku());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                purchasesUpdatedListener.onPurchasesUpdated(USER_CANCELED, null);
            }
        });
    }
}
