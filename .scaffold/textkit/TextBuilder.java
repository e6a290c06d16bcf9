package textkit;
import com.albevo.combine.business.model.AdModel;
public final class TextBuilder {
    public static StringBuilder create(String s) { return new StringBuilder(s); }
    public static StringBuilder start(String s) { return new StringBuilder(s); }
    public static StringBuilder appendAdId(AdModel m, StringBuilder b, String s) { return b.append(m.getAdId()).append(s); }
    public static StringBuilder createWith(String a, String b, String c) { return new StringBuilder(a).append(b).append(c); }
}
