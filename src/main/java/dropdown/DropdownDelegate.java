package dropdown;

import android.widget.AutoCompleteTextView;

/** A dropdown text field whose checked state follows its popup. */
public class DropdownDelegate {
    public AutoCompleteTextView textView;
    public boolean popupShowing;

    public void setChecked(boolean checked) {
        textView.setActivated(checked);
    }
}
