package ad.common;

import com.brirarix.ad.core.base.AdConfig;

import java.util.Comparator;

/**
 * Schedule order: smaller priority value first, then the higher price.
 */
public class AdConfigComparator implements Comparator<AdConfig> {

    @Override
    public int compare(AdConfig first, AdConfig second) {
        if (first.getPriority() != second.getPriority()) {
            return Integer.compare(first.getPriority(), second.getPriority());
        }
        return Integer.compare(second.getPrice(), first.getPrice());
    }
}
