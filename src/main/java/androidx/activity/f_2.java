package androidx.activity;

import dialog.ApiCallback;

/** The app's posted actions (not part of AndroidX); kind selects the action on target. */
public final class f_2 implements Runnable {
    public final Object target;
    public final int kind;

    public f_2(Object target, int kind) {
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
