/*
 * Shows the watch history of the current site as a grid, read once from the database in onCreate,
 * so returning to the screen does not refresh it; a tapped card opens VideoActivity.
 */
package com.tornerix.android.tv.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tornerix.android.tv.db.AppDatabase;

import adapter.HistoryAdapter;
import api.ConfigRepository;
import config.Settings;
import model.HistoryItem;

/** The watch history of the current config; a card plays its video. */
public class HistoryActivity extends AppCompatActivity implements HistoryAdapter.Listener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView recycler = new RecyclerView(this);
        // The column count is 5 minus the size setting: 0 gives 5 columns and 2 gives 3, so the
        // setting must stay below 5.
        recycler.setLayoutManager(new GridLayoutManager(this, 5 - Settings.getSize()));
        HistoryAdapter adapter = new HistoryAdapter(this);
        // Index 0 is the card width and index 1 the card height.
        int[] size = Settings.getSize(this);
        adapter.width = size[0];
        adapter.height = size[1];
        // The rows come from HistoryDao.find and are already ordered newest first.
        adapter.items.addAll(AppDatabase.get().getHistoryDao().find(ConfigRepository.getCid()));
        recycler.setAdapter(adapter);
        setContentView(recycler);
    }

    /**
     * Always false, so the adapter never enters edit mode here, and long clicks below do nothing.
     */
    @Override
    public boolean isEditMode() {
        return false;
    }

    @Override
    public void onItemClick(HistoryItem item) {
        VideoActivity.start(this, item.getName(), item.getPic(), item.getUrl(), item.getRemark());
    }

    @Override
    public void onItemLongClick(HistoryItem item) {
    }
}
