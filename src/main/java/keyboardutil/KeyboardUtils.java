package keyboardutil;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import java.util.LinkedList;
import java.util.List;

/**
 * The input methods and packages on the device, as KeyboardMatcher and PackageTracker read them.
 */
public final class KeyboardUtils {

    private KeyboardUtils() {
    }

    /**
     * The package of the current default input method, or null.
     */
    public static String getDefaultInputMethodPackage(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        ComponentName component = id == null ? null : ComponentName.unflattenFromString(id);
        return component == null ? null : component.getPackageName();
    }

    public static List<InputMethodInfo> getEnabledInputMethods(Context context) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        return manager == null ? null : manager.getEnabledInputMethodList();
    }

    /**
     * A list PackageTracker may change.
     */
    public static List<PackageInfo> getInstalledPackages(Context context) {
        return new LinkedList<>(context.getPackageManager().getInstalledPackages(0));
    }

    public static PackageInfo getPackageInfo(Context context, String pkg) {
        try {
            return context.getPackageManager().getPackageInfo(pkg, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * The package's version code, or -1 when it is not installed.
     */
    public static int getVersionCode(Context context, String pkg) {
        PackageInfo info = getPackageInfo(context, pkg);
        return info == null ? -1 : info.versionCode;
    }
}
