/*
 * Builds a store details URL for the app's own package, with an encoded referrer carrying fixed
 * campaign fields and a pcampaignid suffix of 22 random alphanumeric characters.
 */
package app.rate;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Random;

public class RateLinkBuilder {

    /**
     * 62 ASCII bytes in order: lowercase, then uppercase, then digits.
     */
    private static final ArrayList<Byte> alphanumericBytes = new ArrayList<>();
    static {
        for (byte b = 97; b <= 122; b++) {  // 'a' ~ 'z'
            alphanumericBytes.add(b);
        }
        for (byte b = 65; b <= 90; b++) {   // 'A' ~ 'Z'
            alphanumericBytes.add(b);
        }
        for (byte b = 48; b <= 57; b++) {   // '0' ~ '9'
            alphanumericBytes.add(b);
        }
    }
    private static String randomCode() {
        StringBuilder campaign = new StringBuilder();
        Random rand = new Random();
        byte[] singleByte = new byte[]{0};

        // Each of the 22 characters picks uniformly from the 62 bytes; index 0 gives 'a', 26 gives
        // 'A' and 52 gives '0'.
        for (int i = 0; i < 22; i++) {
            int index = rand.nextInt(62);
            if (index >= alphanumericBytes.size()) {
                index = 0;
            }

            singleByte[0] = alphanumericBytes.get(index);
            campaign.append(new String(singleByte));
        }
        return campaign.toString();
    }

    public static String buildRateUrl(@NonNull Context context) {
        String campaignId = randomCode();
        // %3D and %26 encode = and &, so the whole utm string stays inside the single referrer
        // value.
        return "https://play.google.com/store/apps/details"
                + "?id=" + context.getPackageName()
                + "&referrer=utm_source%3Dtheme_theme_rate"
                + "%26utm_medium%3Dorganic%26utm_term%3Dwallpaper+locker"
                + "%26utm_content%3D" + context.getPackageName()
                + "&pcampaignid=APPU_1_" + campaignId;
    }
}
