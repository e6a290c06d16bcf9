package app.data;

import java.util.List;

/**
 * A source over a whole list of keyframes.
 */
public final class ListDataSource implements DataSource {
    public final List keyframes;

    public ListDataSource(List keyframes) {
        this.keyframes = keyframes;
    }
}
