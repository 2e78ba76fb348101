package app.crypto;

/** Key and IV lengths, in bytes, of a cipher configuration. */
public enum KeySize {
    KEY_256(32, 12);

    public final int keyLength;
    public final int ivLength;

    KeySize(int keyLength, int ivLength) {
        this.keyLength = keyLength;
        this.ivLength = ivLength;
    }
}
