/*
 * Records an entry for an object in the shared component store.
 */
package app.game;

public final class ComponentRegistry {
    public static void register(Object o, ComponentStore.Entry entry) {
        ComponentStore.instance.entries.put(o, entry);
    }
}
