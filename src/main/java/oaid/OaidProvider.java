package oaid;

/**
 * A source of the device's OAID: read it at once, or ask for it and be told through a listener.
 */
public interface OaidProvider {
    String getOaid();

    void requestOaid(OaidListener listener);

    boolean isEnabled();
}
