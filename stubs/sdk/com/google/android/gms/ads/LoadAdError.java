// Stand-in for the Google Mobile Ads SDK's load ad error (outside code that can't be had here).
package z1;

public class n_2 {
    private final String message;

    public n_2(String message) {
        this.message = message;
    }

    public String c() {
        return message;
    }
}
