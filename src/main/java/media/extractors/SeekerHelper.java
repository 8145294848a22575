package media.extractors;

import com.google.android.exoplayer2.extractor.BinarySearchSeeker;

/**
 * The seeker argument is never read, so any value, null included, is accepted.
 */
public final class SeekerHelper {
    public static void configureSeeker(BinarySearchSeeker.TimestampSeeker seeker) {
        // Does nothing.
    }
}
