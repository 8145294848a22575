/*
 * Works out which keyboard package the app counts as matched, and how, and caches the answer as a
 * StateHolder. Three package sources are asked in registration order. computeState tries the
 * current default input method first, then packages from the enabled input methods, then every
 * package PackageTracker holds, and finally each source's fallback. State 4 or 2 means the default
 * input method matched (2 when its version is below the source's priority), 3 means a fed package
 * matched, and 1 means only a fallback or nothing matched. invalidate makes the next getState
 * recompute; PackageTracker and notifyKeyboardMatchChanged call it. Before init the source list is
 * empty, so the result is state 1 with an empty package.
 */
package app.keyboard.match;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodInfo;

import androidx.core.util.Pair;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.kikatech.theme.core.config.model.KeyboardInfo;
import com.kikatech.theme.receiver.PackageReceiver;

import java.util.LinkedList;
import java.util.List;

import app.keyboard.type.KeyboardType;
import keyboard.source.KeyboardPackageSource;
import keyboard.source.MainKeyboardPackageSource;
import keyboard.source.PreInstalledPackageSource;
import keyboard.source.ThemePackageSource;
import keyboardutil.KeyboardUtils;

public class KeyboardMatcher {

    /**
     * Null until the first getState; after that it is replaced only when a recompute runs.
     */
    private StateHolder currentState;

    /**
     * Order matters: each lookup below returns the first source that answers.
     */
    private final List<KeyboardPackageSource> sources = new LinkedList<>();
    /**
     * Volatile, so an invalidate from another thread is seen by the next getState.
     */
    private volatile boolean initialized = false;

    public void invalidate() {
        initialized = false;
    }

    private void notifyReset() {
        for (KeyboardPackageSource source : sources) {
            if (source != null) {
                source.clear();
            }
        }
    }

    /**
     * Each step feeds or queries the sources and returns as soon as one source answers; later
     * steps run only when earlier ones found nothing.
     */
    private synchronized StateHolder computeState(Context context) {
        String currentApplied = KeyboardUtils.getDefaultInputMethodPackage(context);
        String packageName = "";
        // packageName stays "" unless some source accepts the current default input method.
        KeyboardPackageSource handledSource = findSourceFor(currentApplied);
        if (handledSource != null) {
            packageName = currentApplied;
        }
        if (!TextUtils.isEmpty(packageName) && handledSource != null) {
            int versionCode = KeyboardUtils.getVersionCode(context, packageName);
            StateHolder stateHolder;
            // For example, an installed versionCode of 90 against a priority of 100 gives state 2,
            // while a versionCode of 100 or more gives 4.
            if (versionCode < handledSource.getPriority(packageName)) {
                stateHolder = new StateHolder(2, packageName, handledSource.getKeyboardType());
            } else {
                stateHolder = new StateHolder(4, packageName, handledSource.getKeyboardType());
            }
            return stateHolder;
        } else if (TextUtils.isEmpty(packageName)) {
            notifyReset();
            List<InputMethodInfo> methodInfos = KeyboardUtils.getEnabledInputMethods(context);
            if (methodInfos != null && !methodInfos.isEmpty()) {
                for (InputMethodInfo info : methodInfos) {
                    String pkg = info.getPackageName();
                    notifyPackageChanged(pkg, null);
                }
            }
        }
        // If this returns null, handledSource may still hold the source from the first lookup, but
        // packageName is still empty, so the check below fails.
        Pair<KeyboardPackageSource, String> result = findPackageFromSources();
        if (result != null) {
            handledSource = result.first;
            packageName = result.second;
        }
        if (!TextUtils.isEmpty(packageName) && handledSource != null) {
            return new StateHolder(3, packageName, handledSource.getKeyboardType());
        }

        // The second attempt clears the sources and feeds them every tracked package together with
        // its PackageInfo. An empty tracker list skips this, and the sources keep what the input
        // methods fed them.
        List<PackageInfo> packages = PackageTracker.getInstance().getPackages();
        if (packages != null && !packages.isEmpty()) {
            notifyReset();
            for (PackageInfo packageInfo : packages) {
                String pkg = packageInfo.packageName;
                notifyPackageChanged(pkg, packageInfo);
            }
            result = findPackageFromSources();
            if (result != null) {
                handledSource = result.first;
                packageName = result.second;
            }
        }

        if (!TextUtils.isEmpty(packageName) && handledSource != null) {
            return new StateHolder(3, packageName, handledSource.getKeyboardType());
        }

        // Last resort: state 1 with the first fallback package a source offers, or state 1 with ""
        // and MAIN_KEYBOARD when there is none.
        if (!sources.isEmpty()) {
            result = findDefaultPackage();
            if (result != null) {
                handledSource = result.first;
                packageName = result.second;
                return new StateHolder(1, packageName, handledSource.getKeyboardType());
            } else {
                return new StateHolder(1, "", KeyboardType.MAIN_KEYBOARD);
            }
        } else {
            return new StateHolder(1, "", KeyboardType.MAIN_KEYBOARD);
        }
    }

    private Pair<KeyboardPackageSource, String> findPackageFromSources() {
        // Null entries are skipped, and the first source with a non-empty default package wins.
        for (KeyboardPackageSource source : sources) {
            if (source != null) {
                String pkg = source.getDefaultPackage();
                if (!TextUtils.isEmpty(pkg)) {
                    return new Pair<>(source, pkg);
                }
            }
        }
        return null;
    }

    private void notifyPackageChanged(String pkg, PackageInfo info) {
        for (KeyboardPackageSource source : sources) {
            if (source != null) {
                source.addPackage(pkg, info);
            }
        }
    }

    /**
     * Like findPackageFromSources, but asks each source for its fallback package.
     */
    private Pair<KeyboardPackageSource, String> findDefaultPackage() {
        // Same order and null handling as findPackageFromSources, so the earliest registered
        // source with a fallback wins.
        for (KeyboardPackageSource source : sources) {
            if (source != null) {
                String pkg = source.getFallbackPackage();
                if (!TextUtils.isEmpty(pkg)) {
                    return new Pair<>(source, pkg);
                }
            }
        }
        return null;
    }

    public StateHolder getState(Context context) {
        // Marked first, so an invalidate during the computation is kept for the next call.
        if (currentState == null || !initialized) {
            initialized = true;
            currentState = computeState(context);
        }
        return currentState;
    }

    /**
     * Asks isAccepted with a null PackageInfo and returns the first source that accepts. A null
     * pkg is passed on unchanged.
     */
    public KeyboardPackageSource findSourceFor(String pkg) {
        for (KeyboardPackageSource source : sources) {
            if (source != null) {
                if (source.isAccepted(pkg, null)) {
                    return source;
                }
            }
        }
        return null;
    }

    /**
     * Clears the sources before adding, so calling it again does not duplicate them. The tracker
     * is set up first so its package list exists. It does not call invalidate, so a state cached
     * earlier stays until something does.
     */
    public void init(Context context) {
        PackageTracker.getInstance().init(context);
        sources.clear();
        sources.add(new MainKeyboardPackageSource(context));
        sources.add(new PreInstalledPackageSource(context));
        sources.add(new ThemePackageSource(context));
        PackageReceiver.register(context);
    }

    /**
     * State 1 is the fallback or no-match result, so states 2, 3 and 4 count as active. The check
     * uses the singleton and the application context, whichever instance it is called on.
     */
    public boolean isKeyboardActive(Context context) {
        KeyboardMatcher matcher = KeyboardMatcher.getInstance();
        StateHolder stateHolder = matcher.getState(context.getApplicationContext());
        return stateHolder != null && stateHolder.getState() != 1;
    }

    private KeyboardMatcher() {
    }

    /**
     * Only MainKeyboardPackageSource entries receive the new infos. LocalBroadcastManager delivers
     * asynchronously on the main thread, so the invalidate below has already run when receivers
     * handle the broadcast.
     */
    public void notifyKeyboardMatchChanged(Context context, List<KeyboardInfo> keyboardInfos) {
        for (KeyboardPackageSource source : sources) {
            if (source instanceof MainKeyboardPackageSource) {
                ((MainKeyboardPackageSource) source).updateKeyboardInfos(keyboardInfos);
            }
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.bralerix.action.KEYBOARD_MATCH_CHANGED"));
        invalidate();
    }

    public static KeyboardMatcher getInstance() {
        return KeyboardMatcherHolder.INSTANCE;
    }

    /**
     * Holder idiom: the instance is created on first getInstance, and the JVM's class
     * initialization makes that creation thread-safe.
     */
    private static class KeyboardMatcherHolder {
        static KeyboardMatcher INSTANCE = new KeyboardMatcher();
    }
}
