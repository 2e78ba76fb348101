/*
 * An interface with one method that takes no arguments and returns nothing.
 */
package callback;

public interface ResumeCallback {
    void C();
}
