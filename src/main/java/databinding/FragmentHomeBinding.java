/*
 * Inflates fragment_home and looks up its site label, keyword field and pager once, so callers use
 * fields instead of repeated findViewById calls.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import boxapp.lingutvys.cn.ys.R;

public final class FragmentHomeBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView site;
    public final EditText keyword;
    public final ViewPager pager;

    private FragmentHomeBinding(View root) {
        // The cast assumes the layout's root is a LinearLayout, and any id missing from it leaves
        // that field null.
        this.root = (LinearLayout) root;
        site = root.findViewById(R.id.site);
        keyword = root.findViewById(R.id.keyword);
        pager = root.findViewById(R.id.pager);
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The parent only supplies layout params; attachToRoot is false, so the caller attaches
        // the returned root.
        return new FragmentHomeBinding(inflater.inflate(R.layout.fragment_home, parent, false));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
