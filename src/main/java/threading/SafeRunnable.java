package threading;

/** Runs the wrapped task and prints any exception instead of propagating it. */
public final class SafeRunnable implements Runnable {
    public final Runnable runnable;

    public SafeRunnable(final Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        // A null runnable's NullPointerException is caught here too. Errors still propagate.
        try {
            runnable.run();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
