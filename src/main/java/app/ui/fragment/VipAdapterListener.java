/*
 * Gives VipAdapter a listener that holds its VipFragment and declares no methods.
 */
package app.ui.fragment;

import adapter.VipAdapter;

public final class VipAdapterListener implements VipAdapter.Listener {
    public final VipFragment fragment;

    public VipAdapterListener(VipFragment fragment) {
        this.fragment = fragment;
    }
}
