// Stand-in for the ad SDK: told when a shown rewarded ad earns its reward.
package g2;

public interface RewardListener {
    void onUserEarnedReward();
}
