/*
 * Reads lines ended by CRLF or a bare LF, and a 9000-character line comes back whole. A last line
 * with no terminator is not returned; readLine throws EOFException instead. After close, readLine
 * throws IOException, and the constructor rejects UTF_8 with IllegalArgumentException while
 * accepting Util.CHARSET.
 */
package io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class LineReaderTest {

    @Test
    public void readsLinesAcrossRefillsAndDropsAnUnterminatedTail() throws IOException {
        String longLine = "x".repeat(9000);
        LineReader reader = new LineReader(new ByteArrayInputStream(("a\r\n\n" + longLine + "\r\ntail").getBytes(StandardCharsets.US_ASCII)), Util.CHARSET);
        assertEquals("a", reader.readLine());
        assertEquals("", reader.readLine());
        assertEquals(longLine, reader.readLine());
        assertThrows(EOFException.class, reader::readLine);
        reader.close();
        assertThrows(IOException.class, reader::readLine);
        assertThrows(IllegalArgumentException.class, () -> new LineReader(new ByteArrayInputStream(new byte[0]), StandardCharsets.UTF_8));
    }
}
