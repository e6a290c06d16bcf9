package app.type;

/**
 * Provides [ItemType]s which can be resolved through [getType].
 */
public interface TypeProvider extends TypeSystemContext {
    /**
     * Redeclared from TypeSystemContext so implementations supply the ItemInfo to ItemType lookup.
     */
    @Override
    ItemType getType(ItemInfo type);
}
