package volume;

/**
 * Told the music stream volume as a ratio each time VolumeObserver sees it change.
 */
public interface VolumeCallback {
    /**
     * Called on each change the observer sees, with the ratio rather than the raw stream level.
     */
    void onVolumeChanged(float volume);
}
