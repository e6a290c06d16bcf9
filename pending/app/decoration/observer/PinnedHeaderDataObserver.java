/*
 * Forwards every RecyclerView adapter data-change callback to the static
 * PinnedHeaderItemDecoration.a method, passing the decoration given at construction. Whole-set
 * changes, range changes with or without payload, inserts, moves and removals all reach the
 * decoration through that one path.
 */
package app.decoration.observer;

import androidx.recyclerview.widget.RecyclerView;

import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;

public final class PinnedHeaderDataObserver extends RecyclerView.AdapterDataObserver {
    /**
     * Set once in the constructor and handed unchanged to every callback; it must be set to the
     * decoration that should react to this adapter's changes.
     */
    public final PinnedHeaderItemDecoration decoration;

    public PinnedHeaderDataObserver(PinnedHeaderItemDecoration decoration) {
        this.decoration = decoration;
    }

    @Override
    public final void onChanged() {
        // The superclass call runs first and the decoration hook second; each override below keeps
        // that same order.
        super.onChanged();
        PinnedHeaderItemDecoration.a(decoration);
    }

    @Override
    public final void onItemRangeChanged(int positionStart, int itemCount) {
        super.onItemRangeChanged(positionStart, itemCount);
        PinnedHeaderItemDecoration.a(decoration);
    }

    @Override
    public final void onItemRangeInserted(int positionStart, int itemCount) {
        super.onItemRangeInserted(positionStart, itemCount);
        PinnedHeaderItemDecoration.a(decoration);
    }

    @Override
    public final void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        super.onItemRangeMoved(fromPosition, toPosition, itemCount);
        PinnedHeaderItemDecoration.a(decoration);
    }

    @Override
    public final void onItemRangeRemoved(int positionStart, int itemCount) {
        super.onItemRangeRemoved(positionStart, itemCount);
        PinnedHeaderItemDecoration.a(decoration);
    }

    @Override
    public final void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        super.onItemRangeChanged(positionStart, itemCount, payload);
        PinnedHeaderItemDecoration.a(decoration);
    }
}
