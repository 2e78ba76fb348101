/*
 * One listener type serves three home buttons, chosen by kind. Kind 0 opens a HomeDialog with its
 * options enabled, 1 forwards to the fragment's onActionClick, and any other kind opens
 * CollectActivity with the current text of the keyword box.
 */
package app.ui.fragment;

import android.view.View;

import com.tornerix.android.tv.ui.activity.CollectActivity;

import dialog.HomeDialog;

public final class HomeButtonClickListener implements View.OnClickListener {

    public final int kind;
    public final HomeFragment homeFragment;

    public HomeButtonClickListener(HomeFragment homeFragment, int kind) {
        this.kind = kind;
        this.homeFragment = homeFragment;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                HomeDialog positioner = new HomeDialog(homeFragment);
                // The flag is set before show(), so the dialog is displayed with it already on.
                positioner.options.enabled = true;
                positioner.show();
                return;
            case 1:
                homeFragment.onActionClick();
                return;
            default:
                CollectActivity.start(homeFragment.getActivity(), homeFragment.binding.keyword.getText().toString());
                return;
        }
    }
}
