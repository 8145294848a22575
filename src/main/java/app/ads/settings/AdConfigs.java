package app.ads.settings;

import config.AdSettings;
import config.PlacementMap;
import config.RewardConfig;

import geometry.Vector2;

import values.ConfigValue;

/**
 * Read access to the per-format ad configurations, plus a switch for the ad mode.
 */
public interface AdConfigs {
    RewardConfig getRewardConfig();

    ValueHolder<ConfigValue> getInterstitialConfig();

    ValueHolder<ConfigValue> getBannerConfig();

    ValueHolder<ConfigValue> getNativeBannerConfig();

    /**
     * The app-open config is a Vector2 rather than a ValueHolder like the other formats.
     */
    Vector2 getAppOpenConfig();

    ValueHolder<ConfigValue> getBackupConfig();

    ValueHolder<ConfigValue> getSplashConfig();

    ValueHolder<ConfigValue> getNativeConfig();

    ValueHolder<ConfigValue> getMrecConfig();

    AdSettings getAdSettings();

    PlacementMap getPlacementMap();

    /**
     * Only the setter is exposed here, so callers can change the mode but not read it back through
     * this interface.
     */
    void setAdMode(int adMode);
}
