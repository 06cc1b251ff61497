// Stand-in for the client API's Bank: opening succeeds at once, and the bank holds whatever is asked of it.
package net.unethicalite.api.items;

import net.unethicalite.api.Scene;

public class Bank {
    public static boolean isOpen() {
        return Scene.bankOpen;
    }

    public static void open() {
        Scene.bankOpen = true;
    }

    public static void withdraw(int id, int amount) {
        Scene.INVENTORY.merge(id, amount, Integer::sum);
    }

    public static void depositAll(int id) {
        Scene.INVENTORY.remove(id);
    }
}
