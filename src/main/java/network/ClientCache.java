package network;

import engine.Engine;
import okhttp3.OkHttpClient;

/** Clients built for the current proxy; cleared when the proxy changes. */
public class ClientCache {
    public static Engine engine;
    public static OkHttpClient client, redirectClient, dnsClient, cacheClient;
}
