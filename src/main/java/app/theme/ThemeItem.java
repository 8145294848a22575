package app.theme;

import app.items.ListItem;

import com.bralerix.data.model.Theme;

/**
 * A theme row. The placeholder shown while loading is one shared instance, so rows can tell it
 * apart by reference.
 */
public final class ThemeItem implements ListItem {
    public static final Companion companion = new Companion();
    /**
     * Built from an empty Theme and never replaced, so placeholder() always hands out this same
     * instance.
     */
    private static final ThemeItem PLACEHOLDER = new ThemeItem(new Theme());
    private final Theme theme;

    public ThemeItem(Theme theme) {
        this.theme = theme;
    }

    public Theme getTheme() {
        return theme;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Returns one shared instance, so rows compare against it with == rather than equals.
         */
        public ThemeItem placeholder() {
            return PLACEHOLDER;
        }
    }
}
