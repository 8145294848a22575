package metadata;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.metadata.Metadata;

/** Metadata accessors that extract nothing: every lookup yields no data. */
public final class MetadataHelper {

    /**
     * Leaves the given {@link MediaMetadata.Builder} unchanged.
     *
     * @param entry Metadata entry.
     * @param builder The builder that is left as it is.
     */
    public static void populateMediaMetadata(Metadata.Entry entry, MediaMetadata.Builder builder) {
    }

    /**
     * Always null, so callers must cope with no format for any entry.
     */
    @Nullable
    public static Format getWrappedMetadataFormat(Metadata.Entry metadataEntry) {
        return null;
    }

    /**
     * Always null, so no wrapped metadata bytes are ever returned.
     */
    @Nullable
    public static byte[] getWrappedMetadataBytes(Metadata.Entry entry) {
        return null;
    }
}
