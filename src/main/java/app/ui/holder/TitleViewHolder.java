package app.ui.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.TitleItemBinding;
import item.TitleItem;

/**
 * A full-width row with a page's title.
 */
public final class TitleViewHolder extends RecyclerView.ViewHolder {
    public static final Factory FACTORY = new Factory();
    private final TitleItemBinding binding;

    public TitleViewHolder(TitleItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * Sets the text on every bind, so a recycled row never keeps an earlier title.
     */
    public final void bind(TitleItem item) {
        binding.title.setText(item.getTitle());
    }

    public static final class Factory {
        private Factory() {
        }

        public final TitleViewHolder create(ViewGroup parent) {
            // attachToParent is false because RecyclerView adds the row itself.
            return new TitleViewHolder(TitleItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
    }
}
