package callback;

/** Takes the subtitle size from the subtitle dialog. */
public interface SubtitleCallback {
    void setSubtitle(int size);
}
