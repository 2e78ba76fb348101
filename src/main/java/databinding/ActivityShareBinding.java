/*
 * Holds the share screen's root, invite-friend row and QR code image as final fields set once by
 * the constructor. getRoot returns the RelativeLayout root for the Binding interface.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import binding.Binding;

/** The views of activity_share. */
public final class ActivityShareBinding implements Binding {
    public final RelativeLayout root;
    public final LinearLayout ivInviteFriend;
    public final ImageView ivQrcode;

    public ActivityShareBinding(RelativeLayout root, LinearLayout ivInviteFriend, ImageView ivQrcode, RelativeLayout layout) {
        this.root = root;
        this.ivInviteFriend = ivInviteFriend;
        this.ivQrcode = ivQrcode;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
