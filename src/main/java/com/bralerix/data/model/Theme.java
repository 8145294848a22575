package com.bralerix.data.model;

/**
 * A theme app as the API lists it: its store package, name, and the URLs of its images.
 */
public final class Theme {
    /**
     * No constructor or setter fills these, so a new Theme() has every field null.
     */
    private String packageName;
    private String name;
    private String icon;
    private String preview;
    private String thumbUrl;

    public String getPackageName() {
        return packageName;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getPreview() {
        return preview;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }
}
