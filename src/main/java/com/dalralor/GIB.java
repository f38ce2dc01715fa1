package com.dalralor;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.BillingFlowParams;
import com.dalralor.b.BillingClientLifecycle;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class GIB {

    // TAG for Log
    private static final String TAG = GIB.class.getSimpleName();

    // BillingClientLifecycle instance
    private static BillingClientLifecycle billingClientLifecycle;

    // Weak reference to the current Activity.
    private static WeakReference<Activity> s_activity;

    // SKU details returned by the server.
    private static List<SkuDetails> skuDetailsListLocal;

    // Receives the events of the BillingClientLifecycle.
    private static BillingClientLifecycle.BillingUpdatesListener updateListener = new BillingClientLifecycle.BillingUpdatesListener() {
        AtomicBoolean setupIABInternalIsGameIABReady = new AtomicBoolean();
        String[] setupIABInternalProductIDs = null;
        @Override
        public void onBillingClientSetupFinished() {
            final ReentrantLock lock = new ReentrantLock();
            final Condition condition = lock.newCondition();
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    lock.lock(); // Engine wait loop with 500 intervals.
                    try {
                        while (!setupIABInternalIsGameIABReady.get()) {
                            try {
                                Thread.sleep(500);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            runOnGLThread(new Runnable() {
                                @Override
                                public void run() {
                                    boolean isTransactionReady = EngineCore.canHandleTransactionNow();
                                    lock.lock();
                                    try {
                                        if (isTransactionReady) {
                                            setupIABInternalProductIDs = EngineCore.getProductIDs();
                                        }
                                        setupIABInternalIsGameIABReady.set(isTransactionReady);
                                        condition.signalAll(); // Wake the waiting loop to check the state again.
                                    } finally {
                                        lock.unlock();
                                    }
                                }
                            });
                            try {
                                condition.await(); // Wait for the engine check on the GL thread.
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    } finally {
                        lock.unlock();
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            final List<String> productSKUs = Arrays.asList(setupIABInternalProductIDs);
                            billingClientLifecycle.querySkuDetails("inapp", productSKUs, new BillingClientLifecycle.MySkuDetailsResponseListener() {
                                @Override
                                public void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList) {

                                    if (responseCode != 0) {
                                        // Unsuccessful query; nothing to update.
                                    }else if(skuDetailsList != null && skuDetailsList.size() > 0) {
                                        skuDetailsListLocal = skuDetailsList; // Updates the Sku details list with server values.
                                        for (String productId: productSKUs) {
                                            for(SkuDetails skuDetails: skuDetailsList) {
                                                if(productId.equals(skuDetails.getSku())) { // matched the SKU on Java and Google's server
                                                    // Update the price to local one from server.
                                                    EngineCore.setSU(skuDetails.getSku(), skuDetails.getPrice());
                                                }
                                            }
                                        }

                                        billingClientLifecycle.queryPurchases();
                                    }
                                }
                            });
                        }
                    });
                }
            });
            thread.start();
        }

        @Override
        public void onConsumeFinished(String purchaseToken, int responseCode) {
            // Tell Engine the purchase token of the game if it succeeded
            if (responseCode == 0) {
                Purchase purchase = consumingPurchases.get(purchaseToken);
                if (purchase != null) {

                    EngineCore.pm(
                            false,
                            purchase.getSkus().get(0),
                            purchase.a(),
                            purchase.getPurchaseTime(),
                            purchase.b(),
                            purchase.e()
                    );

                    consumingPurchases.remove(purchaseToken);
                } else {
                    Log.e(TAG, "Programming error for purchase: " + purchase);
                }
            } else {
                Log.e(TAG, "Error while consuming: " + responseCode);
            }
        }

        // This is called as a Callback when there is a Purchase update event.
        @Override
        public void onPurchasesUpdated(List<Purchase> purchaseList) {
            // Process the purchases on the GL thread.
            runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    handlePur(purchaseList);
                }
            });
        }
    };

    private static Map<String, Purchase> consumingPurchases = new HashMap<String, Purchase>();

    private static Activity getActivity() {
        return s_activity.get();
    }

    private static void handlePur(List<Purchase> purchaseList)
    {
        if (purchaseList.isEmpty()) {
            return;
        }

        if (!purchaseList.isEmpty()) {
            try{
                for (Purchase purchase : purchaseList) {
                    // We keep track of the purchases that are currently being processed by this app.
                    consumingPurchases.put(purchase.getPurchaseToken(), purchase);
                    billingClientLifecycle.consumePurchase(purchase.getPurchaseToken());
                }
            }
            catch (NullPointerException e) {e.printStackTrace(); }
            catch (IllegalStateException e) {e.printStackTrace(); }
        }
    }

    // This can be externally called from Game Engine. The callback procedure is onPurchasesUpdated
    public static void makePurchase(final String sku) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(billingClientLifecycle != null && skuDetailsListLocal != null) {
                    for (SkuDetails skuDetails : skuDetailsListLocal) {
                        if (skuDetails.getSku().equals(sku)) {
                            Activity activity = s_activity.get();
                            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                    .setSkuDetails(skuDetails)
                                    .build();
                            billingClientLifecycle.launchBillingFlow(activity, flowParams);
                        }
                    }
                }
            }
        });
    }

    // Called from the Activity's onCreate. Initialize connection with GooglePlay api.
    public static void onCreate(Activity activity) {
        // The activity must be our implementation Activity that has GL thread.
        if (!(activity instanceof AndroidActivityWithGLThread)) {
            throw new IllegalArgumentException("Must inherit from AndroidActivityWithGLThead");
        }

        s_activity = new WeakReference<Activity>(activity);

        billingClientLifecycle = BillingClientLifecycle.getInstance(activity.getApplication());
        billingClientLifecycle.setBillingUpdatesListener(updateListener);
        billingClientLifecycle.create();
    }

    // Called from OnDestroy. Destroy the BillingClientLifecycle object and communication with the GooglePlay API
    public static void onDestroy() {

        if(billingClientLifecycle!=null) {
            billingClientLifecycle.destroy();
            billingClientLifecycle = null;
        }
    }

    // Called from OnResume. Handle the UI Updates for purchases made externally from the app.
    public static void onResume() {

        if(billingClientLifecycle!=null) {
            // Resumes app querying all the purchases made not within the scope of the app itself
            if(billingClientLifecycle.getBillingClientResponseCode() == 0 && EngineCore.canHandleTransactionNow()) {
                billingClientLifecycle.queryPurchases();
            }
        }
    }

    // Run the Runnable object on GL thread
    private static void runOnGLThread(Runnable runnable) {
        Activity activity = s_activity.get();
        if (activity != null) {
            ((AndroidActivityWithGLThread)activity).runOnGLThread(runnable);
        }
    }

    // Run the Runnable object on UI thread
    private static void runOnUiThread(Runnable runnable) {
        Activity activity = s_activity.get();
        if (activity != null) {
            activity.runOnUiThread(runnable);
        }
    }

    @Deprecated
    public static void onCreate(Activity activity, String googlePlayPublicKey) {
        // The activity must be our implementation Activity that has GL thread.
        if (!(activity instanceof AndroidActivityWithGLThread)) {
            throw new IllegalArgumentException("Must inherit from AndroidActivityWithGLThead");
        }

        s_activity = new WeakReference<Activity>(activity);

        billingClientLifecycle = BillingClientLifecycle.getInstance(activity.getApplication());
        billingClientLifecycle.setBillingUpdatesListener(updateListener);
        billingClientLifecycle.create();
    }
};
