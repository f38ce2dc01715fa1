// Stand-in for the Google Mobile Ads SDK's ad-inspector-closed listener (outside code that can't be had here).
package z1;

public interface q_2 {
    void onAdInspectorClosed(d_2 error);
}
