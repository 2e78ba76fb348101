/*
 * Turns a picked Uri into a filesystem path, and opens a file in whatever app handles it.
 */
package utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.tornerix.android.tv.App;

import java.io.File;

public class FileUtil {

    /** The file path behind a picked uri, or null when it has none. */
    public static String getPath(Context context, Uri uri) {
        // A file: uri carries its path directly; any other uri goes through the content resolver's
        // DATA column.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) return uri.getPath();
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            // A null or empty cursor gives null, and try-with-resources closes the cursor.
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    public static void openFile(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "*/*");
        // NEW_TASK is needed because the application context, not an activity, starts the intent.
        App.instance.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
