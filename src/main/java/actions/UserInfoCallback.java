package actions;

import com.tornerix.android.tv.ui.activity.UserActivity;

/** Asks the profile screen to fetch its user. */
public final class UserInfoCallback {
    public final UserActivity activity;

    public UserInfoCallback(UserActivity activity) {
        this.activity = activity;
    }

    public void call() {
        activity.fetchUserInfo();
    }
}
