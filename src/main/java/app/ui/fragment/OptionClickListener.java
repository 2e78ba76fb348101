/*
 * Applies a settings pick by kind. Kind 0 takes the picked DoH entry from the config's list,
 * stores it as JSON, hands it to the network client and shows its name. Kind 1 stores the scale
 * index and shows its label.
 */
package app.ui.fragment;

import android.content.DialogInterface;

import com.google.gson.Gson;

import api.ConfigRepository;
import http.NetClient;
import model.Site;
import store.Cache;

/** A pick in a settings choice dialog, by kind: 0 DoH, 1 scale. The pick is kept, shown, and the dialog closes. */
public final class OptionClickListener implements DialogInterface.OnClickListener {
    private final int action;
    private final SettingFragment fragment;

    public OptionClickListener(SettingFragment fragment, int i) {
        this.action = i;
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                // which indexes the current sites list, the one the dialog was built from.
                Site site = ConfigRepository.Holder.INSTANCE.getSites().get(which);
                Cache.put("doh", new Gson().toJson(site));
                NetClient.Holder.INSTANCE.setDoh(site);
                fragment.binding.dohText.setText(site.getName());
                break;
            case 1:
                // The index is stored rather than the label, so scaleOptions must keep the same
                // order.
                Cache.put("scale", which);
                fragment.binding.scaleText.setText(fragment.scaleOptions[which]);
                break;
            default:
                break;
        }
        // Any other kind still closes the dialog.
        dialog.dismiss();
    }
}
