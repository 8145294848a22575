package device;

import android.content.Context;

import keyboardutil.KeyboardUtils;

public final class PackageUtils {
    private PackageUtils() {
    }

    public static boolean isInstalled(Context context, String packageName) {
        return KeyboardUtils.getPackageInfo(context, packageName) != null;
    }
}
