/*
 * Sends form POSTs to server paths through one shared OkHttp client, with a token field followed
 * by the given params. The body or the error text reaches the callback on the main thread through
 * App.post. getUserInfo makes the same call to the user endpoint with the token stored in Hawk.
 */
package utils;

import com.orhanobut.hawk.Hawk;
import com.tornerix.android.tv.App;

import api.ApiClient;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/** Form posts to the app's server; the answer reaches the callback on the main thread. */
public class HttpClient {
    public static final OkHttpClient client = new OkHttpClient();
    /**
     * Per instance and empty until the caller fills it before calling request.
     */
    public final Map<String, String> params = new HashMap<>();

    public interface Callback {
        void onSuccess(String body);

        /**
         * Optional; failures are dropped unless a callback overrides this.
         */
        default void onError(String message) {
        }
    }

    public void request(String path, String token, Map<String, String> params, Callback callback) {
        // The token always goes first; a params entry named token is added as a second field and
        // does not replace it.
        FormBody.Builder form = new FormBody.Builder().add("token", token);
        for (Map.Entry<String, String> param : params.entrySet()) {
            form.add(param.getKey(), param.getValue());
        }
        client.newCall(ApiClient.post(StringUtil.getUrl(path), form.build())).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                App.post(() -> callback.onError(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on OkHttp's thread, so only the string crosses to the main
                // thread.
                String body = response.body().string();
                App.post(() -> callback.onSuccess(body));
            }
        });
    }

    public void getUserInfo(Callback callback) {
        request("api/user/index", Hawk.get("user_token", ""), params, callback);
    }
}
