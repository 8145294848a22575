package keyboard.source;

import android.content.Context;

import app.keyboard.type.KeyboardType;
import app.packagemap.PackageCodes;

/**
 * The keyboard as pre-installed on devices, under the name PackageCodes keeps off its code map.
 */
public class PreInstalledPackageSource extends KeyboardPackageSource {

    public PreInstalledPackageSource(Context context) {
        super(context);
        packages.put(PackageCodes.packageName6, PackageCodes.getCode(PackageCodes.packageName6));
    }

    @Override
    public KeyboardType getKeyboardType() {
        return KeyboardType.PRE_INSTALL_KEYBOARD;
    }
}
