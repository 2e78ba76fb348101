// Stand-in for the reward-video ad SDK: it shows no ad and grants no reward.
package ad;

import android.app.Activity;

public final class RewardAd {

    /** Would play the reward video of the ad slot over the activity and run onReward once it grants the reward. */
    public static void show(Activity activity, String slotId, Runnable onReward) {
    }
}
