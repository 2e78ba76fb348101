package io;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

/**
 * Buffers input from an {@link InputStream} for reading lines.
 * <p>
 * A line ends with "\n" or "\r\n". End of input is reported by throwing
 * {@code EOFException}. Only the charset {@link Util#CHARSET} is accepted.
 * <p>
 * Reading and closing synchronize on the underlying {@code InputStream}.
 */
public final class LineReader implements Closeable
{

	/**
	 * Reads data from the underlying input stream; also used as the lock.
	 */
	public final InputStream in;

	/**
	 * Charset used for decoding bytes when reading lines
	 */
	public final Charset charset;

	/**
	 * Holds data from the InputStream. Allocated in the constructor and set to null
	 * once the LineReader has been closed.
	 */
	public byte[] buf;

	/**
	 * Position of next byte to consume from the buffer. Only meaningful when buf is non-null.
	 */
	public int pos;

    /**
	 * End position of available bytes in the buffer. Set to -1 while the buffer is refilled,
	 * so it stays -1 when the refill ends with an EOFException.
	 * Only meaningful when buf is non-null.
	 */
	public int limit;

	/**
	 * Initializes a LineReader with the specified charset and the default buffer size.
	 * <p>
	 * Currently only {@link Util#CHARSET} is supported.
	 *
	 * @param in the InputStream to read data from.
	 * @param charset the non-null {@link Charset}
	 * @throws NullPointerException if {@code charset} is null
	 * @throws IllegalArgumentException if {@code charset} is other encoding than {@link Util#CHARSET}
	 */
	public LineReader(InputStream in, Charset charset)
	{
		if (charset == null) {
			// "throw null" raises a NullPointerException, which matches the documented contract
			// for a null charset.
			throw null;
		}
		// Only one charset is supported
		if (!charset.equals(Util.CHARSET)) {
			throw new IllegalArgumentException("Unsupported encoding");
		}

		this.in = in;
		this.charset = charset;
		// Lines longer than this 8192-byte buffer are assembled across several refills in
		// readLine.
		this.buf = new byte[8192]; // Default buffer size
	}

	/**
	 * Closes the reader by closing the underlying InputStream and marking this reader as closed.
	 *
	 * @throws IOException for errors when closing the underlying InputStream.
	 */
	@Override
	public final void close() throws IOException {
		// Closing twice is harmless, because only the first call nulls buf and closes the stream.
		// Any readLine after that fails with IOException.
		synchronized (in) {
			if (buf != null) {
				buf = null;
				in.close();
			}
		}
	}

	/**
	 * Reads data from the underlying stream into the internal buffer, replacing its content.
	 *
	 * @throws EOFException when the end of the stream has been reached
	 * @throws IOException for errors when reading the underlying input stream
	 */
	public final void fill() throws IOException {
		// Callers must hold the lock on in, as readLine does, and buf must be non-null.
		final byte[] buffer = this.buf;
		final int capacity = buffer.length;

		// Read directly into "buf"
		int count = this.in.read(buffer, 0, capacity);
		// On end of input, pos and limit keep their previous values. With a non-empty buffer, read
		// blocks until it gets at least one byte, so count is positive past this point.
		if (count == -1) {
			throw new EOFException();
		}
		this.pos = 0;
		this.limit = count;
	}

	/**
	 * Reads the next line. A line ends with {@code "\n"} or {@code "\r\n"},
	 * this end of line marker is not included in the result. <p>"\n" at the beginning of the
	 * buffer will be consumed as an empty line.
	 *
	 * @return the string containing the contents of the line, excluding the line
	 * terminator.
	 * @throws EOFException when called beyond the end of the InputStream
	 * @throws IOException for errors when reading from the underlying InputStream
	 */
	public final String readLine() throws IOException
	{
		// The stream doubles as the lock for the buffer state
		synchronized (this.in)
		{
			if (this.buf == null)
			{
				throw new IOException("LineReader is closed");
			}

			// Read more data if we are at the end of the buffered data.
			if (this.pos >= this.limit) {
				// If nothing is buffered, an EOFException from fill reaches the caller directly.
				this.fill();
			}

			// Try to find LF in the buffered data and return the line if successful.
			for (int i = this.pos; i != this.limit; ++i)
			{
				byte[] bb = this.buf;
				if (bb[i] == '\n')
				{
					// A "\r" just before the LF is dropped, but only if it lies at or after pos.
					// Example: "ab\r\n" at pos 0 has its LF at 3, so lineEnd is 2, the result is
					// "ab" and pos becomes 4.
					int lineEnd = (i != this.pos && bb[i - 1] == '\r') ? i - 1 : i;
					String res = new String(this.buf, this.pos, lineEnd - this.pos, this.charset.name());
					this.pos = i + 1;
					return res;
				}
			}

			// Room for the remaining buffered bytes plus some more
			int estimated_length = (this.limit - this.pos + 80);

			// Collects the line across refills; a trailing "\r" is dropped when converting to a String
			ByteArrayOutputStream out = new ByteArrayOutputStream(estimated_length)
			{
				@Override
				public String toString()
				{
					int length = this.count;
					// This covers a "\r" that ended one buffer while its "\n" starts the next one.
					// A "\r" elsewhere in the line is kept.
					if (length > 0 && this.buf[length - 1] == '\r') {
						--length;
					}
					try {
						return new String(this.buf, 0, length, charset.name());
					}
					catch (UnsupportedEncodingException e) {
						// The checked exception is rethrown unchecked, since the name comes from
						// an existing Charset instance.
						throw new AssertionError(e);
					}
				}
			};

			// Store the remaining data from "buf" into the "out" buffer,
			// then continually fill "buf" with input data until
			// we find a line terminator or reach the end of the InputStream.
			while (true)
			{
				out.write(this.buf, this.pos, this.limit - this.pos);
				// This marks the copied bytes as consumed, so if fill throws, the next readLine
				// sees pos >= limit and refills instead of rescanning them. An unterminated last
				// line is then dropped together with out.
				this.limit = -1;

				// Refill buffer and look for "\n" in the buffer. If we find one,
				// we are done reading the "line", otherwise continue to buffer
				// the content of "buf" into "out".
				this.fill();
				for (int i = this.pos; i != this.limit; ++i)
				{
					if (this.buf[i] == '\n')
					{
						// An LF at the very start of the new buffer adds nothing, because out
						// already holds the whole line.
						if (i != this.pos) {
							out.write(this.buf, this.pos, i - this.pos);
						}
						// consume LF
						this.pos = i + 1;
						return out.toString();
					}
				}
			}
		}
	}

}
