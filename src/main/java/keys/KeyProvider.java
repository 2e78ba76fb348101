/*
 * Hands out a key and an IV, each as a byte array.
 */
package keys;

public interface KeyProvider {
    byte[] getKey();

    byte[] generateIv();
}
