package app.ui.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ads2.ViewAd;
import app.ui.binding.NativeAdItemBinding;

/**
 * A list row that shows a loaded view ad in its container.
 */
public final class AdViewHolder extends RecyclerView.ViewHolder {
    public static final Factory FACTORY = new Factory();
    private final NativeAdItemBinding binding;

    public AdViewHolder(NativeAdItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * The ad draws itself into container; the holder keeps no reference, so releasing the ad stays
     * with its owner.
     */
    public final void bindAd(ViewAd ad) {
        ad.showIn(binding.container);
    }

    public static final class Factory {
        private Factory() {
        }

        public final AdViewHolder create(ViewGroup parent) {
            // attachToParent is false because RecyclerView adds the row itself.
            return new AdViewHolder(NativeAdItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
    }
}
