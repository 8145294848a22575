/*
 * Supplies ExoPlayer with a single MP3 extractor from one shared stateless instance; the URI
 * variant passes this factory to ExtractorsHelper to choose.
 */
package audio;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor;

import java.util.Map;

import media.extractors.ExtractorsHelper;

public final class Mp3ExtractorsFactory implements ExtractorsFactory {
    public static final Mp3ExtractorsFactory INSTANCE = new Mp3ExtractorsFactory();

    private Mp3ExtractorsFactory() {
    }

    @Override
    public final Extractor[] createExtractors() {
        // A fresh extractor is returned on every call.
        return new Extractor[]{new Mp3Extractor()};
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map requestHeaders) {
        return ExtractorsHelper.createExtractorsFor(this, uri, requestHeaders);
    }
}
