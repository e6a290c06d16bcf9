package app.data;

/**
 * Supplies the keyframes an animation reads.
 */
public interface DataSource {
}
