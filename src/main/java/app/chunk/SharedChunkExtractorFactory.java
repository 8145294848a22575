/*
 * Supplies one shared ChunkExtractor.Factory that adds no logic of its own: each request for a
 * progressive-media extractor goes, with every argument unchanged, to the factory bundled with
 * ExoPlayer, and that factory's extractor is returned.
 */
package app.chunk;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.source.chunk.BundledChunkExtractor;
import com.google.android.exoplayer2.source.chunk.ChunkExtractor;

import java.util.List;

public final class SharedChunkExtractorFactory implements ChunkExtractor.Factory {
    /**
     * Only instance; the private constructor below stops callers from making others.
     */
    public static final SharedChunkExtractorFactory INSTANCE = new SharedChunkExtractorFactory();

    private SharedChunkExtractorFactory() {

    }

    @Override
    public ChunkExtractor createProgressiveMediaExtractor(int primaryTrackType, Format format,
            boolean enableEventMessageTrack, List<Format> closedCaptionFormats,
            @Nullable TrackOutput playerEmsgTrackOutput) {
        return BundledChunkExtractor.FACTORY.createProgressiveMediaExtractor(primaryTrackType, format,
                enableEventMessageTrack, closedCaptionFormats, playerEmsgTrackOutput);
    }
}
