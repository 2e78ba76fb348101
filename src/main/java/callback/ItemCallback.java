/*
 * Takes the live chosen from the live config's list.
 */
package callback;

import bean.ProxyItem;

public interface ItemCallback {
    void setProxyItem(ProxyItem item);
}
