package request;

import actions.UserInfoCallback;

/** A request whose work is its callback. */
public final class CallbackRequest {
    public final UserInfoCallback callback;

    public CallbackRequest(UserInfoCallback callback) {
        this.callback = callback;
    }

    public void send() {
        callback.call();
    }
}
