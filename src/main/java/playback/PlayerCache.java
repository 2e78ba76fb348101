package playback;

import media.CachedPlayer;

/** The cached player and the objects built along with it; dropped when a player setting changes. */
public final class PlayerCache {
    public static CachedPlayer player;
    public static Object first, second, third, fourth;
}
