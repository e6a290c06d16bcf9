/*
 * Packs a receiver, a context and arguments into a Runnable. When it runs, it hands them to one of
 * two static receiver entry points, picked by a mode number.
 */
package app.locator;

import android.content.Context;

import com.bytedance.tools.codelocator.model.SmartArgs;
import com.bytedance.tools.codelocator.receiver.CodeLocatorReceiver;

public final class CodeLocatorTask implements Runnable {
    public final CodeLocatorReceiver receiver;

    public final SmartArgs args;

    public final int mode;

    public final Context context;

    public CodeLocatorTask(CodeLocatorReceiver receiver, Context context, SmartArgs args, int mode) {
        this.mode = mode;
        this.receiver = receiver;
        this.context = context;
        this.args = args;
    }

    @Override
    public final void run() {
        // Mode 0 goes to a. Every other value, negatives included, goes to b.
        switch (this.mode) {
            case (0):
                CodeLocatorReceiver.a(receiver, context, args);
                break;
            default:
                CodeLocatorReceiver.b(receiver, context, args);
                break;
        }
    }
}
