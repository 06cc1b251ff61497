// Stand-in for the client API's Inventory: the stand-in Scene's inventory.
package net.unethicalite.api.items;

import java.util.function.Predicate;

import net.runelite.api.Item;
import net.unethicalite.api.Scene;

public class Inventory {
    public static boolean contains(int id) {
        return getCount(id) > 0;
    }

    public static int getCount(int id) {
        return Scene.INVENTORY.getOrDefault(id, 0);
    }

    /** The first item that matches, or null. */
    public static Item getFirst(Predicate<Item> filter) {
        return Scene.INVENTORY.keySet().stream().map(Item::new).filter(filter).findFirst().orElse(null);
    }
}
