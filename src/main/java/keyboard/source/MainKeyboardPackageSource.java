package keyboard.source;

import android.content.Context;

import com.kikatech.theme.core.config.model.KeyboardInfo;

import java.util.List;

import app.keyboard.type.KeyboardType;
import app.packagemap.PackageCodes;

/**
 * The main keyboard: the packages of PackageCodes with their codes, widened by those the server
 * lists.
 */
public class MainKeyboardPackageSource extends KeyboardPackageSource {

    public MainKeyboardPackageSource(Context context) {
        super(context);
        packages.putAll(PackageCodes.packageCodes);
    }

    @Override
    public KeyboardType getKeyboardType() {
        return KeyboardType.MAIN_KEYBOARD;
    }

    public void updateKeyboardInfos(List<KeyboardInfo> keyboardInfos) {
        for (KeyboardInfo info : keyboardInfos) {
            if (info != null && info.packageName != null) {
                packages.putIfAbsent(info.packageName, info.versionCode);
            }
        }
    }
}
