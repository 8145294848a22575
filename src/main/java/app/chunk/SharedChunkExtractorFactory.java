package app.chunk;

import com.google.android.exoplayer2.source.chunk.ChunkExtractor;

public final class SharedChunkExtractorFactory implements ChunkExtractor.Factory {
    /**
     * Single shared instance; the private constructor below keeps every caller on this one.
     */
    public static final SharedChunkExtractorFactory INSTANCE = new SharedChunkExtractorFactory();

    private SharedChunkExtractorFactory() {

    }
}
