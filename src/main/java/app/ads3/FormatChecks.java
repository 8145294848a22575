package app.ads3;

public final class FormatChecks {
    /**
     * True only for ids in the full-screen format list, so a named format such as 4 or 6 returns
     * false.
     */
    public static final boolean isFullScreenFormat(@AdFormat int format) {
        return AdFormat.info.getFullScreenFormatIds().contains(Integer.valueOf(format));
    }
}
