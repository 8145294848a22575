/*
 * Screen with two horizontal theme lists, customized themes with names and featured themes shown
 * as images only. On initViews, both lists first get six placeholder rows, and then each list is
 * filled from its own API request. A successful result is cached in a field, so a later load
 * submits the cached list and makes no new request. Tapping a real theme opens ThemeInstallDialog
 * with the source label "more_apps".
 */
package app.moreapps;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.api.ThemeApi;
import base.BaseBindingFragment;
import app.callback.ApiCallback;
import app.promotion.ThemeInstallDialog;
import app.request.RequestExecutor;
import app.theme.ThemeItem;
import app.theme.ThemeItemMapper;
import app.theme.ThemeList;
import app.ui.binding.MoreAppsFragmentBinding;

import com.ikeyboard.theme.broken.hearts.gravity.R;
import com.bralerix.data.model.Theme;
import com.bralerix.plugin.request.model.ResultData;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import retrofit2.Response;

public final class MoreAppsFragment extends BaseBindingFragment<MoreAppsFragmentBinding> {
    /**
     * Created in setupAdapters. The load callbacks use them, so they must exist before any load
     * runs.
     */
    private ThemeAdapter customizeAdapter;
    private ThemeAdapter featuredAdapter;

    /**
     * Null until a request succeeds. Once set, loadCustomizeThemes and loadFeaturedThemes reuse
     * the list and make no request.
     */
    private List<ThemeItem> customizeThemes;
    private List<ThemeItem> featuredThemes;

    /**
     * Opens the install dialog for the tapped theme, passing its package, name, preview and icon,
     * plus the shared description string. ThemeViewHolder never calls this for placeholder rows.
     */
    private final Function1<ThemeItem, Unit> customizeClickListener = item -> {
        Intrinsics.checkNotNullParameter(item, "it");
        Theme theme = item.getTheme();
        ThemeInstallDialog.Companion.show(
                requireFragmentManager(),
                theme.getPackageName(),
                theme.getName(),
                getString(R.string.install_theme_desc),
                theme.getPreview(), theme.getIcon(),
                "more_apps",
                null);
        return Unit.INSTANCE;
    };

    /**
     * Does the same as customizeClickListener but is given to the featured list.
     */
    private final Function1<ThemeItem, Unit> featuredClickListener = item -> {
        Intrinsics.checkNotNullParameter(item, "it");
        Theme theme = item.getTheme();
        ThemeInstallDialog.Companion.show(
                requireFragmentManager(),
                theme.getPackageName(),
                theme.getName(),
                getString(R.string.install_theme_desc),
                theme.getPreview(), theme.getIcon(),
                "more_apps",
                null);
        return Unit.INSTANCE;
    };

    /**
     * Both adapters get the same list of placeholders. This works because submitItems copies the
     * items into each adapter's own list.
     */
    private void setupAdapters() {
        customizeAdapter = new NamedThemeAdapter(customizeClickListener);
        getBinding().customizedMoreRV.setAdapter(customizeAdapter);

        featuredAdapter = new ImageThemeAdapter(featuredClickListener);
        getBinding().featuredThemesRV.setAdapter(featuredAdapter);

        ArrayList<ThemeItem> shimmers = new ArrayList<>(6);
        for (int i = 0; i < 6; ++i) {
            // ThemeViewHolder ignores clicks on an item that is the same object as
            // ThemeItem.companion.placeholder(), so these rows cannot be tapped.
            shimmers.add(ThemeItem.companion.placeholder());
        }
        customizeAdapter.submitItems(shimmers);
        featuredAdapter.submitItems(shimmers);
    }

    /**
     * Takes one of two paths: it resubmits the cached list, or it sends a request and keeps the
     * placeholders until the request succeeds.
     */
    private void loadCustomizeThemes() {
        List<ThemeItem> themes = this.customizeThemes;
        if (themes != null) {
            customizeAdapter.submitItems(themes);
            return;
        }
        // Only the success callback is overridden. If data, its payload or the theme list is null,
        // nothing is submitted and the placeholders stay on screen.
        RequestExecutor.enqueue(ThemeApi.INSTANCE.getCustomizeThemes(), new ApiCallback.DataCallback<ResultData<ThemeList>>() {
            @Override
            public void onSuccess(Response<ResultData<ThemeList>> response, ResultData<ThemeList> data) {
                ThemeList payload;
                if (data != null && (payload = data.getData()) != null) {
                    List<Theme> list = payload.getThemes();
                    if (list != null) {
                        List<ThemeItem> mapped = ThemeItemMapper.toThemeItems(list);
                        // The mapped list is cached only after it has been shown, so that a later
                        // load can submit it at once.
                        customizeAdapter.submitItems(mapped);
                        customizeThemes = mapped;
                    }
                }
            }
        });
    }

    /**
     * The two requests are independent and may complete in either order.
     */
    private void loadThemes() {
        loadCustomizeThemes();
        loadFeaturedThemes();
    }

    /**
     * Works like loadCustomizeThemes, but uses the featured endpoint, adapter and cache.
     */
    private void loadFeaturedThemes() {
        List<ThemeItem> themes = this.featuredThemes;
        if (themes != null) {
            featuredAdapter.submitItems(themes);
            return;
        }
        // As with the customize request, a success with no data, no payload or no list leaves the
        // placeholders in place.
        RequestExecutor.enqueue(ThemeApi.INSTANCE.getFeaturedThemes(), new ApiCallback.DataCallback<ResultData<ThemeList>>() {
            @Override
            public void onSuccess(Response<ResultData<ThemeList>> response, ResultData<ThemeList> data) {
                ThemeList payload;
                if (data != null && (payload = data.getData()) != null) {
                    List<Theme> list = payload.getThemes();
                    if (list != null) {
                        List<ThemeItem> mapped = ThemeItemMapper.toThemeItems(list);
                        featuredAdapter.submitItems(mapped);
                        featuredThemes = mapped;
                    }
                }
            }
        });
    }

    /**
     * setupAdapters must run before loadThemes, because both the cached path and the request
     * callbacks use the adapters.
     */
    @Override
    protected void initViews() {
        super.initViews();
        setupAdapters();
        loadThemes();
    }

    @Override
    protected ViewGroup getAdContainer() {
        return getBinding().adContainer;
    }

    @Override
    protected MoreAppsFragmentBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        MoreAppsFragmentBinding binding = MoreAppsFragmentBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, container, false)");
        return binding;
    }
}
