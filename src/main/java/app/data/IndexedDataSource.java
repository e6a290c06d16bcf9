package app.data;

import java.util.List;

/**
 * A source over the first {@code count} keyframes of a list.
 */
public final class IndexedDataSource implements DataSource {
    public final List keyframes;
    public final int count;

    public IndexedDataSource(List keyframes, int count) {
        this.keyframes = keyframes;
        this.count = count;
    }
}
