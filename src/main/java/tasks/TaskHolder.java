package tasks;

/** A target that DeferredTask runs by default. */
public class TaskHolder {
    public Object target;
}
