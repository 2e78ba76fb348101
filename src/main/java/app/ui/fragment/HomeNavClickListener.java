/*
 * Routes clicks from the home navigation buttons by kind. Kind 0 opens CollectActivity with no
 * keyword, 1 opens KeepActivity, 2 shows a TypeDialog for the pager's current page, and any other
 * kind opens HistoryActivity. The activity branches take the host from getActivity(), so they
 * expect the fragment to be attached when clicked.
 */
package app.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.tornerix.android.tv.ui.activity.CollectActivity;
import com.tornerix.android.tv.ui.activity.HistoryActivity;
import com.tornerix.android.tv.ui.activity.KeepActivity;

import dialog.TypeDialog;

public final class HomeNavClickListener implements View.OnClickListener {
    public final int kind;
    public final HomeFragment homeFragment;

    public HomeNavClickListener(HomeFragment homeFragment, int kind) {
        this.kind = kind;
        this.homeFragment = homeFragment;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                // An empty keyword opens the collect screen with no search term, unlike the home
                // button, which passes the keyword box text.
                CollectActivity.start(homeFragment.getActivity(), "");
                return;
            case 1: {
                Activity activity = homeFragment.getActivity();
                activity.startActivity(new Intent(activity, KeepActivity.class));
                return;
            }
            case 2: {
                TypeDialog typeDialog = new TypeDialog();
                // The dialog gets the value of the page adapter's item at the pager's current
                // index, so it matches the tab being shown.
                typeDialog.item = homeFragment.pageAdapter.getItem(homeFragment.binding.pager.getCurrentItem()).getValue();
                // 已有底部弹窗时不再重复显示
                for (Fragment child : homeFragment.getChildFragmentManager().getFragments()) {
                    // Any bottom sheet child blocks the new dialog, not only an earlier
                    // TypeDialog.
                    if (child instanceof com.google.android.material.bottomsheet.BottomSheetDialogFragment) {
                        return;
                    }
                }
                typeDialog.show(homeFragment.getChildFragmentManager(), null);
                // show() only commits a fragment transaction, so setting the listener right after
                // still happens before the dialog is created.
                typeDialog.listener = homeFragment;
                return;
            }
            default: {
                Activity activity = homeFragment.getActivity();
                activity.startActivity(new Intent(activity, HistoryActivity.class));
                return;
            }
        }
    }
}
