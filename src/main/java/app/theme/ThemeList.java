package app.theme;

import com.bralerix.data.model.Theme;

import java.util.List;

/**
 * The payload of a theme list answer.
 */
public final class ThemeList {
    /**
     * Has no initializer, so it stays null unless the answer sets it.
     */
    private List<Theme> themes;

    public List<Theme> getThemes() {
        return themes;
    }
}
