package keyboard.source;

import android.content.Context;

import app.keyboard.type.KeyboardType;
import app.packagemap.PackageCodes;

/**
 * The keyboard inside a theme app, under the name PackageCodes keeps off its code map.
 */
public class ThemePackageSource extends KeyboardPackageSource {

    public ThemePackageSource(Context context) {
        super(context);
        packages.put(PackageCodes.packageName5, PackageCodes.getCode(PackageCodes.packageName5));
    }

    @Override
    public KeyboardType getKeyboardType() {
        return KeyboardType.THEME_KEYBOARD;
    }
}
