package dialog;

/** A posted action; kind selects the action on target. */
public final class PostedTask implements Runnable {
    public final Object target;
    public final int kind;

    public PostedTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 29:
                // The device answered: close its dialog.
                ((ApiCallback) target).owner.dismiss();
                break;
        }
    }
}
