/*
 * A single no-argument run() action that callers implement.
 */
package tasks;

public interface Target {
    void run();
}
