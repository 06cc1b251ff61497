// Stand-in for the framework's InventorySetup: the item ids and amounts a plugin wants in the inventory.
package gg.normetro.api;

import java.util.LinkedHashMap;
import java.util.Map;

public class InventorySetup {
    private final Map<Integer, Integer> items = new LinkedHashMap<>();

    /** Adds the amount to what the setup already holds of that item. */
    public InventorySetup add(int itemId, int amount) {
        items.merge(itemId, amount, Integer::sum);
        return this;
    }

    /** Item id to amount. */
    public Map<Integer, Integer> getItems() {
        return items;
    }
}
