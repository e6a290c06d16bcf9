/*
 * Makes non-daemon threads that all carry the same name, the prefix as given, with no counter
 * added.
 */
package app.fileset;

import androidx.annotation.NonNull;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {

    public final String prefix;
    public final boolean daemon;

    public NamedThreadFactory(String prefix) {
        this.prefix = prefix;
        this.daemon = false;

    }

    @Override
    public final Thread newThread(@NonNull Runnable r) {
        Thread t = new Thread(r, prefix);
        t.setDaemon(daemon);
        return t;
    }
}
