package lottie.content;

/** A piece of drawn content that a key path can name. */
public interface NamedContent {

    String getName();
}
