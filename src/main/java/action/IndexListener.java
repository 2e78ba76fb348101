package action;

import android.content.DialogInterface;

import dialog.ProxyDialog;

/** A dialog's positive action, by kind: 5 save the proxy. */
public final class IndexListener implements DialogInterface.OnClickListener {
    private final Object target;
    private final int kind;

    public IndexListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 5:
                ((ProxyDialog) target).confirm();
                break;
            default:
                break;
        }
    }
}
