// Stand-in for the game's C++ engine, which owns the native methods of com.dalralor and is not
// rebuilt here. The Robolectric shadows beside this class answer those native methods: each call
// that reaches the engine is kept here with its arguments, and the engine's queries are answered
// from the values a run sets.
package engine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class Engine {

    /** One call that reached the engine. */
    public static final class Call {
        public final String name;
        public final Object[] args;
        public final String thread;

        Call(String name, Object[] args) {
            this.name = name;
            this.args = args;
            this.thread = Thread.currentThread().getName();
        }

        @Override
        public String toString() {
            StringBuilder text = new StringBuilder(name).append('(');
            for (int i = 0; i < args.length; i++) {
                if (i > 0) text.append(", ");
                Object arg = args[i];
                text.append(arg instanceof Object[] ? Arrays.toString((Object[]) arg) : String.valueOf(arg));
            }
            return text.append(')').toString();
        }
    }

    private static final List<Call> calls = new ArrayList<>();

    // What the engine answers; a run sets them.
    public static volatile boolean canHandleTransactionNow;
    public static volatile String[] productIDs;
    public static volatile String[] oneTimePurchaseProductIDs;
    public static volatile boolean skipPauseResumeBackgroundCode;
    public static volatile boolean pmResult;
    public static volatile boolean kipResult;
    public static volatile boolean rvaResult;
    public static volatile boolean appLovinVideoAdResult;
    /** Run inside the engine's surfaceCreated, e.g. to make it take a while. */
    public static volatile Runnable onSurfaceCreated;

    static {
        reset();
    }

    private Engine() {}

    public static synchronized void reset() {
        calls.clear();
        canHandleTransactionNow = true;
        productIDs = new String[0];
        oneTimePurchaseProductIDs = new String[0];
        skipPauseResumeBackgroundCode = false;
        pmResult = true;
        kipResult = true;
        rvaResult = true;
        appLovinVideoAdResult = true;
        onSurfaceCreated = null;
    }

    static synchronized void record(String name, Object... args) {
        calls.add(new Call(name, args));
        Engine.class.notifyAll();
    }

    public static synchronized List<Call> calls() {
        return new ArrayList<>(calls);
    }

    public static synchronized List<Call> calls(String name) {
        List<Call> named = new ArrayList<>();
        for (Call call : calls) {
            if (call.name.equals(name)) named.add(call);
        }
        return named;
    }

    public static Call last(String name) {
        List<Call> named = calls(name);
        return named.isEmpty() ? null : named.get(named.size() - 1);
    }

    public static Call await(String name, long timeoutMillis) {
        return awaitCount(name, 1, timeoutMillis).get(0);
    }

    public static synchronized List<Call> awaitCount(String name, int count, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        List<Call> named = calls(name);
        while (named.size() < count) {
            long left = end - System.currentTimeMillis();
            if (left <= 0) {
                throw new AssertionError("the engine got " + named.size() + " of " + count + " " + name
                        + " calls in " + timeoutMillis + " ms; it got " + calls);
            }
            try {
                Engine.class.wait(left);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            named = calls(name);
        }
        return named;
    }
}
