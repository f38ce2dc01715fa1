// Stand-in for the Google Mobile Ads SDK's full-screen content callback (outside code that can't be had here).
package z1;

public abstract class m_2 {
    public abstract void onAdDismissedFullScreenContent();

    public abstract void onAdFailedToShowFullScreenContent(b_2 adError);

    public abstract void onAdShowedFullScreenContent();
}
