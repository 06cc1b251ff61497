// Stand-in for the game client's Player; a scene sets its tile, animation and movement.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class Player {
    public WorldPoint location = new WorldPoint(0, 0, 0);
    public int animation = -1;
    public boolean moving;

    public WorldPoint getWorldLocation() {
        return location;
    }

    public int getAnimation() {
        return animation;
    }

    public boolean isAnimating() {
        return animation != -1;
    }

    public boolean isMoving() {
        return moving;
    }

    public boolean isIdle() {
        return !moving && !isAnimating();
    }
}
