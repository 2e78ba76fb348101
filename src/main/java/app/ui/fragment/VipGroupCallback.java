/*
 * Parses the server's VIP group answer with Gson and appends the groups to the fragment's adapter.
 */
package app.ui.fragment;

import com.google.gson.Gson;

import bean.GroupResult;
import utils.HttpClient;

/** The VIP groups from the server into the fragment's list. */
public final class VipGroupCallback implements HttpClient.Callback {
    public final VipFragment fragment;

    public VipGroupCallback(VipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(String response) {
        GroupResult group = new Gson().fromJson(response, GroupResult.class);
        // Only code 1 with a data list adds rows; a null parse, another code or missing data
        // leaves the list unchanged, and rows are appended, never replaced.
        if (group != null && group.getCode() == 1 && group.getData() != null) {
            fragment.adapter.addAll(group.getData());
        }
    }
}
