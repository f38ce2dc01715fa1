// Stand-in for the Facebook SDK's CallbackManager (outside code that can't be had here).
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands the result of an activity the SDK started (login, dialogs) to the callback registered for
 * its request code. The result Intent decides: RESULT_CANCELED is a cancel, an EXTRA_ERROR (or no
 * data) an error, anything else a success read from its extras.
 */
public class CallbackManager {

    public static final String EXTRA_ERROR = "com.facebook.error";

    public interface ResultReader<RESULT> {
        RESULT read(Intent data);
    }

    private final Map<Integer, Delivery<?>> callbacks = new HashMap<>();

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    public <RESULT> void registerCallback(int requestCode, FacebookCallback<RESULT> callback,
                                          ResultReader<RESULT> reader) {
        callbacks.put(requestCode, new Delivery<>(callback, reader));
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        Delivery<?> delivery = callbacks.get(requestCode);
        if (delivery == null) {
            return false;
        }
        delivery.deliver(resultCode, data);
        return true;
    }

    private static final class Delivery<RESULT> {
        private final FacebookCallback<RESULT> callback;
        private final ResultReader<RESULT> reader;

        Delivery(FacebookCallback<RESULT> callback, ResultReader<RESULT> reader) {
            this.callback = callback;
            this.reader = reader;
        }

        void deliver(int resultCode, Intent data) {
            if (resultCode == Activity.RESULT_CANCELED) {
                callback.onCancel();
            } else if (data == null || data.hasExtra(EXTRA_ERROR)) {
                callback.onError(new FacebookException(data == null ? "no result" : data.getStringExtra(EXTRA_ERROR)));
            } else {
                callback.onSuccess(reader.read(data));
            }
        }
    }
}
