package app.moreapps;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import app.click.ViewClickKt;
import app.theme.ThemeItem;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.ikeyboard.theme.broken.hearts.gravity.R;
import com.bralerix.data.model.Theme;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Base holder that remembers the last bound item and shows its thumbnail with rounded corners.
 * Subclasses supply the target image view. Clicks are throttled by setOnFastClickCallback and
 * forwarded to the callback only for a bound item that is not a placeholder.
 */
public abstract class ThemeViewHolder extends RecyclerView.ViewHolder {
    private final Function1<ThemeItem, Unit> itemClick;

    /**
     * Null until the first bind. Clicks before then are ignored.
     */
    private ThemeItem themeItem;

    public ThemeViewHolder(View itemView, Function1<? super ThemeItem, Unit> itemClick) {
        super(itemView);

        Intrinsics.checkNotNullParameter(itemView, "itemView");
        Intrinsics.checkNotNullParameter(itemClick, "itemClick");
        this.itemClick = (Function1<ThemeItem, Unit>) itemClick;

        // Placeholder items are not clickable
        ViewClickKt.setOnFastClickCallback(itemView, view -> {
            Intrinsics.checkNotNullParameter(view, "it");
            ThemeItem item = themeItem;
            // Placeholders are found by reference equality with the object that placeholder()
            // returns.
            if (item != null && item != ThemeItem.companion.placeholder()) {
                itemClick.invoke(item);
            }
            return Unit.INSTANCE;
        });
    }

    @CallSuper
    public void bind(ThemeItem themeItem) {
        Intrinsics.checkNotNullParameter(themeItem, "themeItem");
        this.themeItem = themeItem;
        Theme theme = themeItem.getTheme();
        // The corner radius is read in pixels from a dimension resource, so it scales with screen
        // density.
        int radius = itemView.getResources().getDimensionPixelSize(R.dimen.more_apps_item_corner);
        // Glide shows the placeholder drawable in the preview view while the thumbnail loads, then
        // applies the rounded corners to the image that loads.
        Glide.with(itemView.getContext())
                .load(theme.getThumbUrl())
                .placeholder(R.drawable.promotion_theme_placeholder)
                .transform(new RoundedCorners(radius))
                .into(getPreviewImage());
    }

    protected abstract ImageView getPreviewImage();
}
