/*
 * Callback interface with a single no-argument method, onNetChange.
 */
package evdador;

public interface NetChangeListener {

    void onNetChange();
}
