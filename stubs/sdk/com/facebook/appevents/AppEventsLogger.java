// Stand-in for the Facebook SDK's AppEventsLogger (outside code that can't be had here).
package com.facebook.appevents;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Logs the app's activation and deactivation; the logged events are kept in {@link #loggedEvents}. */
public class AppEventsLogger {

    public static final String EVENT_ACTIVATE_APP = "activateApp";
    public static final String EVENT_DEACTIVATE_APP = "deactivateApp";

    public static final List<String> loggedEvents = Collections.synchronizedList(new ArrayList<String>());

    public static void activateApp(Application application) {
        loggedEvents.add(EVENT_ACTIVATE_APP);
    }

    public static void deactivateApp(Context context) {
        loggedEvents.add(EVENT_DEACTIVATE_APP);
    }
}
