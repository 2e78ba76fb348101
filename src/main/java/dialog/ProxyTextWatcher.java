/*
 * After each edit the whole field text is copied into ProxyDialog.text, which confirm then trims
 * and saves; the other two callbacks do nothing.
 */
package dialog;

import android.text.Editable;
import android.text.TextWatcher;

public final class ProxyTextWatcher implements TextWatcher {
    private final ProxyDialog dialog;

    public ProxyTextWatcher(ProxyDialog dialog) {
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
