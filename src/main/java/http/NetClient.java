/*
 * Builds one OkHttp client for config fetches and keeps it in the shared static
 * ClientCache.client, so every caller reuses it. The client goes through the proxy URL when that
 * URL has a host, and resolves names over DoH when doh has a URL. setProxy and setDoh clear the
 * cached client, so the next client() call rebuilds it with the new settings.
 */
package http;

import android.net.Uri;

import java.net.InetSocketAddress;
import java.net.Proxy;

import model.Site;
import network.ClientCache;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.dnsoverhttps.DnsOverHttps;
import store.Cache;

/** The client that fetches configs, through the proxy and the DoH server when they are set. */
public class NetClient {
    private String proxy = "";
    public Site doh = Site.from(Cache.getString("doh"));

    public static final class Holder {
        public static final NetClient INSTANCE = new NetClient();
    }

    public void setProxy(String url) {
        proxy = url;
        ClientCache.client = null;
    }

    public void setDoh(Site site) {
        doh = site;
        ClientCache.client = null;
    }

    public OkHttpClient client() {
        if (ClientCache.client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // An empty or hostless proxy string parses with no host, so no proxy is set.
            Uri uri = Uri.parse(proxy);
            if (uri.getHost() != null) {
                Proxy.Type type = uri.getScheme().startsWith("socks") ? Proxy.Type.SOCKS : Proxy.Type.HTTP;
                builder.proxy(new Proxy(type, InetSocketAddress.createUnresolved(uri.getHost(), uri.getPort())));
            }
            // The DoH resolver uses a client built from this same builder, so its lookups go
            // through the same proxy.
            if (doh != null && !doh.getUrl().isEmpty()) builder.dns(new DnsOverHttps.Builder().client(builder.build()).url(HttpUrl.get(doh.getUrl())).build());
            ClientCache.client = builder.build();
        }
        return ClientCache.client;
    }
}
