// Stand-in for the game client's NPC.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class NPC extends SceneEntity {
    public NPC(int id, WorldPoint location) {
        super(id, location);
    }
}
