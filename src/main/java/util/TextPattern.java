package util;

import java.util.regex.Pattern;

public class TextPattern {
    /** A tagged text such as [b]text[/b]: group 1 the tag, group 2 the text it wraps. */
    public static final Pattern TAG = Pattern.compile("\\[(\\w+)[^\\]]*](.*?)\\[/\\1]");
}
