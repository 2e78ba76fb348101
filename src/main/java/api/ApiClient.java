package api;

import android.util.Log;

import java.io.IOException;

import okhttp3.FormBody;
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

    /** A form POST to the url. */
    public static Request post(String url, FormBody body) {
        return new Request.Builder().url(url).post(body).build();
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
