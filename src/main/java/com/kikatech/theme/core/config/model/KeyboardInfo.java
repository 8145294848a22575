package com.kikatech.theme.core.config.model;

/**
 * A keyboard package the server lists, with the lowest version code that takes the theme through
 * checkout.
 */
public class KeyboardInfo {
    public String packageName;
    public int versionCode;
}
