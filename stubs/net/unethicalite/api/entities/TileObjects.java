// Stand-in for the client API's TileObjects: looks up the stand-in Scene's objects.
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.function.Predicate;

import net.runelite.api.TileObject;
import net.unethicalite.api.Scene;

public class TileObjects {
    /** The object that matches, nearest to the local player, or null. */
    public static TileObject getNearest(Predicate<TileObject> filter) {
        return Scene.nearest(Scene.OBJECTS, filter);
    }

    public static TileObject getNearest(int... ids) {
        return getNearest(object -> Arrays.stream(ids).anyMatch(id -> id == object.getId()));
    }
}
