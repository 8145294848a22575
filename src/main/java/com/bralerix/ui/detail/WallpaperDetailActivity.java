package com.bralerix.ui.detail;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bralerix.data.model.wallpaper.Wallpaper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ikeyboard.theme.broken.hearts.gravity.R;

import java.io.IOException;

import app.ads2.Destroyable;
import app.ads6.NativeAdHelper;
import app.ui.binding.WallpaperDetailActivityBinding;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * One wallpaper's picture with a native ad; apply sets the picture as the system wallpaper.
 */
public final class WallpaperDetailActivity extends AppCompatActivity {
    public static final Companion Companion = new Companion(null);
    private static final String EXTRA_WALLPAPER = "wallpaper";

    private Destroyable ad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WallpaperDetailActivityBinding binding = WallpaperDetailActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Read without a check, so this screen must be opened through start, which always puts the
        // wallpaper.
        Wallpaper wallpaper = getIntent().getParcelableExtra(EXTRA_WALLPAPER);
        String imageUrl = wallpaper.getContent().getImageUrl();
        Glide.with(this).load(imageUrl).placeholder(R.color.wallpaper_feed_placeholder).into(binding.previewIV);
        binding.backIV.setOnClickListener(v -> finish());
        binding.applyTV.setOnClickListener(v -> apply(imageUrl));
        ad = NativeAdHelper.instance.inflateAndLoad(binding.adContainer, this);
    }

    private void apply(String imageUrl) {
        // Fetches the full bitmap separately, so apply does not depend on the preview having
        // finished loading.
        Glide.with(this).asBitmap().load(imageUrl).into(new CustomTarget<Bitmap>() {
            // The bitmap is set in this callback, and setBitmap can throw IOException.
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                try {
                    WallpaperManager.getInstance(WallpaperDetailActivity.this).setBitmap(bitmap);
                    Toast.makeText(WallpaperDetailActivity.this, R.string.wallpaper_applied, Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    // A failed set shows the same toast as a failed load.
                    onLoadFailed(null);
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                Toast.makeText(WallpaperDetailActivity.this, R.string.wallpaper_apply_failed, Toast.LENGTH_SHORT).show();
            }

            // Nothing to release: the bitmap is used only inside onResourceReady.
            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (ad != null) {
            ad.destroy();
        }
        super.onDestroy();
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker is ignored; it only tells this constructor apart from the private one.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final void start(Context context, Wallpaper wallpaper) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(wallpaper, "wallpaper");
            context.startActivity(new Intent(context, WallpaperDetailActivity.class).putExtra(EXTRA_WALLPAPER, wallpaper));
        }
    }
}
