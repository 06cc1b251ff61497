// Stand-in for the client API's Players: the local player of the stand-in Scene.
package net.unethicalite.api.entities;

import net.runelite.api.Player;
import net.unethicalite.api.Scene;

public class Players {
    public static Player getLocal() {
        return Scene.local;
    }
}
