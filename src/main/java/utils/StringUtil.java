package utils;

import com.orhanobut.hawk.Hawk;
import com.tornerix.android.tv.App;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import boxapp.lingutvys.cn.ys.R;

public class StringUtil {

    /** The request sign: lowercase hex MD5. */
    public static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The server's address of a path; Hawk "api_url" overrides the built-in one. */
    public static String getUrl(String path) {
        return Hawk.get("api_url", App.instance.getString(R.string.api_url)) + path;
    }

    /** A server-relative address made whole; whole ones stay. */
    public static String fullUrl(String url) {
        return url == null || url.startsWith("http") ? url : getUrl(url);
    }

    public static CharSequence formatDate(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(seconds * 1000L));
    }
}
