/*
 * Inflates dialog_input and exposes its text field and LinearLayout root; the private constructor
 * leaves inflate as the only way to build one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import boxapp.lingutvys.cn.ys.R;

/** The views of dialog_input: one text field. */
public final class DialogInputBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextInputEditText input;

    private DialogInputBinding(LinearLayout rootView, TextInputEditText input) {
        this.rootView = rootView;
        this.input = input;
    }

    public static DialogInputBinding inflate(LayoutInflater inflater) {
        // With no parent the root's layout params are not resolved and nothing is attached, which
        // leaves a view ready to hand to a dialog.
        View view = inflater.inflate(R.layout.dialog_input, null, false);
        // The cast needs a LinearLayout root, and an input not found under the root comes back
        // null.
        return new DialogInputBinding((LinearLayout) view, ViewBindings.findChildViewById(view, R.id.input));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
