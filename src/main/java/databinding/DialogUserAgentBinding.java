package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.viewbinding.ViewBinding;

import boxapp.lingutvys.cn.ys.R;

/** Views of dialog_user_agent. */
public final class DialogUserAgentBinding implements ViewBinding {
    public final View root;
    public final EditText input;

    private DialogUserAgentBinding(View root) {
        this.root = root;
        input = root.findViewById(R.id.input);
    }

    public static DialogUserAgentBinding inflate(LayoutInflater inflater) {
        return new DialogUserAgentBinding(inflater.inflate(R.layout.dialog_user_agent, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
