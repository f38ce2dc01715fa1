// Stand-in for the Audience Network SDK's AdSettings (outside code that can't be had here).
package com.facebook.ads;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class AdSettings {
    /** Device hashes marked as test devices. */
    public static final Set<String> testDevices = ConcurrentHashMap.newKeySet();

    public static void addTestDevice(String deviceHash) {
        testDevices.add(deviceHash);
    }
}
