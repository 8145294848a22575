package app.ui.holder;

import android.app.WallpaperManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.broken.hearts.gravity.R;

import java.io.IOException;

import app.theme.service.DrawableResolver;
import app.ui.binding.WallpaperItemBinding;

/**
 * The feed's header: the theme's built-in wallpaper, and apply, which sets it as the system
 * wallpaper.
 */
public final class WallpaperApplyViewHolder extends RecyclerView.ViewHolder {
    public static final Factory FACTORY = new Factory();

    public WallpaperApplyViewHolder(WallpaperItemBinding binding) {
        super(binding.getRoot());
        // Set once in the constructor, not on bind, since every instance shows the same resource.
        int resId = DrawableResolver.getBackgroundResId(itemView.getResources());
        binding.wallpaperIV.setImageResource(resId);
        // resId is captured so apply sets exactly the image shown.
        binding.applyV.setOnClickListener(v -> apply(v.getContext(), resId));
    }

    private static void apply(Context context, int resId) {
        try {
            // setResource can throw IOException; both success and failure end in a short toast.
            WallpaperManager.getInstance(context).setResource(resId);
            Toast.makeText(context, R.string.wallpaper_applied, Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(context, R.string.wallpaper_apply_failed, Toast.LENGTH_SHORT).show();
        }
    }

    public static final class Factory {
        private Factory() {
        }

        public final WallpaperApplyViewHolder create(ViewGroup parent) {
            return new WallpaperApplyViewHolder(WallpaperItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
    }
}
