package widget;

import android.text.util.Linkify;
import android.widget.TextView;

public class LinkHelper {
    /** Web addresses in the text become links that open on a click. */
    public static void enable(TextView view) {
        Linkify.addLinks(view, Linkify.WEB_URLS);
    }
}
