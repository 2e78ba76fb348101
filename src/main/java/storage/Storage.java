/*
 * Gives the absolute path of the primary external storage directory.
 */
package storage;

import android.os.Environment;

public class Storage {

    public static String getRootPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
