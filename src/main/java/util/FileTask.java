package util;

import java.io.File;

/** A file to open, and who to tell once it opened. */
public class FileTask {
    public File file;
    public Callback callback;

    public interface Callback {
    }
}
