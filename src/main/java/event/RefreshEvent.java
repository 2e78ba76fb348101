/*
 * An EventBus message carrying one type, CONFIG (0) or DATA (1), fixed when built.
 */
package event;

public class RefreshEvent {
    public static final int CONFIG = 0;
    public static final int DATA = 1;

    public final int type;

    public RefreshEvent(int type) {
        this.type = type;
    }
}
