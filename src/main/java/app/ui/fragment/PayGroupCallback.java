/*
 * Receives the group list that PayFragment requests. If Gson parses it into a GroupResult with
 * code 1 and a non-empty data list, the groups are appended to the fragment's adapter. A null
 * reply or malformed JSON leaves the list unchanged, and onError does nothing.
 */
package app.ui.fragment;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import bean.GroupResult;
import utils.HttpClient;

public final class PayGroupCallback implements HttpClient.Callback {
    public final PayFragment fragment;
    public PayGroupCallback(PayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(String response) {
        // The raw reply is logged before parsing, so a null reply logs as the text null.
        Log.d("PayFragment", "会员组数据: " + response);
        if (response != null) {
            try {
                // 使用 Gson 将返回的 JSON 数据解析为 GroupResult
                GroupResult group = new Gson().fromJson(response, GroupResult.class);

                // 检查返回的数据
                if (group != null && group.getCode() == 1) {
                    // An empty list skips addAll, so the adapter is only touched when there are
                    // groups to add.
                    if (group.getData().size() > 0){
                        fragment.adapter.addAll(group.getData());
                    }
                }
            } catch (JsonSyntaxException e) {
                e.fillInStackTrace();
                Log.d("PayFragment", "onSuccess: dsadadaasadsa");
            }
        }
    }

    @Override
    public final void onError(String error) {

    }
}
