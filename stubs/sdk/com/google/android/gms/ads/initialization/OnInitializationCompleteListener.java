// Stand-in for the Google Mobile Ads SDK's initialization-complete listener (outside code that can't be had here).
package e2;

public interface c_2 {
    void onInitializationComplete(b_2 initializationStatus);
}
