package media.extractors;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;

import java.util.List;
import java.util.Map;

// Shared ExtractorsFactory implementations. The URI variant ignores the URI
// and headers and falls back to the factory's no-argument method.
public final class ExtractorsHelper {
    public static Extractor[] emptyExtractors() {
        // A new zero-length array on each call, so results are empty but not the same object.
        return new Extractor[0];
    }

    public static Extractor[] createExtractorsFor(
            ExtractorsFactory factory,
            Uri uri,
            Map<String, List<String>> requestHeaders) {
        // Only the factory's no-argument method is called; uri and requestHeaders are never read.
        return factory.createExtractors();
    }
}
