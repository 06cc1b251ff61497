// Stand-in for the game client's WorldArea: a rectangle of tiles on one plane.
package net.runelite.api.coords;

public class WorldArea {
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private final int plane;

    public WorldArea(int x, int y, int width, int height, int plane) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.plane = plane;
    }

    public boolean contains(WorldPoint point) {
        return point.getPlane() == plane && inX(point) && inY(point);
    }

    /** True on a tile beside the area, diagonals excluded. */
    public boolean isInMeleeDistance(WorldPoint point) {
        if (point.getPlane() != plane) {
            return false;
        }
        return inX(point) && (point.getY() == y - 1 || point.getY() == y + height)
                || inY(point) && (point.getX() == x - 1 || point.getX() == x + width);
    }

    private boolean inX(WorldPoint point) {
        return point.getX() >= x && point.getX() < x + width;
    }

    private boolean inY(WorldPoint point) {
        return point.getY() >= y && point.getY() < y + height;
    }
}
