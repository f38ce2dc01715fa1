// Stand-in for the Google Mobile Ads SDK's initialization status (outside code that can't be had here).
package com.google.android.gms.ads.initialization;

import java.util.Map;

public class InitializationStatus {
    private final Map<String, AdapterStatus> adapterStatuses;

    public InitializationStatus(Map<String, AdapterStatus> adapterStatuses) {
        this.adapterStatuses = adapterStatuses;
    }

    public Map<String, AdapterStatus> getAdapterStatusMap() {
        return adapterStatuses;
    }
}
