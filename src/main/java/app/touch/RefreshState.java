package app.touch;

/**
 * The touch state a refresh header is bound to and notified with (AdView.bind / notifyEvent);
 * TouchTracker carries it.
 */
public interface RefreshState {
}
