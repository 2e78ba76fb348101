/*
 * Gives PayGroupAdapter a listener that holds its PayFragment and declares no methods.
 */
package app.ui.fragment;

import adapter.PayGroupAdapter;

public final class PayGroupListener implements PayGroupAdapter.Listener {
    public final PayFragment fragment;

    public PayGroupListener(PayFragment fragment) {
        this.fragment = fragment;
    }

}
