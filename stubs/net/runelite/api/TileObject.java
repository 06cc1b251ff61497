// Stand-in for the game client's TileObject: an object on a tile, with its menu actions.
package net.runelite.api;

import java.awt.Rectangle;
import java.awt.Shape;
import java.util.Arrays;
import java.util.List;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.Scene;

public class TileObject extends SceneEntity {
    private final List<String> actions;

    public TileObject(int id, WorldPoint location, String... actions) {
        super(id, location);
        this.actions = Arrays.asList(actions);
    }

    /** True when the object offers any of these actions. */
    public boolean hasAction(String... names) {
        return Arrays.stream(names).anyMatch(actions::contains);
    }

    /** Clicks the named menu action; the stand-in records it. */
    public void interact(String action) {
        Scene.record(getId(), action);
    }

    /** The stand-in has no renderer: a 32-pixel square placed by the tile's position in its 16-tile block. */
    public Shape getClickbox() {
        return new Rectangle((getWorldLocation().getX() & 15) * 32, (getWorldLocation().getY() & 15) * 32, 32, 32);
    }
}
