/*
 * Keeps the blurb dialog's views as final fields: the text views for title, remarks, credits and
 * description, the content layout and the close label. The constructor receives views already
 * found and stores them unchanged. getRoot returns the LinearLayout root typed as View, as
 * ViewBinding declares.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** The views of dialog_blurb. */
public final class DialogBlurbBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView actor;
    public final TextView close;
    public final TextView content;
    public final LinearLayout contentLayout;
    public final TextView director;
    public final TextView name;
    public final TextView other;
    public final TextView remarks;

    public DialogBlurbBinding(LinearLayout root, TextView actor, TextView close, TextView content, LinearLayout contentLayout,
            TextView director, TextView name, TextView other, TextView remarks) {
        this.root = root;
        this.actor = actor;
        this.close = close;
        this.content = content;
        this.contentLayout = contentLayout;
        this.director = director;
        this.name = name;
        this.other = other;
        this.remarks = remarks;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
