package app.media;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.flac.FlacExtractor;

// Factory that hands out the extractors provided by FlacExtractor.
public final class FlacExtractorsFactory implements ExtractorsFactory {

    /**
     * Shared instance; the private constructor keeps this the only one.
     */
    public static final FlacExtractorsFactory instance = new FlacExtractorsFactory();

    private FlacExtractorsFactory() {
    }

    @Override
    public Extractor[] createExtractors() {
        // Each call returns a new array holding a new FlacExtractor.
        return new Extractor[]{new FlacExtractor()};
    }
}
