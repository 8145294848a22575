/*
 * emptyHeaders returns the immutable empty map from Collections for any DataSource, never reading
 * its argument.
 */
package player.loading;

import com.google.android.exoplayer2.upstream.DataSource;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class DataSourceHeaders {

    public static Map<String, List<String>> emptyHeaders(DataSource dataSource) {
        return Collections.emptyMap();
    }
}
