/*
 * Posts RefreshEvents on the default EventBus: configChanged sends type CONFIG, and dataChanged
 * sends DATA.
 */
package event;

import org.greenrobot.eventbus.EventBus;

public class Router {

    public static void configChanged() {
        EventBus.getDefault().post(new RefreshEvent(RefreshEvent.CONFIG));
    }

    public static void dataChanged() {
        EventBus.getDefault().post(new RefreshEvent(RefreshEvent.DATA));
    }
}
