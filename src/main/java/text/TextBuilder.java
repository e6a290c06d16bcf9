package text;

import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.utils.CombineLog;

/**
 * Log text of the ad layers, built in a StringBuilder: a start, parts joined, and a load error
 * with its code.
 */
public final class TextBuilder {

    private TextBuilder() {
    }

    /** A StringBuilder that starts with text. */
    public static StringBuilder create(String text) {
        return new StringBuilder(text);
    }

    /** A StringBuilder of the parts one after another. */
    public static StringBuilder concat(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder;
    }

    /** prefix + code + messageLabel + message + suffix, as "load error-->code:3\tmessage:x\tadId:". */
    public static StringBuilder ofCode(int code, String prefix, String messageLabel, String message, String suffix) {
        return new StringBuilder(prefix).append(code).append(messageLabel).append(message).append(suffix);
    }

    /** builder + the ad's id + suffix. */
    public static StringBuilder appendAdId(AdModel model, StringBuilder builder, String suffix) {
        return builder.append(model.getAdId()).append(suffix);
    }

    /** Logs builder + the ad's id as an error under tag. */
    public static void logWithAdId(AdModel model, StringBuilder builder, String tag) {
        CombineLog.logTaggedError(tag, builder.append(model.getAdId()).toString());
    }
}
