/*
 * Takes a proxy address given as a string.
 */
package callback;

public interface ProxyCallback {
    void setProxy(String url);
}
