package engine;

/** The P2P engine's handle; nothing in this build starts one, so releasing it has nothing to free. */
public class Engine {

    public void release() {
    }
}
