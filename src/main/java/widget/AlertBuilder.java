package widget;

import android.content.Context;
import android.content.DialogInterface;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/** The app's alert dialogs; theme 0 is the default Material alert theme. */
public class AlertBuilder extends MaterialAlertDialogBuilder {

    public AlertBuilder(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public AlertBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        super.setNegativeButton(textId, listener);
        return this;
    }
}
