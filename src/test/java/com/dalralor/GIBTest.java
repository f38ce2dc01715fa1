/*
 * Tests GIB, which connects to billing when MainActivity starts and waits until the engine can
 * handle a transaction. It then passes the store price of each of the engine's product IDs through
 * setSU and hands owned purchases to the engine through pm once they are consumed. setUp clears
 * GIB's process-wide static state by reflection, then clears the Engine recorder and
 * BillingClient's static catalogue, owned list, launched flows and response codes, so each test
 * starts from nothing. Tests drive MainActivity through Robolectric and call settle before they
 * check the recorded Engine calls.
 */
package com.dalralor;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.dalralor.b.BillingClientLifecycle;

import engine.Engine;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GIBTest {

    /**
     * The purchase several tests use. Its second to sixth constructor values are the five values
     * assertPm expects as pm's arguments 1 to 5.
     */
    private final Purchase coins = new Purchase("coins", "+500 coins", 500L, "Bought", "Confirmed", "token-coins");
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        GIB.onDestroy(); // a connection an earlier test left open
        // GIB keeps what a set-up found for the life of the process: forget it.
        Field skuDetails = GIB.class.getDeclaredField("skuDetailsListLocal");
        skuDetails.setAccessible(true);
        skuDetails.set(null, null);
        // The ready flag is an AtomicBoolean on the object held in updateListener. Setting it to
        // false keeps a set-up finished by an earlier test from counting here.
        Field listener = GIB.class.getDeclaredField("updateListener");
        listener.setAccessible(true);
        Field ready = listener.get(null).getClass().getDeclaredField("setupIABInternalIsGameIABReady");
        ready.setAccessible(true);
        ((AtomicBoolean) ready.get(listener.get(null))).set(false);
        // Returns the recorder to its defaults. The BillingClient lines that follow leave an empty
        // catalogue, nothing owned, no launched flows and OK for both query and consume.
        Engine.reset();
        BillingClient.catalogue.clear();
        BillingClient.owned.clear();
        BillingClient.flowsLaunched.clear();
        BillingClient.queryResponseCode = BillingClient.OK;
        BillingClient.consumeResponseCode = BillingClient.OK;
    }

    @Test
    public void setUpWaitsForTheEngineGivesItThePricesOfItsProductsThenTakesOwnedPurchases() throws Exception {
        // While canHandleTransactionNow is false, GIB keeps checking it. The test waits for the
        // second check, requires that check to run on the GL thread, and confirms that
        // getProductIDs has not been called yet.
        Engine.canHandleTransactionNow = false;
        Engine.productIDs = new String[] {"gems", "coins", "sword"};
        BillingClient.catalogue.put("coins", "$1.99");
        BillingClient.catalogue.put("gems", "$0.99");
        BillingClient.owned.add(coins);
        start();

        List<Engine.Call> checks = Engine.awaitCount("canHandleTransactionNow", 2, 5000);
        assertTrue(checks.get(1).thread.startsWith("GLThread"));
        assertNull(Engine.last("getProductIDs"));
        Engine.canHandleTransactionNow = true;
        settle();

        // Only priced IDs get setSU, so "sword" gets none. The order follows productIDs, with gems
        // before coins, not the order in which the catalogue was filled.
        assertEquals("[setSU(gems, $0.99), setSU(coins, $1.99)]", Engine.calls("setSU").toString());
        assertPm("coins", "+500 coins", 500L, "Bought", "Confirmed");
    }

    @Test(expected = IllegalArgumentException.class)
    public void onCreateRefusesAnActivityWithoutAGLThread() {
        // A plain Activity has no GL thread, so onCreate throws IllegalArgumentException.
        GIB.onCreate(Robolectric.buildActivity(Activity.class).get());
    }

    @Test
    public void aFailedQueryUpdatesNothing() throws Exception {
        Engine.productIDs = new String[] {"gems"};
        BillingClient.catalogue.put("gems", "$0.99");
        // Any query code other than OK counts as a failed query here.
        BillingClient.queryResponseCode = 2; // the store is unavailable
        start();
        settle();

        // After the failed query GIB knows no products, so setSU is never called and even the
        // priced "gems" launches no flow.
        GIB.makePurchase("gems");
        assertEquals("[]", Engine.calls("setSU").toString());
        assertEquals("[]", BillingClient.flowsLaunched.toString());
    }

    @Test
    public void makePurchaseLaunchesTheFlowOfAKnownIdOnlyAndTheUnpaidStoreGrantsNothing() throws Exception {
        Engine.productIDs = new String[] {"gems", "coins"};
        BillingClient.catalogue.put("gems", "$0.99");
        BillingClient.catalogue.put("coins", "$1.99");
        start();
        settle();

        // Only the queried "coins" launches a flow. "shield" is not among productIDs, so it
        // launches nothing, and a launched flow alone does not reach pm.
        GIB.makePurchase("coins");
        GIB.makePurchase("shield");
        settle();

        assertEquals("[coins]", BillingClient.flowsLaunched.toString());
        assertNull(Engine.last("pm"));
    }

    @Test
    public void aPaidPurchaseIsConsumedBeforeTheEngineGetsIt() throws Exception {
        Engine.productIDs = new String[] {"coins"};
        BillingClient.catalogue.put("coins", "$1.99");
        start();
        settle();
        // The lifecycle is the application-wide instance. The test calls its onPurchasesUpdated as
        // the store would after a payment.
        BillingClientLifecycle lifecycle = BillingClientLifecycle.getInstance(controller.get().getApplication());

        // The user pays in the billing flow (test code only), but the store fails to consume it.
        BillingClient.owned.add(coins);
        // With a failing consume code, pm is not called and the purchase stays owned. With OK on
        // the retry, it is consumed and only then passed to pm.
        BillingClient.consumeResponseCode = 6;
        lifecycle.onPurchasesUpdated(BillingClient.OK, Collections.singletonList(coins));
        settle();
        assertNull(Engine.last("pm"));
        assertEquals(Collections.singletonList(coins), BillingClient.owned);

        BillingClient.consumeResponseCode = BillingClient.OK;
        lifecycle.onPurchasesUpdated(BillingClient.OK, Collections.singletonList(coins));
        settle();
        assertPm("coins", "+500 coins", 500L, "Bought", "Confirmed");
        assertTrue(BillingClient.owned.isEmpty());
    }

    @Test
    public void onResumeQueriesPurchasesOnlyWhenConnectedAndTheEngineCanHandleThemAndOnDestroyDisconnects() throws Exception {
        BillingClient.owned.add(coins); // no products, so the set-up takes no purchases
        controller = Robolectric.buildActivity(MainActivity.class).create().start().resume(); // not yet connected
        settle();
        assertNull(Engine.last("pm"));

        // Now connected, but the engine cannot take a transaction, so resuming queries nothing.
        Engine.canHandleTransactionNow = false;
        controller.pause().resume();
        settle();
        assertNull(Engine.last("pm"));

        // With both conditions met, resuming hands the owned coins purchase to pm.
        Engine.canHandleTransactionNow = true;
        controller.pause().resume();
        settle();
        assertPm("coins", "+500 coins", 500L, "Bought", "Confirmed");

        BillingClientLifecycle lifecycle = BillingClientLifecycle.getInstance(controller.get().getApplication());
        // While connected the response code is OK. Destroying the activity disconnects, and the
        // code becomes SERVICE_DISCONNECTED.
        assertEquals(BillingClient.OK, lifecycle.getBillingClientResponseCode());
        controller.pause().stop().destroy();
        assertEquals(BillingClient.SERVICE_DISCONNECTED, lifecycle.getBillingClientResponseCode());
    }

    /**
     * Keeps the controller so that settle can post to the activity's GL thread.
     */
    private void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle(); // the connection is set up
    }

    /**
     * Requires exactly one pm call, with false as its first argument and the purchase's five
     * values after it. If the count is wrong, the failure message lists the calls.
     */
    private static void assertPm(Object... args) {
        List<Engine.Call> pm = Engine.calls("pm");
        assertEquals(pm.toString(), 1, pm.size());
        assertEquals(Arrays.asList(args), Arrays.asList(pm.get(0).args).subList(1, 6));
        assertEquals(false, pm.get(0).args[0]);
    }

    // Lets what is under way finish: GIB's thread that waits for the engine, then the main and GL threads in turn.
    private void settle() throws InterruptedException {
        // Idles the main looper first. Then, for each thread that has a frame in class GIB$1$1, it
        // joins that thread for up to five seconds; the break stops scanning that thread's frames
        // after the first match.
        shadowOf(Looper.getMainLooper()).idle();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            for (StackTraceElement frame : thread.getStackTrace()) {
                if (frame.getClassName().equals(GIB.class.getName() + "$1$1")) {
                    thread.join(5000);
                    break;
                }
            }
        }
        // Two rounds, because work on one thread may post to the other. Each round drains the main
        // looper, then waits for a no-op posted to the GL thread, which runs after the GL tasks
        // queued before it. The final idle runs whatever the last GL task posted.
        for (int i = 0; i < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            CountDownLatch gl = new CountDownLatch(1);
            controller.get().runOnGLThread(gl::countDown);
            assertTrue(gl.await(5, SECONDS));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
