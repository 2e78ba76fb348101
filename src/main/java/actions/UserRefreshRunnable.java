/*
 * Runs a profile-screen update chosen by the kind fixed at construction; only kind 2 does
 * anything, calling updateUserViews, and every other kind is a no-op.
 */
package actions;

import com.tornerix.android.tv.ui.activity.UserActivity;

/** Kind 2: shows the fetched user on the profile screen. */
public final class UserRefreshRunnable implements Runnable {
    public final UserActivity activity;
    public final int kind;

    public UserRefreshRunnable(UserActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            activity.updateUserViews();
        }
    }
}
