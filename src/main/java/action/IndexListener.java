/*
 * Runs a dialog button or list pick by the kind fixed at construction, casting the target to the
 * type that kind expects; a kind paired with a target of another type throws ClassCastException on
 * click.
 */
package action;

import android.content.DialogInterface;

import dialog.BufferDialogHelper;
import dialog.ProxyDialog;
import dialog.UserAgentDialog;
import store.Cache;

/** A dialog's positive action (or its pick), by kind: 3 buffer, 5 proxy, 7 user agent, 9 background. */
public final class IndexListener implements DialogInterface.OnClickListener {
    private final Object target;
    private final int kind;

    public IndexListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any other kind matches no case, so the click does nothing and the dialog stays open.
        switch (kind) {
            case 3: {
                BufferDialogHelper helper = (BufferDialogHelper) target;
                // The cast to int truncates the slider value toward zero, so 12.7 becomes 12.
                helper.host.setBuffer((int) helper.binding.bufferSlider.getValue());
                break;
            }
            case 5:
                ((ProxyDialog) target).confirm();
                break;
            case 7: {
                UserAgentDialog userAgentDialog = (UserAgentDialog) target;
                Cache.put("ua", userAgentDialog.text);
                userAgentDialog.dialog.dismiss();
                break;
            }
            case 9:
                // which is the picked row's index, so the background is stored as a position in
                // the list, not as a label.
                Cache.put("background", which);
                dialog.dismiss();
                break;
        }
    }
}
