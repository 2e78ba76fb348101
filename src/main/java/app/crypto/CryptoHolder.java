/*
 * Builds a Pair from the key storage and a 256-bit key size, then a Codec from the key source,
 * that Pair and the same size.
 */
package app.crypto;

import codec.Codec;
import holder.Pair;
import keys.KeySource;
import store.KeyStorage;

public final class CryptoHolder {

    public final Pair cipher;
    public final KeySource keySource;
    public final Codec codec;

    public CryptoHolder(KeyStorage store, KeySource keySource) {
        KeySize size = KeySize.KEY_256;
        cipher = new Pair(store, size, 3);
        this.keySource = keySource;
        codec = new Codec(keySource, cipher, size, 2);
    }
}
