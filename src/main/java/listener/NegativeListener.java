/*
 * Handles a dialog's negative button; kind picks what target is cast to and what happens on a
 * click.
 */
package listener;

import android.content.DialogInterface;

import dialog.BufferDialogHelper;
import dialog.ProxyDialog;
import dialog.UserAgentDialog;

/** A dialog's negative button, by kind: 1 buffer (gives the old value back), 3 proxy, 5 user agent. */
public final class NegativeListener implements DialogInterface.OnClickListener {
    private final Object target;
    private final int kind;

    public NegativeListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 1: {
                BufferDialogHelper helper = (BufferDialogHelper) target;
                // Writes the value the helper kept back to its host, undoing changes made while
                // the dialog was open.
                helper.host.setBuffer(helper.value);
                break;
            }
            // Kinds 3 and 5 only dismiss the dialog; any other kind does nothing.
            case 3:
                ((ProxyDialog) target).dialog.dismiss();
                break;
            case 5:
                ((UserAgentDialog) target).dialog.dismiss();
                break;
        }
    }
}
