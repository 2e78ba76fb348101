/*
 * SQLite helper for app.db at version 1 holding the history table, plus helpers that copy the
 * database to storage, report the copy's date and measure the cache folder.
 */
package com.tornerix.android.tv.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.format.Formatter;

import com.tornerix.android.tv.App;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import storage.Storage;

public class AppDatabase extends SQLiteOpenHelper {
    private static final String NAME = "app.db";
    private static AppDatabase instance;
    private final App app;

    private AppDatabase(App app) {
        super(app, NAME, null, 1);
        this.app = app;
    }

    public static synchronized AppDatabase get() {
        // The instance is rebuilt when App.instance has changed, so it never keeps a stale
        // Application; synchronized stops two threads from building two instances at once.
        if (instance == null || instance.app != App.instance) instance = new AppDatabase(App.instance);
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The key (cid, url) allows one row per video per site, which the replace in
        // HistoryDao.insert relies on.
        db.execSQL("CREATE TABLE history (cid INTEGER NOT NULL, name TEXT, pic TEXT, url TEXT NOT NULL, remark TEXT, time INTEGER, PRIMARY KEY (cid, url))");
    }

    /**
     * Runs only when the stored version is below the version passed at construction.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public HistoryDao getHistoryDao() {
        // A new DAO each call; getWritableDatabase opens the file, and creates it on first use, so
        // this does disk I/O.
        return new HistoryDao(getWritableDatabase());
    }

    public static File getBackupFile() {
        return new File(Storage.getRootPath(), "Backup/" + NAME);
    }

    /** Copies the database to storage, where getBackupDate finds it. */
    public static void backup() throws IOException {
        File backup = getBackupFile();
        // The Backup folder is made first, as the copy fails when its parent is missing;
        // REPLACE_EXISTING overwrites the older backup.
        backup.getParentFile().mkdirs();
        Files.copy(App.instance.getDatabasePath(NAME).toPath(), backup.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    /** When the last backup was made; empty when there is none. */
    public static String getBackupDate() {
        File backup = getBackupFile();
        // The backup file's modified time is formatted as year-month-day hour:minute in the device
        // locale.
        return backup.exists() ? new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(backup.lastModified())) : "";
    }

    /** The size of the app's cache folder, as shown to the user. */
    public static String getCacheSize() {
        return Formatter.formatFileSize(App.instance, size(App.instance.getCacheDir()));
    }

    private static long size(File file) {
        File[] children = file.listFiles();
        // A null listing means a plain file, whose length is counted; a folder adds up its
        // children, so an empty folder gives 0. A folder holding files of 100 and 200 bytes and a
        // subfolder with a 50-byte file gives 350.
        if (children == null) return file.length();
        long total = 0;
        for (File child : children) total += size(child);
        return total;
    }
}
