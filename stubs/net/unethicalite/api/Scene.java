// Stand-in for the game world that the client holds: the launcher and the tests lay a scene here,
// the API classes beside this one read it, and every click the plugin asks for is recorded.
package net.unethicalite.api;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.SceneEntity;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.widgets.Widget;

public final class Scene {
    public static final List<TileObject> OBJECTS = new ArrayList<>();
    public static final List<NPC> NPCS = new ArrayList<>();
    public static final Map<Integer, Integer> VARBITS = new HashMap<>();
    /** Widgets by packed id: interface group in the high 16 bits, child in the low. */
    public static final Map<Integer, Widget> WIDGETS = new HashMap<>();
    /** Item id to amount. */
    public static final Map<Integer, Integer> INVENTORY = new LinkedHashMap<>();
    public static final List<Interaction> INTERACTIONS = new ArrayList<>();
    public static Player local = new Player();
    public static boolean bankOpen;
    public static WorldPoint destination;

    private Scene() {
    }

    public static void clear() {
        OBJECTS.clear();
        NPCS.clear();
        VARBITS.clear();
        WIDGETS.clear();
        INVENTORY.clear();
        INTERACTIONS.clear();
        local = new Player();
        bankOpen = false;
        destination = null;
    }

    public static void record(int id, Object action) {
        INTERACTIONS.add(new Interaction(id, action));
    }

    public static <T extends SceneEntity> T nearest(List<T> entities, Predicate<? super T> filter) {
        return entities.stream()
                .filter(filter)
                .min(Comparator.comparingInt(e -> e.getWorldLocation().distanceTo(local.getWorldLocation())))
                .orElse(null);
    }

    /** One click: the target's id and the action asked, a menu index or the action the plugin named. */
    public static final class Interaction {
        public final int id;
        public final Object action;

        Interaction(int id, Object action) {
            this.id = id;
            this.action = action;
        }
    }
}
