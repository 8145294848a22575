/*
 * ExoPlayer ExtractorsFactory whose no-argument method returns a zero-length array; the URI
 * overload routes back to that method through ExtractorsHelper, so both give the same empty
 * result.
 */
package media.extractors;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;

import java.util.List;
import java.util.Map;

// Factory singleton that creates no extractors, with or without a URI.
public final class EmptyExtractorsFactory implements ExtractorsFactory {
    /**
     * Single shared instance; the private constructor allows no other.
     */
    public static final EmptyExtractorsFactory instance = new EmptyExtractorsFactory();

    private EmptyExtractorsFactory() {}

    @Override
    public final Extractor[] createExtractors() {
        return ExtractorsHelper.emptyExtractors();
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map<String, List<String>> requestHeaders) {
        // The URI and headers are ignored; ExtractorsHelper calls this factory's
        // createExtractors(), which builds a new empty array.
        return ExtractorsHelper.createExtractorsFor(this, uri, requestHeaders);
    }
}
