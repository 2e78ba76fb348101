package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import binding.Binding;

/** The views of activity_share. */
public final class ActivityShareBinding implements Binding {
    public final RelativeLayout rootView;
    public final LinearLayout ivInviteFriend;
    public final ImageView ivQrcode;
    public final RelativeLayout root;

    public ActivityShareBinding(RelativeLayout rootView, LinearLayout ivInviteFriend, ImageView ivQrcode, RelativeLayout root) {
        this.rootView = rootView;
        this.ivInviteFriend = ivInviteFriend;
        this.ivQrcode = ivQrcode;
        this.root = root;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
