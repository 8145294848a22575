/*
 * Holds process-wide logging settings in static fields behind a singleton: a debug switch that
 * stays false until set, and a log tag that starts as "ValtaRa". setTag rejects null.
 */
package valtara.config;

import kotlin.jvm.internal.Intrinsics;

/**
 * 全局配置管理单例对象。 用于管理组件运行时的公共配置数据，例如调试模式、日志标签等。
 * 所有属性均提供 Getter 和 Setter 方法供外部访问。
 */
public final class ValtaRaSettings {

    private static boolean debugEnabled;
    public static final ValtaRaSettings INSTANCE = new ValtaRaSettings();

    private static String tag = "ValtaRa";

    private ValtaRaSettings() {
    }

    public final boolean isDebugEnabled() {
        return debugEnabled;
    }

    public final String getTag() {
        return tag;
    }

    /**
     * ValtaRaConfigParser reads this switch to decide whether config errors get logged.
     */
    public final void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public final void setTag(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        tag = value;
    }
}
