package util;

import java.io.File;

/** A file to open, and who to tell once it opened. */
public class FileTask {
    public final File file;
    public final Callback callback;

    public interface Callback {
    }

    public FileTask(File file, Callback callback) {
        this.file = file;
        this.callback = callback;
    }
}
