package text;

import android.text.Html;

public class Converter {
    /** Markup and entities in a text become plain text. */
    public static String convert(String text) {
        return Html.fromHtml(text).toString();
    }
}
