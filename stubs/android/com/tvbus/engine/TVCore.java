// Stand-in for the TVBus P2P engine (a native device SDK that can't be had here).
package com.tvbus.engine;

public class TVCore {

    /** The engine's deferred step; the stand-in has no engine to drive. */
    public static void a(TVCore core) {
    }
}
