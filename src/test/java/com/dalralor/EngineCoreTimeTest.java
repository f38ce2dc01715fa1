/*
 * Checks that EngineCore's network-time set-up either records a time from an SNTP answer or, when
 * no answer comes, stays uninitialized and returns fixed fallback results. Each test starts with
 * TrueTime holding no offset, and each ends by resetting the RxJava hooks, so the subscribe hook
 * that the second test installs cannot wrap Singles in later tests. The first test starts
 * MainActivity with a local responder running and polls for the result. The second test calls
 * setupTime directly and waits for the Single it subscribes to to finish.
 */
package com.dalralor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.instacart.library.truetime.TrueTime;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import sntp.SntpResponder;

// setupTime asks time.google.com, which surefire's jdk.net.hosts.file points at 127.0.0.1.
@RunWith(RobolectricTestRunner.class)
public class EngineCoreTimeTest {

    /**
     * TrueTime keeps its offset in a static field, so a time obtained by an earlier test would
     * otherwise count as initialized here.
     */
    @Before
    public void forgetTheTime() throws Exception {
        Field offset = TrueTime.class.getDeclaredField("offset");
        offset.setAccessible(true);
        offset.set(null, null);
    }

    @After
    public void resetRx() {
        RxJavaPlugins.reset();
    }

    /**
     * Invokes a no-argument static method of EngineCore by name, bypassing private access, and
     * returns its boxed result.
     */
    private static Object callPrivate(String name) throws Exception {
        Method method = EngineCore.class.getDeclaredMethod(name);
        method.setAccessible(true);
        return method.invoke(null);
    }

    @Test
    public void startedProgramGetsTheNetworkTime() throws Exception {
        // The responder is closed when the try block ends, so the checks after it read only what
        // was stored. The loop polls every 20 ms for up to 10 s to give the set-up time to answer.
        try (SntpResponder responder = new SntpResponder().start()) {
            Robolectric.buildActivity(MainActivity.class).setup();
            long deadline = System.currentTimeMillis() + 10000;
            while (!EngineCore.isTimeInitialized() && System.currentTimeMillis() < deadline)
                Thread.sleep(20);
        }
        assertTrue(EngineCore.isTimeInitialized());
        long time = (Long) callPrivate("getTime");
        // The engine's time must be within one second of the JVM clock.
        assertTrue(Math.abs(time - System.currentTimeMillis()) < 1000);
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_WEEK), callPrivate("getWeekDay"));
    }

    @Test
    public void withoutAnSntpAnswerTimeStaysUninitialized() throws Exception {
        // wait for the Single that setupTime subscribes to to end
        final CountDownLatch ended = new CountDownLatch(1);
        // Wraps the observer of every subscribed Single so that it forwards each event and counts
        // the latch down on success or error. setupTime's Single reaches one of these two when it
        // ends.
        RxJavaPlugins.setOnSingleSubscribe((single, observer) -> new SingleObserver<Object>() {
            public void onSubscribe(Disposable d) { observer.onSubscribe(d); }
            public void onSuccess(Object value) { observer.onSuccess(value); ended.countDown(); }
            public void onError(Throwable e) { observer.onError(e); ended.countDown(); }
        });
        EngineCore.setupTime();
        // The test fails if the Single has not ended within 10 seconds.
        assertTrue(ended.await(10, TimeUnit.SECONDS));

        assertFalse(EngineCore.isTimeInitialized());
        // With no time set, getTime gives 0 and getWeekDay gives -1.
        assertEquals(0L, callPrivate("getTime"));
        assertEquals(-1, callPrivate("getWeekDay"));
    }
}
