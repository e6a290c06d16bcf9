/*
 * Receives the rows of a finished query as a typed list.
 */
package ad.db;

import java.util.List;

public interface QueryCallback<T> {
    void onQueryComplete(List<T> list);
}
