package app.ads3;

public final class FormatChecks {
    /**
     * True only for ids in the format list, so a named format such as 4 or 6 still returns false.
     */
    public static final boolean isValidFormat(@AdFormat int i) {
        return AdFormat.info.getFormatIds().contains(Integer.valueOf(i));
    }
}
