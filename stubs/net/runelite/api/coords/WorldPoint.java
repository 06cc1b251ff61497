// Stand-in for the game client's WorldPoint: a tile of the world.
package net.runelite.api.coords;

import java.util.Objects;

public class WorldPoint {
    private final int x;
    private final int y;
    private final int plane;

    public WorldPoint(int x, int y, int plane) {
        this.x = x;
        this.y = y;
        this.plane = plane;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getPlane() {
        return plane;
    }

    public WorldArea toWorldArea() {
        return new WorldArea(x, y, 1, 1, plane);
    }

    /** Tiles between the two points, diagonal steps counting one. */
    public int distanceTo(WorldPoint other) {
        return other.plane != plane ? Integer.MAX_VALUE : Math.max(Math.abs(other.x - x), Math.abs(other.y - y));
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof WorldPoint)) {
            return false;
        }
        WorldPoint other = (WorldPoint) o;
        return x == other.x && y == other.y && plane == other.plane;
    }

    @Override
    public int hashCode() {
        return Objects.hash(x, y, plane);
    }

    /**
     * Gives "(x, y, plane)", unlike RuneLite's Lombok-made toString, which also names the class
     * and each field.
     */
    @Override
    public String toString() {
        return "(" + x + ", " + y + ", " + plane + ")";
    }
}
