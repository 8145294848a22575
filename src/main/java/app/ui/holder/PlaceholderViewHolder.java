package app.ui.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.AdPlaceholderItemBinding;

/**
 * Keeps an ad's slot in the list until a native ad is ready for it; it binds nothing.
 */
public final class PlaceholderViewHolder extends RecyclerView.ViewHolder {
    public static final Factory FACTORY = new Factory();

    /**
     * The binding isn't kept, since the placeholder never binds data.
     */
    public PlaceholderViewHolder(AdPlaceholderItemBinding binding) {
        super(binding.getRoot());
    }

    public static final class Factory {
        private Factory() {
        }

        public final PlaceholderViewHolder create(ViewGroup parent) {
            // Inflated against parent for its layout params but not attached; RecyclerView
            // attaches rows itself.
            return new PlaceholderViewHolder(AdPlaceholderItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
    }
}
