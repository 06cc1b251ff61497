// Stand-in for the client API's NPCs: looks up the stand-in Scene's NPCs.
package net.unethicalite.api.entities;

import net.runelite.api.NPC;
import net.unethicalite.api.Scene;

public class NPCs {
    /** The NPC with this id nearest to the local player, or null. */
    public static NPC getNearest(int id) {
        return Scene.nearest(Scene.NPCS, npc -> npc.getId() == id);
    }
}
