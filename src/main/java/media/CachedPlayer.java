package media;

/** A player kept for reuse between screens. */
public interface CachedPlayer {
    void release();
}
