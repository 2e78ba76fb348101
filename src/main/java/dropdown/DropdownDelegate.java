package dropdown;

import android.widget.AutoCompleteTextView;

/** A dropdown text field whose checked state follows its popup. */
public class DropdownDelegate {
    public final AutoCompleteTextView textView;
    public boolean popupShowing;

    public DropdownDelegate(AutoCompleteTextView textView) {
        this.textView = textView;
    }

    public void setChecked(boolean checked) {
        textView.setActivated(checked);
    }
}
