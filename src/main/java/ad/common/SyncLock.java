package ad.common;

import com.brirarix.ad.mediation.base.MBaseLoader;

import java.util.Comparator;

/**
 * Load order of the loaders built for one slot: smaller priority value first, then the higher
 * price.
 */
public class SyncLock implements Comparator<MBaseLoader> {

    @Override
    public int compare(MBaseLoader first, MBaseLoader second) {
        if (first.getPriority() != second.getPriority()) {
            return Integer.compare(first.getPriority(), second.getPriority());
        }
        return Integer.compare(second.getPrice(), first.getPrice());
    }
}
