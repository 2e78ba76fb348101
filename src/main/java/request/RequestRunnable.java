package request;

/** Kind 0: sends the request (run off the main thread through App.execute). */
public final class RequestRunnable implements Runnable {
    public final CallbackRequest request;
    public final int kind;

    public RequestRunnable(CallbackRequest request, int kind) {
        this.request = request;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            request.send();
        }
    }
}
