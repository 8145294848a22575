/*
 * Base RecyclerView adapter holding a list of ThemeItem and one click callback. Subclasses decide
 * which holder to create and pass getItemClick() to it. onBindViewHolder hands each item to
 * ThemeViewHolder.bind.
 */
package app.moreapps;

import android.annotation.SuppressLint;

import androidx.recyclerview.widget.RecyclerView;

import app.theme.ThemeItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class ThemeAdapter extends RecyclerView.Adapter<ThemeViewHolder> {

    private final Function1<ThemeItem, Unit> itemClick;

    /**
     * Owned by the adapter and replaced only through submitItems.
     */
    private final ArrayList<ThemeItem> items = new ArrayList<>();

    public ThemeAdapter(Function1<? super ThemeItem, Unit> itemClick) {
        Intrinsics.checkNotNullParameter(itemClick, "itemClick");
        this.itemClick = (Function1<ThemeItem, Unit>) itemClick;
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void submitItems(List<ThemeItem> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Used by subclasses in onCreateViewHolder so that every holder reports clicks to the same
     * callback.
     */
    protected final Function1<ThemeItem, Unit> getItemClick() {
        return itemClick;
    }

    @Override
    public void onBindViewHolder(ThemeViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        ThemeItem item = items.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "themes[position]");
        holder.bind(item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
