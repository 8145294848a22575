/*
 * Holds the installed-package list that KeyboardMatcher scans. It is loaded once in init and then
 * kept current by addPackage and removePackage, and each change also invalidates the matcher's
 * cached state. getPackages hands out the live list itself.
 */
package app.keyboard.match;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import keyboardutil.KeyboardUtils;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class PackageTracker {

    private Context context;

    private List<PackageInfo> packages = new LinkedList<>();

    private boolean initialized;

    /**
     * Only the first call loads packages; later calls just replace the context.
     */
    public synchronized void init(Context context) {
        if (initialized) {
            this.context = context;
        } else {
            initialized = true;
            this.context = context;
            packages = KeyboardUtils.getInstalledPackages(context);
        }
    }

    /**
     * Needs init to have run so that the context is set. There is no duplicate check, so adding a
     * package that is already listed appends a second entry. A lookup that returns null changes
     * nothing and does not invalidate.
     */
    public void addPackage(String pkg) {
        PackageInfo packageInfo = KeyboardUtils.getPackageInfo(context, pkg);
        if (packageInfo != null) {
            packages.add(packageInfo);
            KeyboardMatcher.getInstance().invalidate();
        }
    }

    /**
     * Removes only the first entry with that name and invalidates only when something was removed;
     * empty or null names return at once.
     */
    public void removePackage(String pkg) {
        if (TextUtils.isEmpty(pkg)) {
            return;
        }
        Iterator<PackageInfo> iterator = packages.listIterator();
        while (iterator.hasNext()) {
            PackageInfo info = iterator.next();
            if (pkg.equals(info.packageName)) {
                iterator.remove();
                KeyboardMatcher.getInstance().invalidate();
                break;
            }
        }
    }

    private PackageTracker() {
    }

    public static PackageTracker getInstance() {
        return PackageTrackerHolder.INSTANCE;
    }

    /**
     * This is the internal list, not a copy, so changes made by callers change the tracker.
     */
    public List<PackageInfo> getPackages() {
        return packages;
    }

    private static class PackageTrackerHolder {
        static PackageTracker INSTANCE = new PackageTracker();
    }
}
