/*
 * Gives the IME done action on a dialog's text field the same handling as the dialog's positive
 * button, with kind choosing which dialog object target is.
 */
package listener;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import action.IndexListener;
import dialog.ProxyDialog;
import dialog.UserAgentDialog;

/** The IME done action of a dialog's input does what its positive button does: 2 proxy, 3 user agent. */
public final class EditorListener implements TextView.OnEditorActionListener {
    private final Object target;
    private final int kind;

    public EditorListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Other actions return false, so the field's default handling still runs.
        if (actionId != EditorInfo.IME_ACTION_DONE) return false;
        switch (kind) {
            case 2:
                ((ProxyDialog) target).confirm();
                return true;
            case 3:
                // Reuses the positive-button listener, IndexListener kind 7 with BUTTON_POSITIVE,
                // so the done key and the button save in the same way.
                new IndexListener(target, 7).onClick(((UserAgentDialog) target).dialog, DialogInterface.BUTTON_POSITIVE);
                return true;
        }
        // Unknown kinds leave the event unhandled.
        return false;
    }
}
