/*
 * Declares the getters for each ad format's configuration. Reward, app-open, ad settings and
 * placement map come as their own types. The other formats are held in ValueHolder<Contact> slots,
 * which callers can read and replace. setAdMode takes an int mode.
 */
package app.ads.settings;

import org.jbox2d.collision.Collision;
import org.jbox2d.collision.Distance;
import org.jbox2d.collision.TimeOfImpact;
import org.jbox2d.dynamics.contacts.Contact;

import geometry.Vector2;

public interface AdConfigs {
    Collision getRewardConfig();

    ValueHolder<Contact> getInterstitialConfig();

    ValueHolder<Contact> getBannerConfig();

    ValueHolder<Contact> getNativeBannerConfig();

    Vector2 getAppOpenConfig();

    ValueHolder<Contact> getBackupConfig();

    ValueHolder<Contact> getSplashConfig();

    ValueHolder<Contact> getNativeConfig();

    ValueHolder<Contact> getMrecConfig();

    Distance getAdSettings();

    TimeOfImpact getPlacementMap();

    void setAdMode(int adMode);
}
