package app.theme;

import com.bralerix.data.model.Theme;

import java.util.ArrayList;
import java.util.List;

public final class ThemeItemMapper {
    private ThemeItemMapper() {
    }

    /**
     * One item per theme, in the input order; an empty list gives an empty list.
     */
    public static List<ThemeItem> toThemeItems(List<Theme> themes) {
        List<ThemeItem> items = new ArrayList<>(themes.size());
        for (Theme theme : themes) {
            items.add(new ThemeItem(theme));
        }
        return items;
    }
}
