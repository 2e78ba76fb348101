/*
 * Holds the user screen's views as final fields set once by the constructor: the daily task
 * labels, the public and reward-ad rows, the avatar, and the texts for points, end time and user
 * name. Nothing is inflated or looked up here, and getRoot hands the LinearLayout root to whatever
 * expects a Binding.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import binding.Binding;

/** The views of activity_user. */
public final class ActivityUserBinding implements Binding {
    public final LinearLayout root;
    public final TextView DailyReward;
    public final TextView DailyShare;
    public final TextView DailySign;
    public final TextView exchange;
    public final LinearLayout rlPublic;
    public final LinearLayout showRewardAd;
    public final TextView tvAdReward;
    public final ImageView tvAvator;
    public final TextView tvEndTime;
    public final TextView tvPoints;
    public final TextView tvUserName;

    /**
     * Parameters follow the field order and are stored as given, with no null check.
     */
    public ActivityUserBinding(LinearLayout root, TextView DailyReward, TextView DailyShare, TextView DailySign,
                               TextView exchange, LinearLayout rlPublic, LinearLayout showRewardAd, TextView tvAdReward,
                               ImageView tvAvator, TextView tvEndTime, TextView tvPoints, TextView tvUserName) {
        this.root = root;
        this.DailyReward = DailyReward;
        this.DailyShare = DailyShare;
        this.DailySign = DailySign;
        this.exchange = exchange;
        this.rlPublic = rlPublic;
        this.showRewardAd = showRewardAd;
        this.tvAdReward = tvAdReward;
        this.tvAvator = tvAvator;
        this.tvEndTime = tvEndTime;
        this.tvPoints = tvPoints;
        this.tvUserName = tvUserName;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
