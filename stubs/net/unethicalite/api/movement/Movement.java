// Stand-in for the client API's Movement: walking arrives at once, on the stand-in Scene.
package net.unethicalite.api.movement;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.Scene;

public class Movement {
    public static void setDestination(WorldPoint destination) {
        Scene.destination = destination;
        Scene.local.location = destination;
    }

    public static WorldPoint getDestination() {
        return Scene.destination;
    }
}
