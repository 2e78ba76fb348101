package io;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class Util {
    /** The one charset LineReader reads. */
    public static final Charset CHARSET = StandardCharsets.US_ASCII;
}
