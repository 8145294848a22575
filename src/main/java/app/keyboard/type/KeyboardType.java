package app.keyboard.type;

/**
 * The type of keyboard
 */
public enum KeyboardType {
    /**
     * Reordering these constants changes the values ordinal() returns.
     */
    MAIN_KEYBOARD,

    PRE_INSTALL_KEYBOARD,

    THEME_KEYBOARD
}
