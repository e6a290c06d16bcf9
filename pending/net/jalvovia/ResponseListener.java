package net.jalvovia;

/**
 * Receives an int and a string through onStatus; onComplete takes no arguments.
 */
public interface ResponseListener {
    void onStatus(int i, String str);

    void onComplete();
}
