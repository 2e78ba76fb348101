/*
 * Base fragment: onCreateView returns the root of the binding from getBinding, then onViewCreated
 * calls initView and initEvent in that order; the base keeps no reference to the binding, so
 * subclasses hold their own.
 */
package base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

public abstract class BaseFragment extends Fragment {

    public abstract ViewBinding getBinding(LayoutInflater inflater, ViewGroup container);

    public void initView() {
    }

    public void initEvent() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return getBinding(inflater, container).getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        initView();
        initEvent();
    }
}
