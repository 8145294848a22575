/*
 * Process-wide set of ad unit ids, reached through one shared instance over a static ArraySet;
 * each method returns the set's add, contains or remove result.
 */
package ads.applovin2;

import androidx.collection.ArraySet;

import kotlin.jvm.internal.Intrinsics;

public final class AdIdRegistry {
    public static final AdIdRegistry instance = new AdIdRegistry();

    private static final ArraySet<String> ids = new ArraySet<>();

    private AdIdRegistry() {
    }

    public final boolean register(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        // False when the id is already present, e.g. a second register of the same id before any
        // unregister.
        return ids.add(id);
    }

    public final boolean isRegistered(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        return ids.contains(id);
    }

    public final boolean unregister(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        return ids.remove(id);
    }
}
