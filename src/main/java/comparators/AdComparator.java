package comparators;

import com.brirarix.ad.mediation.base.KMAd;

import java.util.Comparator;

/**
 * Order of cached ads. Mode 1: the oldest load first. Mode 2 (the pool's order): the highest
 * price first, then the oldest load. Null ads go last.
 */
public class AdComparator implements Comparator<KMAd> {

    private final int mode;

    public AdComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public int compare(KMAd first, KMAd second) {
        if (first == null || second == null) {
            return first == null ? (second == null ? 0 : 1) : -1;
        }
        if (mode == 2 && first.getPrice() != second.getPrice()) {
            return Integer.compare(second.getPrice(), first.getPrice());
        }
        return Long.compare(first.getLoadSucTime(), second.getLoadSucTime());
    }
}
