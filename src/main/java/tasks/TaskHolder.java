package tasks;

/** A target that DeferredTask runs by default. */
public class TaskHolder {
    public final Object target;

    public TaskHolder(Object target) {
        this.target = target;
    }
}
