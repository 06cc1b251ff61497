// Stand-in for the client API's Vars: the stand-in Scene's varbits, 0 where unset.
package net.unethicalite.api.game;

import net.unethicalite.api.Scene;

public class Vars {
    public static int getBit(int id) {
        return Scene.VARBITS.getOrDefault(id, 0);
    }
}
