/*
 * A single shared map from any key to an Entry, created when the class loads; Entry has no fields.
 */
package app.game;

import java.util.HashMap;

public class ComponentStore {
    public static ComponentStore instance = new ComponentStore();
    public HashMap<Object, Entry> entries = new HashMap<>();

    public static class Entry {
    }
}
