/*
 * A FileTask.Callback that also declares complete(), with no arguments or result.
 */
package files;

import util.FileTask;

public interface FileCallback extends FileTask.Callback {
    void complete();
}
