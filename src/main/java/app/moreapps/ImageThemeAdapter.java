/*
 * Adapter whose rows show only a preview image. The click callback given to the constructor is
 * passed on to each holder it creates.
 */
package app.moreapps;

import android.view.ViewGroup;

import app.theme.ThemeItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ImageThemeAdapter extends ThemeAdapter {
    public ImageThemeAdapter(Function1<? super ThemeItem, Unit> itemClick) {
        super(itemClick);
        Intrinsics.checkNotNullParameter(itemClick, "itemClick");
    }

    @Override
    public ImageThemeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Each new holder gets the same click callback that the base adapter stores.
        return ImageThemeViewHolder.factory.create(parent, this.getItemClick());
    }
}
