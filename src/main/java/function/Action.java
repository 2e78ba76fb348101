/*
 * A single-method callback: invoke takes no arguments and returns nothing.
 */
package function;

public interface Action {
    void invoke();
}
