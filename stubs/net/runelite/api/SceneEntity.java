// Stand-in for what the game client's objects and NPCs share: an id, a tile, and a menu to click.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.Scene;

public class SceneEntity {
    private final int id;
    private final WorldPoint location;

    public SceneEntity(int id, WorldPoint location) {
        this.id = id;
        this.location = location;
    }

    public int getId() {
        return id;
    }

    public WorldPoint getWorldLocation() {
        return location;
    }

    /** Clicks the menu action at this index; the stand-in records it. */
    public void interact(int index) {
        Scene.record(id, index);
    }
}
