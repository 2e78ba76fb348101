/*
 * Search screen built in code inside getBinding, which BaseActivity calls in onCreate before
 * initView; keyword and adapter are set there, so initView and search rely on that order. search
 * sends the trimmed keyword with the stored token to api/index/search, parses the data array into
 * HistoryItem, and fills items and the adapter side by side. Because the two stay parallel, a
 * tapped position picks its HistoryItem directly.
 */
package com.tornerix.android.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import base.BaseActivity;
import binding.Binding;
import boxapp.lingutvys.cn.ys.R;
import model.HistoryItem;
import utils.HttpClient;

/** Search: the keyword's matches at the server, by name and remark; a tap opens the video. */
public class CollectActivity extends BaseActivity {
    private EditText keyword;
    private final List<HistoryItem> items = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    public static void start(Activity activity, String keyword) {
        activity.startActivity(new Intent(activity, CollectActivity.class).putExtra("keyword", keyword));
    }

    @Override
    public Binding getBinding() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        keyword = new EditText(this);
        keyword.setHint(R.string.home_keyword);
        keyword.setGravity(Gravity.TOP);
        keyword.setSingleLine();
        keyword.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Any editor action, not only the search key, runs a search and is consumed by returning
        // true.
        keyword.setOnEditorActionListener((v, actionId, event) -> {
            search();
            return true;
        });
        ListView list = new ListView(this);
        list.setAdapter(adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1));
        list.setOnItemClickListener((parent, view, position, id) -> {
            HistoryItem item = items.get(position);
            VideoActivity.start(this, item.getName(), item.getPic(), item.getUrl(), item.getRemark());
        });
        root.addView(keyword);
        root.addView(list);
        // Binding has getRoot as its one method, so a lambda returning root serves as the binding.
        return () -> root;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // A missing extra sets null, which the field shows as empty text, so the search below ends
        // at the empty check.
        keyword.setText(getIntent().getStringExtra("keyword"));
        search();
    }

    private void search() {
        // Both lists are cleared before the empty check, so an empty keyword leaves the screen
        // blank.
        items.clear();
        adapter.clear();
        String text = keyword.getText().toString().trim();
        if (text.isEmpty()) return;
        HttpClient client = new HttpClient();
        client.params.put("wd", text);
        client.request("api/index/search", Hawk.get("user_token", ""), client.params, body -> {
            // Expects a JSON object with a data array; when data is absent Gson returns null and
            // nothing is added.
            HistoryItem[] found = new Gson().fromJson(JsonParser.parseString(body).getAsJsonObject().get("data"), HistoryItem[].class);
            if (found == null) return;
            for (HistoryItem item : found) {
                items.add(item);
                adapter.add(item.getName() + "  " + item.getRemark());
            }
        });
    }
}
