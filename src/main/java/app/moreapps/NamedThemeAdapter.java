/*
 * Adapter whose rows show a preview image and the theme name. It passes its click callback to
 * every holder it creates.
 */
package app.moreapps;

import android.view.ViewGroup;

import app.theme.ThemeItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class NamedThemeAdapter extends ThemeAdapter {
    public NamedThemeAdapter(Function1<? super ThemeItem, Unit> itemClick) {
        super(itemClick);
        Intrinsics.checkNotNullParameter(itemClick, "itemClick");
    }

    @Override
    public NamedThemeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Each new holder gets the same click callback that the base adapter stores.
        return NamedThemeViewHolder.factory.create(parent, this.getItemClick());
    }
}
