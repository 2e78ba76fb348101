package listener;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import dialog.ProxyDialog;

/** The keyboard's done action does what the dialog's positive button does, by kind: 2 the proxy. */
public final class EditorListener implements TextView.OnEditorActionListener {
    private final Object target;
    private final int kind;

    public EditorListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_DONE) return false;
        switch (kind) {
            case 2:
                ((ProxyDialog) target).confirm();
                return true;
            default:
                return false;
        }
    }
}
