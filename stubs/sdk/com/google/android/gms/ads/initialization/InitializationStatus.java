// Stand-in for the Google Mobile Ads SDK's initialization status (outside code that can't be had here).
package e2;

import java.util.Map;

public class b_2 {
    private final Map<String, a_2> adapterStatuses;

    public b_2(Map<String, a_2> adapterStatuses) {
        this.adapterStatuses = adapterStatuses;
    }

    public Map<String, a_2> a() {
        return adapterStatuses;
    }
}
