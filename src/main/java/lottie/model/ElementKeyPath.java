package lottie.model;

import java.util.ArrayList;
import java.util.List;

import lottie.content.NamedContent;

/** A path of content names, one per depth; "*" or "**" at a depth matches any name. */
public final class ElementKeyPath {

    public final List<String> keys;

    /** The content this path was resolved to, or null while it is a pattern. */
    public NamedContent resolvedElement;

    public ElementKeyPath(ElementKeyPath other) {
        keys = new ArrayList<>(other.keys);
        resolvedElement = other.resolvedElement;
    }

    public boolean matches(int depth, String name) {
        if (depth >= keys.size()) {
            return false;
        }
        String key = keys.get(depth);
        return key.equals(name) || key.equals("*") || key.equals("**");
    }
}
