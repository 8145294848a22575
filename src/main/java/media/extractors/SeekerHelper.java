package media.extractors;

/**
 * The seeker argument is never read, so any value, null included, is accepted. It is typed
 * Object: BinarySearchSeeker.TimestampSeeker is protected and cannot be named here.
 */
public final class SeekerHelper {
    public static void onSeekFinished(Object seeker) {
        // Does nothing.
    }
}
