package callback;

/** Takes the buffer value from the buffer dialog. */
public interface BufferCallback {
    void setBuffer(int buffer);
}
