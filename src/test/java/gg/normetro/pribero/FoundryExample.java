package gg.normetro.pribero;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.api.widgets.Widget;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.PluginManager;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.Scene;
import pribero.tasks.FoundryObject;
import pribero.tasks.MouldSection;
import pribero.tasks.TaskContext;

/**
 * Does the client's part: starts the plugin in the stand-in host, lays a short foundry scene in the
 * stand-in world, posts game ticks and prints, each tick, the task that acted and the ids it clicked,
 * then renders the overlays into target/foundry.png.
 */
public class FoundryExample {
    private static PluginManager manager;
    private static int tick;

    public static void main(String[] args) throws Exception {
        manager = new PluginManager();
        SquirePribeRo plugin = manager.load(SquirePribeRo.class);
        manager.start(plugin);
        manager.getInjector().getInstance(ConfigManager.class)
                .setConfiguration("emberfoundry", "secondaryBar", SquireGiantsConfig.Bar.RUNITE);
        System.out.println("inventory setup (item id=amount): " + plugin.getSetup().getItems());

        Scene.NPCS.add(new NPC(TaskContext.FOREMAN, at(0)));
        Scene.OBJECTS.add(new TileObject(44777, at(1)));
        Scene.OBJECTS.add(new TileObject(TaskContext.CRUCIBLE, at(2)));
        Scene.OBJECTS.add(new TileObject(44632, at(3)));
        Scene.OBJECTS.add(new TileObject(44631, at(4)));
        for (FoundryObject tool : FoundryObject.values()) {
            Scene.OBJECTS.add(new TileObject(tool.getObjectId(), at(5 + tool.ordinal())));
        }

        tick("no commission held");
        Scene.VARBITS.put(TaskContext.COMMISSION_VARBIT, 1);
        tick("a commission, no mould");
        mouldWidget(2);
        mouldWidget(9);
        tick("the mould interface is open");
        mouldWidget(12, new Widget(1, "4"), new Widget(2, "11"), new Widget(3, "7"));
        tick("the forte tab is open");
        for (MouldSection section : MouldSection.values()) {
            Scene.VARBITS.put(section.getVarbit(), 1);
        }
        tick("the mould is set, the inventory is empty");
        tick("the bank is open");
        Scene.bankOpen = false;
        tick("the bars are in the inventory");
        Scene.INVENTORY.clear();
        Scene.VARBITS.put(TaskContext.CRUCIBLE_VARBIT, TaskContext.CRUCIBLE_CAPACITY);
        tick("the crucible is full");

        Scene.INVENTORY.put(TaskContext.PREFORM, 1);
        tick("a preform is worked, cold");
        for (FoundryObject tool : FoundryObject.values()) {
            Scene.VARBITS.put(TaskContext.PROGRESS_VARBIT, tool.ordinal() * 400);
            Scene.VARBITS.put(TaskContext.HEAT_VARBIT, (tool.getMinHeat() + tool.getMaxHeat()) / 2);
            tick("stage " + tool + " at its heat");
        }

        BufferedImage image = new BufferedImage(512, 512, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        for (Overlay overlay : manager.getInjector().getInstance(OverlayManager.class).getOverlays()) {
            overlay.render(graphics);
        }
        File png = new File("target/foundry.png");
        ImageIO.write(image, "png", png);
        System.out.println("overlays rendered into " + png);

        Scene.VARBITS.put(TaskContext.PROGRESS_VARBIT, TaskContext.PROGRESS_DONE);
        tick("the sword is finished");
        manager.stop(plugin);
    }

    private static WorldPoint at(int offset) {
        return new WorldPoint(3360 + offset, 11480, 0);
    }

    private static void mouldWidget(int child, Widget... moulds) {
        int id = MouldSection.INTERFACE << 16 | child;
        Scene.WIDGETS.put(id, new Widget(id, null, moulds));
    }

    private static void tick(String scene) {
        System.out.println("tick " + ++tick + ", " + scene + ":");
        Scene.INTERACTIONS.clear();
        manager.getInjector().getInstance(EventBus.class).post(new GameTick());
        Scene.INTERACTIONS.forEach(click -> System.out.println("  clicked id " + click.id));
        System.out.println("  inventory " + Scene.INVENTORY + (Scene.bankOpen ? ", bank open" : "")
                + ", player at " + Scene.local.getWorldLocation());
    }
}
