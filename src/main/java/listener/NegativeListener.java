package listener;

import android.content.DialogInterface;

import dialog.ProxyDialog;

/** A dialog's negative action, by kind: 3 close the proxy dialog. */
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
            case 3:
                ((ProxyDialog) target).dialog.dismiss();
                break;
            default:
                break;
        }
    }
}
