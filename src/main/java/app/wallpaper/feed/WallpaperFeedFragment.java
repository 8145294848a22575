/*
 * Shows a paged grid of wallpapers with a header, an optional title row, a loading row and
 * interleaved native ads, all held in one list that the adapter and the span lookup both read.
 * Pages are requested from WallpaperRepository by offset: loadNextPage appends a loading row and
 * sets the loading flag, and the callback removes that row, appends wallpapers with ads, stores
 * the next offset and clears the flag. Loads start when the fragment becomes visible with an empty
 * list and when scrolling nears the end; an offset of -1 ends paging. Ad placeholders are swapped
 * for ready ads once scrolling stops, and selecting a wallpaper opens its detail screen.
 */
package app.wallpaper.feed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads2.ViewAd;
import app.ads6.NativeAdHelper;
import base.BaseBindingFragment;
import databinding.FragmentWallpaperFeedBinding;

import com.bralerix.data.model.wallpaper.Wallpaper;
import com.bralerix.data.model.wallpaper.WallpaperData;
import com.bralerix.data.model.wallpaper.WallpaperSection;
import com.bralerix.ui.detail.WallpaperDetailActivity;

import item.AdPlaceholderItem;
import item.FeedItem;
import item.HeaderItem;
import item.LoadingItem;
import item.NativeAdItem;
import item.TitleItem;
import item.WallpaperItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import repository.WallpaperRepository;

public final class WallpaperFeedFragment extends BaseBindingFragment<FragmentWallpaperFeedBinding> {

    /**
     * Feed rows in display order; the same list object is given to the adapter, read by the span
     * lookup and changed here, so each change must be followed by the matching adapter notify
     * call.
     */
    private ArrayList<FeedItem> items;

    private WallpaperListAdapter adapter;

    /**
     * Offset of the next page to request; it starts at 0, which also marks the first page for the
     * title row, and -1 means no more pages.
     */
    private int nextOffset;

    /**
     * True from the moment a request is sent until its callback finishes; loadNextPage and the
     * scroll listener check it so that requests do not overlap.
     */
    private boolean loading;

    @Override
    protected FragmentWallpaperFeedBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Not attached to the container here, because the fragment's view is attached for it.
        FragmentWallpaperFeedBinding binding = FragmentWallpaperFeedBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, container, false)");
        return binding;
    }

    @Override
    protected void initViews() {
        // The list and adapter are created first because the scroll listener reads both.
        setupRecyclerView();
        addScrollListener();
    }

    @Override
    protected void onVisibilityChanged(boolean visibility) {
        super.onVisibilityChanged(visibility);
        if (!visibility) {
            return;
        }
        // Loads only when the list has no rows and no request is running; otherwise paging is left
        // to the scroll listener.
        if (items.isEmpty() && !loading) {
            loadNextPage();
            onLoadFinished();
            NativeAdHelper.instance.load(requireActivity());
        }
    }

    private void setupRecyclerView() {
        // Created once per fragment instance, so when the view is recreated the existing list and
        // adapter are reattached to the new RecyclerView and loaded rows survive.
        if (items == null) {
            items = new ArrayList<>();
            adapter = new WallpaperListAdapter(items) {
                @Override
                public void onWallpaperSelected(Wallpaper item) {
                    Intrinsics.checkNotNullParameter(item, "item");
                    WallpaperDetailActivity.Companion companion = WallpaperDetailActivity.Companion;
                    Context requireContext = WallpaperFeedFragment.this.requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                    companion.start(requireContext, item);
                }
            };
            // The header is row 0; later rows are only appended after it.
            items.add(HeaderItem.INSTANCE);
        }
        // Runs on every view creation, since the span lookup belongs to the new layout manager.
        setupSpanSizeLookup();
        getBinding().recyclerView.setAdapter(adapter);
    }

    private void setupSpanSizeLookup() {
        RecyclerView.LayoutManager layoutManager = getBinding().recyclerView.getLayoutManager();
        if (!(layoutManager instanceof GridLayoutManager)) {
            return;
        }
        GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
        final int spanCount = gridLayoutManager.getSpanCount();
        // Wallpapers take one cell, every other item spans the whole row.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Reads the shared list directly, so adapter positions must match indices in
                // items.
                FeedItem item = items.get(position);
                Intrinsics.checkNotNullExpressionValue(item, "items[position]");
                if (item instanceof WallpaperItem) {
                    return 1;
                }
                return spanCount;
            }
        });
    }

    private void addScrollListener() {
        getBinding().recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (!(layoutManager instanceof GridLayoutManager)) {
                    return;
                }
                GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                int spanCount = gridLayoutManager.getSpanCount();
                // Loads early: child count plus the last visible position plus two rows. With
                // spanCount 3, 9 children, last visible 20 and 31 items, 9 + 20 + 6 = 35 >= 31
                // triggers a load. Repeat calls are dropped by the loading flag in loadNextPage.
                // Posted, since RecyclerView also calls this during its layout, where the loading
                // row's insert would be dropped and the page's rows not laid out; only when no
                // load is in flight, so a call made during one is still dropped.
                if (gridLayoutManager.getChildCount() + gridLayoutManager.findLastVisibleItemPosition() + (spanCount * 2) >= gridLayoutManager.getItemCount()) {
                    if (!loading) {
                        recyclerView.post(WallpaperFeedFragment.this::loadNextPage);
                    }
                    // Also asks the ad helper to load on every scroll event near the end.
                    NativeAdHelper.instance.load(requireActivity());
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                // Skipped once the fragment is detached, since requireActivity would then throw.
                if (!isAdded()) {
                    return;
                }
                // Placeholders are only swapped for ads once scrolling stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    loadVisibleAds();
                    NativeAdHelper.instance.load(requireActivity());
                }
            }
        });
    }

    private void loadNextPage() {
        // -1 means the last page has already been received; a true flag means a request is already
        // out.
        if (nextOffset == -1 || loading) {
            return;
        }
        // Show the loading row while the next page is fetched.
        items.add(LoadingItem.INSTANCE);
        // Notified at the last index, where the loading row was just appended.
        adapter.notifyItemInserted(items.size() - 1);
        loading = true;
        WallpaperRepository.INSTANCE.loadWallpapers(nextOffset, new Function1() {
            @Override
            public Object invoke(Object obj) {
                invoke((WallpaperData) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(WallpaperData wallpaperData) {
                // Drops the response if the fragment has been removed, since the binding and
                // activity are then unusable.
                if (!WallpaperFeedFragment.this.isAdded()) {
                    return;
                }
                // applyPageData runs before nextOffset is updated, so addTitleItem still sees the
                // offset this page was requested with.
                WallpaperFeedFragment.this.applyPageData(wallpaperData);
                WallpaperFeedFragment.this.onLoadFinished();
                // A null response is handled like the end of the feed.
                WallpaperFeedFragment.this.nextOffset = wallpaperData != null ? wallpaperData.getOffset() : -1;
                // The response that ends the feed clears the listeners, and loadNextPage blocks
                // any further request.
                if (WallpaperFeedFragment.this.nextOffset == -1) {
                    WallpaperFeedFragment.this.getBinding().recyclerView.clearOnScrollListeners();
                }
                WallpaperFeedFragment.this.loading = false;
            }
        });
    }

    private void onLoadFinished() {
    }

    private void applyPageData(WallpaperData data) {
        ArrayList<Wallpaper> wallpapers = null;
        // The loading row is found by identity, so its index need not be stored; -1 means it is
        // already gone.
        int loadingIndex = items.indexOf(LoadingItem.INSTANCE);
        if (loadingIndex != -1) {
            items.remove(loadingIndex);
            adapter.notifyItemRemoved(loadingIndex);
        }
        if (data != null) {
            // Sections are flattened in order into one list; null sections leave wallpapers null,
            // so nothing is added.
            Iterable<WallpaperSection> sections = data.getSections();
            if (sections != null) {
                wallpapers = new ArrayList<>();
                for (WallpaperSection section : sections) {
                    CollectionsKt.addAll(wallpapers, section.getItems());
                }
            }
        }
        // An empty page adds no title and no ads; it only removes the loading row.
        if (wallpapers == null || wallpapers.isEmpty()) {
            return;
        }
        addTitleItem(data.getTitle());
        addWallpapersWithAds(wallpapers);
        NativeAdHelper.instance.load(requireActivity());
    }

    private void addTitleItem(String title) {
        // The title is added only for the page requested at offset 0, and only when it contains
        // non-whitespace text.
        if (nextOffset == 0 && title != null && !StringsKt.isBlank(title)) {
            items.add(new TitleItem(title));
        }
    }

    private void addWallpapersWithAds(List<Wallpaper> list) {
        RecyclerView.LayoutManager layoutManager = getBinding().recyclerView.getLayoutManager();
        if (!(layoutManager instanceof GridLayoutManager)) {
            return;
        }
        int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        // The first ad comes after one row of wallpapers, then one every three rows.
        int firstAdsPosition = spanCount * 1;
        int interval = spanCount * 3;
        // Marks where this batch starts, for the single range notification at the end.
        int size = items.size();
        int wallpaperCount = 0;
        if (!items.isEmpty()) {
            Iterator<FeedItem> it = items.iterator();
            while (it.hasNext()) {
                // Counts the wallpapers already in the feed so that ad spacing continues across
                // pages; the ++count < 0 check throws if the int count wraps.
                if (it.next() instanceof WallpaperItem && ++wallpaperCount < 0) {
                    CollectionsKt.throwCountOverflow();
                }
            }
        }
        int adCount = 0;
        if (!items.isEmpty()) {
            Iterator<FeedItem> it2 = items.iterator();
            while (it2.hasNext()) {
                FeedItem feedItem = it2.next();
                if ((feedItem instanceof NativeAdItem || feedItem instanceof AdPlaceholderItem) && ++adCount < 0) {
                    CollectionsKt.throwCountOverflow();
                }
            }
        }
        // At most five ads, placeholders included, are placed in the whole feed; once earlier
        // pages have used them up, no more are added.
        int maxAdItems = 5 - adCount;
        int index = 0;
        for (Wallpaper wallpaper : list) {
            int nextIndex = index + 1;
            items.add(new WallpaperItem(wallpaper));
            if (maxAdItems > 0) {
                // position is the 1-based number of this wallpaper in the whole feed. With
                // spanCount 3, firstAdsPosition is 3 and interval is 9, so ads follow wallpapers
                // 3, 12, 21, 30 and 39; a page added after 10 wallpapers continues from 11 and
                // places its first ad after 12.
                int position = index + wallpaperCount + 1;
                if (position >= firstAdsPosition && (position - firstAdsPosition) % interval == 0) {
                    ViewAd nativeAd = NativeAdHelper.instance.getAd();
                    // A placeholder stands in when no ad is ready, and loadVisibleAds swaps it
                    // later; either kind spans the full row.
                    FeedItem adItem = nativeAd != null ? new NativeAdItem(nativeAd) : AdPlaceholderItem.INSTANCE;
                    items.add(adItem);
                    maxAdItems--;
                }
            }
            index = nextIndex;
        }
        adapter.notifyItemRangeInserted(size, items.size() - size);
    }

    // Replaces ad placeholders that are fully on screen with a loaded native ad.
    private void loadVisibleAds() {
        RecyclerView.LayoutManager layoutManager = getBinding().recyclerView.getLayoutManager();
        if (!(layoutManager instanceof GridLayoutManager)) {
            return;
        }
        GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
        int firstCompletelyVisible = gridLayoutManager.findFirstCompletelyVisibleItemPosition();
        int lastCompletelyVisible = gridLayoutManager.findLastCompletelyVisibleItemPosition();
        // Both positions are -1 when nothing is fully visible, so the equal-position exit below
        // handles that case.
        if (firstCompletelyVisible > lastCompletelyVisible) {
            return;
        }
        while (true) {
            int next = firstCompletelyVisible + 1;
            // getOrNull yields null for an index outside the list, so such a position is just
            // skipped.
            if (CollectionsKt.getOrNull(items, firstCompletelyVisible) instanceof AdPlaceholderItem) {
                ViewAd nativeAd = NativeAdHelper.instance.getAd();
                if (nativeAd == null) {
                    // Stops at the first placeholder that has no ad available; later placeholders
                    // wait for the next idle state.
                    return;
                }
                items.set(firstCompletelyVisible, new NativeAdItem(nativeAd));
                adapter.notifyItemChanged(firstCompletelyVisible);
            }
            if (firstCompletelyVisible == lastCompletelyVisible) {
                return;
            } else {
                firstCompletelyVisible = next;
            }
        }
    }
}
