/*
 * After every edit the field's full text replaces UserAgentDialog.text, which starts as the saved
 * user agent. The two earlier callbacks are empty because only the finished text is needed.
 */
package dialog;

import android.text.Editable;
import android.text.TextWatcher;

/** Keeps the user agent dialog's typed value. */
public final class UserAgentTextWatcher implements TextWatcher {
    private final UserAgentDialog dialog;

    public UserAgentTextWatcher(UserAgentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        dialog.text = s.toString();
    }
}
