package callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/** The app's callback base: each subclass overrides what it answers. */
public class TaskCallback implements Callback {

    /** Done. */
    public void onDone() {
    }

    /** Failed, with a message. */
    public void onError(String message) {
    }

    /** A text result. */
    public void onResult(String text) {
    }

    @Override
    public void onFailure(Call call, IOException e) {
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
    }
}
