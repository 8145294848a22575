/*
 * Shows a mixed feed in a RecyclerView. getItemViewType maps each FeedItem subtype to a layout
 * resource id, and onCreateViewHolder switches on that id to pick a holder factory.
 * onBindViewHolder then fills title, wallpaper and native-ad holders from the item at the same
 * position. A click on a wallpaper row is traced back to its item by adapter position at click
 * time and handed to onWallpaperSelected, whose body here only throws, so a subclass must override
 * it.
 */
package app.wallpaper.feed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.broken.hearts.gravity.R;
import com.bralerix.data.model.wallpaper.Wallpaper;

import app.ui.holder.AdViewHolder;
import app.ui.holder.PlaceholderViewHolder;
import app.ui.holder.LoadingViewHolder;
import app.ui.holder.TitleViewHolder;
import app.ui.holder.WallpaperApplyViewHolder;
import item.FeedItem;
import item.HeaderItem;
import item.LoadingItem;
import item.NativeAdItem;
import item.TitleItem;
import item.WallpaperItem;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * A RecyclerView adapter for a list of titles, wallpapers, ads and loading items.
 */
public class WallpaperListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds the caller's list as given rather than a copy, so later changes to it need the usual
     * notify calls to reach the RecyclerView.
     */
    private final List<FeedItem> items;

    public WallpaperListAdapter(List<? extends FeedItem> items) {
        super();
        Intrinsics.checkNotNullParameter(items, "items");
        this.items = (List<FeedItem>) items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Layout ids serve as view types because each is unique per kind. For example, a LoadingItem
     * at position 3 gives R.layout.loading_item, so a LoadingViewHolder is created. Any FeedItem
     * of no listed type falls to the placeholder layout.
     */
    @Override
    public int getItemViewType(int position) {
        FeedItem item = items.get(position);
        if (item instanceof TitleItem) {
            return R.layout.title_item;
        } else if (item instanceof HeaderItem) {
            return R.layout.internal_wallpaper_item;
        } else if (item instanceof WallpaperItem) {
            return R.layout.more_wallpaper_item;
        } else if (item instanceof NativeAdItem) {
            return R.layout.native_ad_item;
        } else if (item instanceof LoadingItem) {
            return R.layout.loading_item;
        } else {
            return R.layout.ad_placeholder_item;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        FeedItem item = items.get(position);
        // The title check is a separate if, so a title item also runs the chain below, which
        // matches nothing for it. Header, loading and placeholder holders get no bind call here.
        if (item instanceof TitleItem && holder instanceof TitleViewHolder) {
            ((TitleViewHolder) holder).bind((TitleItem) item);
        }
        if (item instanceof WallpaperItem && holder instanceof WallpaperViewHolder) {
            ((WallpaperViewHolder) holder).bind(((WallpaperItem) item).getWallpaper());
        } else if (holder instanceof AdViewHolder && item instanceof NativeAdItem) {
            ((AdViewHolder) holder).bindAd(((NativeAdItem) item).getAd());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        switch (viewType) {
            case R.layout.title_item:
                return TitleViewHolder.FACTORY.create(parent);
            case R.layout.internal_wallpaper_item:
                return WallpaperApplyViewHolder.FACTORY.create(parent);
            case R.layout.more_wallpaper_item:
                // Only wallpaper rows get a click listener, set once at creation; since the holder
                // is later rebound to other positions, the item is looked up when the click
                // happens rather than captured now.
                WallpaperViewHolder moreHolder = WallpaperViewHolder.COMPANION.create(parent);
                moreHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        WallpaperListAdapter.onMoreClick(WallpaperListAdapter.this, moreHolder, view);
                    }
                });
                return moreHolder;
            case R.layout.native_ad_item:
                return AdViewHolder.FACTORY.create(parent);
            case R.layout.loading_item:
                return LoadingViewHolder.FACTORY.create(parent);
            // Covers the placeholder layout and any other view type.
            default:
                return PlaceholderViewHolder.FACTORY.create(parent);
        }
    }

    private static final void onMoreClick(WallpaperListAdapter adapter, WallpaperViewHolder holder, View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        // getAdapterPosition returns -1 while the holder is not bound to a position, which gives
        // no item.
        FeedItem item = CollectionsKt.getOrNull(adapter.items, holder.getAdapterPosition());
        // Clicks on items of other types, or on no item, are ignored.
        if (item instanceof WallpaperItem) {
            // For example, a click on a WallpaperItem holder at position 5 passes that item's
            // wallpaper here.
            adapter.onWallpaperSelected(((WallpaperItem) item).getWallpaper());
        }
    }

    /**
     * Receives the wallpaper of a clicked row from onMoreClick; this body throws, so a subclass
     * must replace it.
     */
    public void onWallpaperSelected(Wallpaper wallpaper) {
        // Not meant to be called on this class itself.
        throw null;
    }
}
