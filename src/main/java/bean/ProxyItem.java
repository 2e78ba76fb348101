/*
 * A live entry with its channels; LiveActivity lists the channel names and plays the URL of the
 * tapped one.
 */
package bean;

import java.util.List;

/** A live of the live config, with its channels. */
public class ProxyItem {
    private String name;
    private List<Channel> channels;

    public String getName() {
        return name;
    }

    public List<Channel> getChannels() {
        return channels;
    }

    public static class Channel {
        private String name;
        private String url;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }
}
