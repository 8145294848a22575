package com.bralerix.ui.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;

import com.ikeyboard.theme.broken.hearts.gravity.R;

import app.ads2.Destroyable;
import app.ads6.ApplyAdHelper;
import app.ads6.NativeAdHelper;
import app.keyboard.match.KeyboardMatcher;
import app.rate.RateDialog;
import app.theme.service.DrawableResolver;
import app.theme.service.ThemeCheckoutHelper;
import app.ui.binding.DetailActivityBinding;
import app.ui.binding.DetailItemBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * The theme's previews in a pager, opened at the "index" extra; back finishes. Apply hands the
 * theme to the matched keyboard through ThemeCheckoutHelper (in state 4 after checkout answers OK),
 * then asks for a rating when it is due, else shows the apply ad. The native ad fills adContainer.
 */
public final class DetailActivity extends AppCompatActivity {
    public static final Companion Companion = new Companion();

    private DetailActivityBinding binding;
    private ThemeCheckoutHelper checkoutHelper;
    private Destroyable ad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DetailActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        int background = DrawableResolver.getBackgroundResId(getResources());
        binding.bgImage.setImageResource(background);
        // Pages in order: the keyboard preview, then the theme's background; titles must keep the
        // same order and length.
        int[] previews = {R.drawable.keyboard_preview, background};
        int[] titles = {R.string.detail_keyboard, R.string.detail_background};
        binding.viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return previews.length;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // attachToRoot is true: instantiateItem must add its page to the container itself.
                DetailItemBinding item = DetailItemBinding.inflate(getLayoutInflater(), container, true);
                item.previewIV.setImageResource(previews[position]);
                item.titleTV.setText(titles[position]);
                // The root is the page's key; isViewFromObject matches it by reference.
                return item.getRoot();
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        });
        // false skips the scroll animation when opening at the requested page.
        binding.viewPager.setCurrentItem(getIntent().getIntExtra("index", 0), false);
        binding.backImage.setOnClickListener(v -> finish());
        binding.ctaLayout.setOnClickListener(v -> apply());
        ad = NativeAdHelper.instance.inflateAndLoad(binding.adContainer, this);
        // The apply ad is preloaded only when no rating is due, since applying shows one or the
        // other.
        if (!RateDialog.isRateDialogDueFor(this)) {
            ApplyAdHelper.instance.load(this);
        }
    }

    private void apply() {
        // A new helper on each tap; onActivityResult applies with the latest one.
        checkoutHelper = new ThemeCheckoutHelper(this, false, false);
        // In state 4 the checkout runs first, and applying waits for its OK answer in
        // onActivityResult.
        if (KeyboardMatcher.getInstance().getState(getApplicationContext()).getState() == 4) {
            checkoutHelper.openCheckout();
        } else {
            applyTheme();
        }
    }

    private void applyTheme() {
        checkoutHelper.applyTheme();
        // maybeShow tells whether the rating was shown; the ad shows only if it was not, so at
        // most one appears.
        if (!new RateDialog(this).maybeShow(this, null)) {
            ApplyAdHelper.instance.show(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK answer applies; a canceled checkout, or a helper lost when the activity was
        // recreated, applies nothing.
        if (requestCode == 102 && resultCode == RESULT_OK && checkoutHelper != null) {
            applyTheme();
        }
    }

    @Override
    protected void onDestroy() {
        // Destroyed before super, while the ad's container still exists.
        if (ad != null) {
            ad.destroy();
        }
        super.onDestroy();
    }

    public static final class Companion {
        private Companion() {
        }

        public final void start(Fragment fragment, int index) {
            Intrinsics.checkNotNullParameter(fragment, "fragment");
            fragment.startActivity(new Intent(fragment.requireContext(), DetailActivity.class).putExtra("index", index));
        }

        /**
         * Kotlin's default-argument bridge: bit 2 of mask leaves index at 0.
         */
        public static void start$default(Companion companion, Fragment fragment, int index, int mask, Object marker) {
            if ((mask & 2) != 0) {
                index = 0;
            }
            companion.start(fragment, index);
        }
    }
}
