// Stand-in for the Google Mobile Ads SDK's user-earned-reward listener (outside code that can't be had here).
package z1;

public interface s_2 {
    void onUserEarnedReward(r2.b_2 rewardItem);
}
