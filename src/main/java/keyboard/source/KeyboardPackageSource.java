package keyboard.source;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import app.keyboard.type.KeyboardType;

/**
 * One kind of keyboard KeyboardMatcher can match: the packages it knows, each with the lowest
 * version code that takes the theme through checkout (its priority), in order of preference.
 * KeyboardMatcher feeds it the packages it finds (addPackage) and asks which of them to use.
 */
public abstract class KeyboardPackageSource {

    protected final Context context;
    protected final Map<String, Integer> packages = new LinkedHashMap<>();
    private final Set<String> found = new LinkedHashSet<>();

    protected KeyboardPackageSource(Context context) {
        this.context = context;
    }

    public abstract KeyboardType getKeyboardType();

    public boolean isAccepted(String pkg, PackageInfo info) {
        return pkg != null && packages.containsKey(pkg);
    }

    public void addPackage(String pkg, PackageInfo info) {
        if (isAccepted(pkg, info)) {
            found.add(pkg);
        }
    }

    public void clear() {
        found.clear();
    }

    public int getPriority(String pkg) {
        Integer priority = packages.get(pkg);
        return priority == null ? 0 : priority;
    }

    /**
     * The most preferred of the packages found since the last clear, or null.
     */
    public String getDefaultPackage() {
        for (String pkg : packages.keySet()) {
            if (found.contains(pkg)) {
                return pkg;
            }
        }
        return null;
    }

    /**
     * The package to offer when none is found: the most preferred one.
     */
    public String getFallbackPackage() {
        return packages.isEmpty() ? null : packages.keySet().iterator().next();
    }
}
