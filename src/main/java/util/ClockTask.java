package util;

/** One tick of a clock. */
public class ClockTask {
    public final Clock clock;

    public ClockTask(Clock clock) {
        this.clock = clock;
    }
}
