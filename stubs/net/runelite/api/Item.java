// Stand-in for the game client's Item: an item in a container, by id.
package net.runelite.api;

public class Item {
    private final int id;

    public Item(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
