/*
 * Stateless ExoPlayer HLS playlist tracker factory, shared as INSTANCE, that builds a
 * DefaultHlsPlaylistTracker from the data source factory, error policy and parser factory that
 * ExoPlayer passes in.
 */
package playlist;

import com.google.android.exoplayer2.source.hls.HlsDataSourceFactory;
import com.google.android.exoplayer2.source.hls.playlist.DefaultHlsPlaylistTracker;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParserFactory;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistTracker;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;

public final class HlsTrackerFactory implements HlsPlaylistTracker.Factory {
    public static final HlsTrackerFactory INSTANCE = new HlsTrackerFactory();
    private HlsTrackerFactory() {

    }

    @Override
    public HlsPlaylistTracker createTracker(HlsDataSourceFactory dataSourceFactory,
            LoadErrorHandlingPolicy loadErrorHandlingPolicy, HlsPlaylistParserFactory playlistParserFactory) {
        // Each call builds a new tracker; none is cached here.
        return new DefaultHlsPlaylistTracker(dataSourceFactory, loadErrorHandlingPolicy, playlistParserFactory);
    }
}
