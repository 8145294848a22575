/*
 * Singleton ExoPlayer ExtractorsFactory that offers only an AMR extractor, so media built with it
 * is parsed solely as AMR.
 */
package app.media.amr;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.amr.AmrExtractor;

import java.util.Map;

import media.extractors.ExtractorsHelper;

public final class AmrExtractorsFactory implements ExtractorsFactory {

    public static final AmrExtractorsFactory INSTANCE = new AmrExtractorsFactory();

    private AmrExtractorsFactory() { }

    @Override
    public final Extractor[] createExtractors() {
        // Each call builds a new AmrExtractor, so no extractor instance is shared between the
        // arrays returned by separate calls.
        return new Extractor[]{new AmrExtractor()};
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map requestHeaders) {
        // The URI and headers overload delegates to ExtractorsHelper and passes this factory so
        // the helper can build its extractors.
        return ExtractorsHelper.createExtractorsFor(this, uri, requestHeaders);
    }
}
