package app.ui.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.LoadingItemBinding;

/**
 * The loading row shown while the next page is fetched; it binds nothing.
 */
public final class LoadingViewHolder extends RecyclerView.ViewHolder {
    public static final Factory FACTORY = new Factory();

    /**
     * The binding isn't kept, since this row never binds data.
     */
    public LoadingViewHolder(LoadingItemBinding binding) {
        super(binding.getRoot());
    }

    public static final class Factory {
        private Factory() {
        }

        public final LoadingViewHolder create(ViewGroup parent) {
            // Inflated against parent for its layout params but not attached; RecyclerView
            // attaches rows.
            return new LoadingViewHolder(LoadingItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
    }
}
