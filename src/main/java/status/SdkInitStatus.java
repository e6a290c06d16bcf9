package status;

/**
 * Start state of the KM ad SDK and of each ad network SDK under it.
 */
public enum SdkInitStatus {
    INIT_NOT,
    INIT_ING,
    INIT_SUC,
    INIT_FAIL
}
