/*
 * Marks a final class as Cloneable while declaring no fields or methods.
 */
package base.data;

public final class CloneableData implements Cloneable {
}
