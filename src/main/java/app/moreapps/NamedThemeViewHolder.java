/*
 * View holder for a row with a preview image and a name. The base class records the item and loads
 * the thumbnail into the view returned by getPreviewImage. This class's bind then sets the name
 * text. Holders are built through the static factory, which inflates the item layout and leaves
 * the view unattached.
 */
package app.moreapps;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.theme.ThemeItem;
import app.ui.binding.MoreAppsItemBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NamedThemeViewHolder extends ThemeViewHolder {
    public static final Factory factory = new Factory(null);
    /**
     * Kept so that bind can reach nameTV each time the holder is rebound.
     */
    private final MoreAppsItemBinding binding;
    private final ImageView previewImage;

    public NamedThemeViewHolder(MoreAppsItemBinding binding, Function1<? super ThemeItem, Unit> itemClick) {
        super(binding.getRoot(), itemClick);

        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(itemClick, "itemClick");
        Intrinsics.checkNotNullExpressionValue(binding.getRoot(), "binding.root");
        this.binding = binding;
        ImageView imageView = binding.previewIV;
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.previewIV");
        this.previewImage = imageView;
    }

    @Override
    public void bind(ThemeItem themeItem) {
        Intrinsics.checkNotNullParameter(themeItem, "themeItem");
        super.bind(themeItem);
        binding.nameTV.setText(themeItem.getTheme().getName());
    }

    @Override
    protected ImageView getPreviewImage() {
        return previewImage;
    }

    public static final class Factory {
        private Factory() {
        }

        /**
         * attachToParent is false because RecyclerView attaches the returned holder's view itself.
         */
        public final NamedThemeViewHolder create(ViewGroup parent, Function1<? super ThemeItem, Unit> itemClick) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            Intrinsics.checkNotNullParameter(itemClick, "itemClick");
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            MoreAppsItemBinding binding = MoreAppsItemBinding.inflate(inflater, parent, false);
            Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, parent, false)");
            return new NamedThemeViewHolder(binding, itemClick);
        }

        /**
         * Takes a marker argument and ignores it, then delegates to the private constructor for
         * the static factory field.
         */
        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
