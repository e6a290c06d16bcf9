package net.jalvovia;

/**
 * Receives an int and a string through onStatus; onSuccess takes no arguments.
 */
public interface ResponseListener {
    void onStatus(int code, String message);

    void onSuccess();
}
