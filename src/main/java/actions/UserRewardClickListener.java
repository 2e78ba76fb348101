package actions;

import android.content.Intent;
import android.view.View;

import com.orhanobut.hawk.Hawk;
import com.tornerix.android.tv.ui.activity.ShareActivity;
import com.tornerix.android.tv.ui.activity.UserActivity;

import ad.RewardAd;
import util.ToastUtil;

/** The reward rows: 0 the daily reward ad, 1 the daily share. */
public final class UserRewardClickListener implements View.OnClickListener {
    public final UserActivity activity;
    public final int kind;

    public UserRewardClickListener(UserActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            activity.startActivity(new Intent(activity, ShareActivity.class));
        } else if (System.currentTimeMillis() < Hawk.get("Reward_TIME", 0L)) {
            ToastUtil.show("今天已领取");
        } else {
            // Once a day; the score is credited when the profile resumes after the ad has granted it.
            RewardAd.show(activity, Hawk.get("requestRewardAd_id", ""), () -> activity.rewardPending = true);
            Hawk.put("Reward_TIME", UserClickListener.endOfToday());
        }
    }
}
