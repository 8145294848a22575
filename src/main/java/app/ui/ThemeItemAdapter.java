/*
 * Feeds a RecyclerView a mixed list of theme entries and native ad entries. getItemViewType uses
 * layout resource ids as view-type keys, and onCreateViewHolder maps each key back to a
 * ThemeViewHolder or an AdViewHolder. onBindViewHolder binds only when the holder and item kinds
 * agree. Theme rows load a rounded thumbnail and pass their bound ThemeItem to the onItemClick
 * callback.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.click.ViewClickKt;
import app.items.AdItem;
import app.items.ListItem;
import app.theme.ThemeItem;
import app.ui.binding.ExitAppAppsItemBinding;
import app.ui.holder.AdViewHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.ikeyboard.theme.broken.hearts.gravity.R;
import com.bralerix.data.model.Theme;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ThemeItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<ListItem> items;
    private final Function1<ThemeItem, Unit> onItemClick;

    public ThemeItemAdapter(List<? extends ListItem> list, Function1<? super ThemeItem, Unit> onItemClick) {
        Intrinsics.checkNotNullParameter(list, "items");
        // The list is kept by reference, not copied. After changing it, the caller must use the
        // adapter's notify methods for the RecyclerView to update.
        this.items = (List<ListItem>) list;
        this.onItemClick = (Function1<ThemeItem, Unit>) onItemClick;
    }

    public int getItemViewType(int position) {
        // Anything that is not a ThemeItem gets the ad layout, so a ListItem of neither kind is
        // given an AdViewHolder.
        if (this.items.get(position) instanceof ThemeItem) {
            return R.layout.exit_app_apps_item;
        }
        return R.layout.native_ad_item;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        ListItem listItem = this.items.get(position);
        // A holder and item that do not match bind nothing, and the holder keeps whatever it
        // showed before.
        if ((viewHolder instanceof ThemeViewHolder) && (listItem instanceof ThemeItem)) {
            ((ThemeViewHolder) viewHolder).bind((ThemeItem) listItem);
        } else if ((viewHolder instanceof AdViewHolder) && (listItem instanceof AdItem)) {
            ((AdViewHolder) viewHolder).bindAd(((AdItem) listItem).getAd());
        }
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Only the theme holder receives onItemClick; ad holders come from AdViewHolder.FACTORY
        // given only the parent.
        if (viewType == R.layout.exit_app_apps_item) {
            return ThemeViewHolder.FACTORY.create(viewGroup, this.onItemClick);
        }
        return AdViewHolder.FACTORY.create(viewGroup);
    }

    public int getItemCount() {
        return this.items.size();
    }

    public static final class ThemeViewHolder extends RecyclerView.ViewHolder {
        public static final ThemeViewHolderFactory FACTORY = new ThemeViewHolderFactory(null);
        private final ExitAppAppsItemBinding binding;
        private final Function1<ThemeItem, Unit> onClick;
        /**
         * Set by bind and replaced on every rebind, so a recycled holder always reports the item
         * it currently shows.
         */
        private ThemeItem themeItem;

        public static final class ThemeViewHolderFactory {
            private ThemeViewHolderFactory() {
            }

            public ThemeViewHolderFactory(DefaultConstructorMarker defaultConstructorMarker) {
                this();
            }

            public final ThemeViewHolder create(ViewGroup viewGroup, Function1<? super ThemeItem, Unit> onClick) {
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                ExitAppAppsItemBinding binding = ExitAppAppsItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
                Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater, parent, false)");
                return new ThemeViewHolder(binding, onClick);
            }
        }

        public ThemeViewHolder(ExitAppAppsItemBinding binding, Function1<? super ThemeItem, Unit> onClick) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
            this.onClick = (Function1<ThemeItem, Unit>) onClick;
            // onItemClick may be null, since the adapter never checks it; in that case no click
            // handler is attached.
            if (onClick != null) {
                View view = this.itemView;
                Intrinsics.checkNotNullExpressionValue(view, "itemView");
                // Forwards a click to the callback once an item has been bound.
                ViewClickKt.setOnFastClickCallback(view, clicked -> {
                    Intrinsics.checkNotNullParameter(clicked, "it");
                    ThemeItem item = this.themeItem;
                    if (item != null) {
                        this.onClick.invoke(item);
                    }
                    return Unit.INSTANCE;
                });
            }
        }

        public final void bind(ThemeItem themeItem) {
            Intrinsics.checkNotNullParameter(themeItem, "themeItem");
            this.themeItem = themeItem;
            Theme theme = themeItem.getTheme();
            // The corner radius comes from a dimension resource, converted to pixels, and feeds
            // RoundedCorners. Glide shows the placeholder while loading and, on a reused
            // ImageView, replaces any earlier request for that view.
            int dimensionPixelSize = this.itemView.getResources().getDimensionPixelSize(R.dimen.more_apps_item_corner);
            Glide.with(this.itemView.getContext()).load(theme.getThumbUrl()).placeholder(R.drawable.promotion_theme_placeholder).transform(new RoundedCorners(dimensionPixelSize)).into(this.binding.previewIV);
        }
    }
}
