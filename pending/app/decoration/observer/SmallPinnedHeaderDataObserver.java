/*
 * Relays each RecyclerView adapter data-change callback to the static
 * SmallPinnedHeaderItemDecoration.a method with the decoration supplied at construction. Inserts,
 * removals, moves, whole-set changes and range changes with or without a payload all take the same
 * route to that decoration.
 */
package app.decoration.observer;

import androidx.recyclerview.widget.RecyclerView;

import com.oushangfeng.pinnedsectionitemdecoration.SmallPinnedHeaderItemDecoration;

public final class SmallPinnedHeaderDataObserver extends RecyclerView.AdapterDataObserver {

    /**
     * Assigned only in the constructor and passed as is to each callback, so one observer instance
     * serves exactly one decoration.
     */
    public final SmallPinnedHeaderItemDecoration decoration;

    public SmallPinnedHeaderDataObserver(SmallPinnedHeaderItemDecoration decoration) {
        this.decoration = decoration;
    }

    @Override
    public final void onChanged() {
        // The base-class notification is always made before the decoration hook, and every
        // override repeats this order.
        super.onChanged();
        SmallPinnedHeaderItemDecoration.a(decoration);
    }

    @Override
    public final void onItemRangeChanged(int positionStart, int itemCount) {
        super.onItemRangeChanged(positionStart, itemCount);
        SmallPinnedHeaderItemDecoration.a(decoration);
    }

    @Override
    public final void onItemRangeInserted(int positionStart, int itemCount) {
        super.onItemRangeInserted(positionStart, itemCount);
        SmallPinnedHeaderItemDecoration.a(decoration);
    }

    @Override
    public final void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        super.onItemRangeMoved(fromPosition, toPosition, itemCount);
        SmallPinnedHeaderItemDecoration.a(decoration);
    }

    @Override
    public final void onItemRangeRemoved(int positionStart, int itemCount) {
        super.onItemRangeRemoved(positionStart, itemCount);
        SmallPinnedHeaderItemDecoration.a(decoration);
    }

    @Override
    public final void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        super.onItemRangeChanged(positionStart, itemCount, payload);
        SmallPinnedHeaderItemDecoration.a(decoration);
    }
}
