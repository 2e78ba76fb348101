package api;

import android.util.Log;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;
import utils.HttpClient;
import utils.StringUtil;

public class ApiClient {

    public static String getApiUrl(String path) {
        return StringUtil.getUrl(path);
    }

    public static String getFullUrl(String url) {
        return StringUtil.fullUrl(url);
    }

    /** Runs the request on the calling thread and gives the answer's text. */
    public static String execute(Request request, String tag) throws IOException {
        try (Response response = HttpClient.client.newCall(request).execute()) {
            String body = response.body().string();
            Log.d("ApiClient", tag + ": " + body);
            return body;
        }
    }
}
