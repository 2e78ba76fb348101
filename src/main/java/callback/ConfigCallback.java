package callback;

import bean.Source;
import bean.Vod;

/**
 * Takes a config address with its kind and a chosen site.
 */
public interface ConfigCallback {
    void setConfig(Vod item);

    void setSource(Source source);
}
