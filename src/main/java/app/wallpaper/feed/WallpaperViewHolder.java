/*
 * Displays one wallpaper thumbnail in the feed grid: the companion inflates the item layout for a
 * parent without attaching it, and bind loads the wallpaper's thumbnail URL with Glide into the
 * layout's image view.
 */
package app.wallpaper.feed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.MoreWallpaperItemBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.ikeyboard.theme.broken.hearts.gravity.R;
import com.bralerix.data.model.wallpaper.Wallpaper;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WallpaperViewHolder extends RecyclerView.ViewHolder {

    /**
     * Single shared instance through which holders are created.
     */
    public static final Companion COMPANION = new Companion(null);

    private final MoreWallpaperItemBinding binding;

    public WallpaperViewHolder(MoreWallpaperItemBinding binding) {
        super(binding.getRoot());
        Intrinsics.checkNotNullParameter(binding, "binding");
        this.binding = binding;
    }

    public final void bind(Wallpaper wallpaper) {
        Intrinsics.checkNotNullParameter(wallpaper, "wallpaper");
        // The corner radius is read in pixels from a dimension resource, so it follows screen
        // density; the placeholder colour shows until the image is loaded.
        int dimensionPixelSize = this.itemView.getResources().getDimensionPixelSize(R.dimen.more_apps_item_corner);
        Glide.with(this.itemView.getContext()).load(wallpaper.getThumbUrl()).placeholder(R.color.wallpaper_feed_placeholder).transform(new RoundedCorners(dimensionPixelSize)).into(this.binding.imageView);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final WallpaperViewHolder create(ViewGroup parent) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            // attachToParent is false because RecyclerView adds item views to itself.
            MoreWallpaperItemBinding binding = MoreWallpaperItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater, parent, false)");
            return new WallpaperViewHolder(binding);
        }
    }
}
