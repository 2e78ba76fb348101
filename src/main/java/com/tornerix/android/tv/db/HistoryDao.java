/*
 * Reads and writes the history table through the handle given by AppDatabase.getHistoryDao, as the
 * constructor is package-private.
 */
package com.tornerix.android.tv.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import model.HistoryItem;

public class HistoryDao {
    private final SQLiteDatabase db;

    HistoryDao(SQLiteDatabase db) {
        this.db = db;
    }

    public List<HistoryItem> find(int cid) {
        List<HistoryItem> items = new ArrayList<>();
        // Rows of one cid, newest time first; try-with-resources closes the cursor even when a
        // read throws.
        try (Cursor c = db.query("history", new String[]{"cid", "name", "pic", "url", "remark", "time"},
                "cid = ?", new String[]{String.valueOf(cid)}, null, null, "time DESC")) {
            while (c.moveToNext()) {
                // Column indexes 0 to 5 follow the order of the projection above, so the two must
                // change together.
                items.add(new HistoryItem(c.getInt(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4), c.getLong(5)));
            }
        }
        // No matching rows give an empty list, never null.
        return items;
    }

    /** Adds the entry, or moves the same video of the same site to the front. */
    public void insert(HistoryItem item) {
        ContentValues values = new ContentValues();
        values.put("cid", item.getCid());
        values.put("name", item.getName());
        values.put("pic", item.getPic());
        values.put("url", item.getUrl());
        values.put("remark", item.getRemark());
        values.put("time", item.getTime());
        // On a clash of the (cid, url) key, SQLite deletes the old row and inserts this one, so
        // the new time sorts it first in find.
        db.insertWithOnConflict("history", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
