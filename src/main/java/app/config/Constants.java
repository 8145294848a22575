/*
 * Process-wide values: a four-hour and a one-hour interval in milliseconds, plus short string
 * tags. The fields are static but not final, so any code can reassign them.
 */
package app.config;

public class Constants {
    public static long sessionIntervalMs = 4 * 3600 * 1000; // 4 hours
    public static long hourIntervalMs = 3600 * 1000; // 1 hours

    public static String dataTag = "data";
    public static String errorTag = "error";
    public static String adTag = "ad";
    public static String metaTag = "meta";
    public static String eventTag = "event";
    public static String wordTag = "word";
    public static String abTag = "ab";// a/b测试tag
    public static String configIdTag = "config_id";
    public static String wordKeyTag = "word";
    public static String featureTag = "feature";
    public static String coreTag = "core";
}
