package valtara.api;

import android.app.Activity;
import android.view.ViewGroup;

import ads.AdSource;
import ads.AdSourceRegistry;
import ads.cache.AdManager;
import valtara.config.ValtaRaSettings;
import ads4.AdEventListener;
import app.ads2.ViewAd;
import app.ads3.AdConfig;
import app.ads3.AdUnit;
import app.ads3.DevConfig;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.List;

/**
 * Process-wide entry point for the ad package; every call only checks its non-null arguments and
 * forwards to the AdManager or AdSourceRegistry singletons.
 */
public final class ValtaRaFacade {

    public static final ValtaRaFacade INSTANCE = new ValtaRaFacade();

    private ValtaRaFacade() {
    }

    /**
     * 设置广告配置，并按开发配置设置日志开关和日志标签（标签为空白时使用 "ValtaRa"）
     */
    public final void setup(AdConfig adConfig, DevConfig devConfig) {
        // adConfig is not null-checked here, so a null config is passed on to AdManager as is.
        Intrinsics.checkNotNullParameter(devConfig, "devConfig");
        AdManager.INSTANCE.setConfig(adConfig);

        ValtaRaSettings valtaRaSettings = ValtaRaSettings.INSTANCE;
        // Logging settings are applied after the config is handed over, so anything logged during
        // setConfig uses the previous flag and tag.
        valtaRaSettings.setDebugEnabled(devConfig.getEnableLog());

        String logTag = devConfig.getLogTag();
        // A blank tag such as "  " falls back to "ValtaRa", so log calls never get an empty tag.
        valtaRaSettings.setTag(StringsKt.isBlank(logTag) ? "ValtaRa" : logTag);
    }

    /**
     * 注册广告事件监听器
     *
     * @param oid      广告位 ID（对应 AdPosition.oid）
     * @param listener 监听器，见 AdEventListener.
     */
    public final void register(String oid, AdEventListener listener) {
        Intrinsics.checkNotNullParameter(oid, "oid");
        Intrinsics.checkNotNullParameter(listener, "listener");
        AdManager.INSTANCE.addListener(oid, listener);
    }

    // 带默认参数的调用入口：mask 中对应位被置位时，该参数取 null
    public static boolean isAvailableDefault(ValtaRaFacade valtaRaFacade, String oid, String name, int mask, Object marker) {
        if ((mask & 2) != 0) {
            name = null;
        }
        return valtaRaFacade.isAvailable(oid, name);
    }

    /**
     * Bit 2 of mask drops name to null, so the check covers every configured source of the slot.
     */
    public static boolean isLoadingDefault(ValtaRaFacade valtaRaFacade, String oid, String name, int mask, Object marker) {
        if ((mask & 2) != 0) {
            name = null;
        }
        return valtaRaFacade.isLoading(oid, name);
    }

    /**
     * Bit 4 of mask means the listener was omitted; load then runs without a per-call listener.
     */
    public static boolean loadDefault(ValtaRaFacade valtaRaFacade, Activity activity, String oid, AdEventListener adEventListener, int mask, Object marker) {
        if ((mask & 4) != 0) {
            adEventListener = null;
        }
        return valtaRaFacade.load(activity, oid, adEventListener);
    }

    /**
     * Bit 4 of mask replaces the listener with null; the container and slot id are always passed
     * through.
     */
    public static ViewAd showBannerDefault(ValtaRaFacade valtaRaFacade, ViewGroup viewGroup, String oid, AdEventListener adEventListener, int mask, Object marker) {
        if ((mask & 4) != 0) {
            adEventListener = null;
        }
        return valtaRaFacade.showBanner(viewGroup, oid, adEventListener);
    }

    /**
     * Bit 4 of mask nulls the listener before showing the full-screen ad.
     */
    public static AdUnit showFullScreenDefault(ValtaRaFacade valtaRaFacade, Activity activity, String oid, AdEventListener adEventListener, int mask, Object marker) {
        if ((mask & 4) != 0) {
            adEventListener = null;
        }
        return valtaRaFacade.showFullScreen(activity, oid, adEventListener);
    }

    /**
     * 获取可用的广告
     *
     * @param oid 广告位 ID（对应 AdPosition.oid）
     */
    public final ViewAd getAd(String oid) {
        Intrinsics.checkNotNullParameter(oid, "oid");
        // Returns whatever banner AdManager currently holds for the slot; nothing is loaded here.
        return AdManager.INSTANCE.getBanner(oid);
    }

    /**
     * 检查是否有可用广告
     *
     * @param oid  广告位 ID（对应 AdPosition.oid）
     * @param name 广告源名称，可为 null
     * @return true 为可用，否则为 false
     */
    public final boolean isAvailable(String oid, String name) {
        Intrinsics.checkNotNullParameter(oid, "oid");
        return AdManager.INSTANCE.hasAd(oid, name);
    }

    /**
     * 检查广告位是否正在加载广告
     *
     * @param oid  广告位 ID（对应 AdPosition.oid）
     * @param name 广告源名称，可为 null
     * @return 正在加载返回 true，否则为 false
     */
    public final boolean isLoading(String oid, String name) {
        Intrinsics.checkNotNullParameter(oid, "oid");
        // Unlike isAvailable, this asks whether a load is running (for the named source, or any
        // when name is null), not whether an ad is loaded.
        return AdManager.INSTANCE.isLoading(oid, name);
    }

    /**
     * 开始加载广告
     *
     * @param activity 使用 Activity 进行加载
     * @param oid      广告位 ID（对应 AdPosition.oid）
     * @param listener 广告事件监听器
     * @return 开始加载返回 true，否则为 false
     */
    public final boolean load(Activity activity, String oid, AdEventListener listener) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(oid, "oid");
        return AdManager.INSTANCE.load(activity, oid, listener);
    }

    /**
     * 移除事件监听器
     *
     * @param oid      广告位 ID（对应 AdPosition.oid）
     * @param listener AdEventListener
     * @see AdEventListener
     */
    public final void unregister(String oid, AdEventListener listener) {
        Intrinsics.checkNotNullParameter(oid, "oid");
        Intrinsics.checkNotNullParameter(listener, "listener");
        AdManager.INSTANCE.removeListener(oid, listener);
    }

    /**
     * Replaces the registered ad source list wholesale with the given list.
     */
    public final void setSources(List<? extends AdSource> sources) {
        Intrinsics.checkNotNullParameter(sources, "sources");
        AdSourceRegistry.INSTANCE.setSources(sources);
    }

    /**
     * 尝试在容器中显示 Banner 广告
     *
     * @param viewGroup 用于 Banner 的容器
     * @param oid 广告位 ID（对应 AdPosition.oid）
     * @param listener 广告事件监听器
     * @return 对应的 ViewAd
     */
    public final ViewAd showBanner(ViewGroup viewGroup, String oid, AdEventListener listener) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        Intrinsics.checkNotNullParameter(oid, "oid");
        return AdManager.INSTANCE.showBanner(viewGroup, oid, listener);
    }

    /**
     * 尝试显示全屏广告
     *
     * @param activity  使用 Activity 进行展示
     * @param oid       广告位 ID（对应 AdPosition.oid）
     * @param listener  广告事件监听器
     * @return 对应的广告单元
     */
    public final AdUnit showFullScreen(Activity activity, String oid, AdEventListener listener) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(oid, "oid");
        return AdManager.INSTANCE.showAd(activity, oid, listener);
    }
}
