/*
 * View holder for a row that shows only an image. It inflates the no-title item layout and gives
 * its image view to the base class. ThemeViewHolder.bind then loads the theme thumbnail into that
 * view. Holders are built through the static factory.
 */
package app.moreapps;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.theme.ThemeItem;
import app.ui.binding.MoreAppsItemNoTitleBinding;

import com.common.widgets.RatioImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ImageThemeViewHolder extends ThemeViewHolder {
    /**
     * Shared factory instance that adapters use in onCreateViewHolder.
     */
    public static final Factory factory = new Factory(null);
    private final ImageView previewImage;

    public ImageThemeViewHolder(MoreAppsItemNoTitleBinding binding, Function1<? super ThemeItem, Unit> itemClick) {
        super(binding.getRoot(), itemClick);

        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(itemClick, "itemClick");
        Intrinsics.checkNotNullExpressionValue(binding.getRoot(), "binding.root");
        // The layout's RatioImageView serves as the preview target returned by getPreviewImage.
        RatioImageView ratioImageView = binding.imageView;
        Intrinsics.checkNotNullExpressionValue(ratioImageView, "binding.previewIV");
        this.previewImage = ratioImageView;
    }

    @Override
    protected ImageView getPreviewImage() {
        return previewImage;
    }

    public static final class Factory {
        private Factory() {
        }

        public final ImageThemeViewHolder create(ViewGroup parent, Function1<? super ThemeItem, Unit> itemClick) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            Intrinsics.checkNotNullParameter(itemClick, "itemClick");
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // attachToParent is false because RecyclerView attaches item views itself.
            MoreAppsItemNoTitleBinding binding = MoreAppsItemNoTitleBinding.inflate(inflater, parent, false);
            Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, parent, false)");
            return new ImageThemeViewHolder(binding, itemClick);
        }

        /**
         * Takes a marker argument and ignores it, then delegates to the private constructor so
         * that the static field can be created.
         */
        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
