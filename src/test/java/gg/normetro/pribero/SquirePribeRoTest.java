package gg.normetro.pribero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import gg.normetro.pribero.SquireGiantsConfig.Bar;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.IntStream;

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
import org.junit.Before;
import org.junit.Test;
import pribero.tasks.FoundryObject;
import pribero.tasks.GrindSwordTask;
import pribero.tasks.MakeMouldTask;
import pribero.tasks.MouldSection;
import pribero.tasks.PickUpSwordTask;
import pribero.tasks.PolishSwordTask;
import pribero.tasks.PouringCrucibleTask;
import pribero.tasks.TaskContext;
import pribero.tasks.TemperatureTask;

/** Loads the plugin in the stand-in host as the launcher does, lays a scene, and posts ticks. */
public class SquirePribeRoTest {
    private static final int MITHRIL = Bar.MITHRIL.getItemId();
    private static final int ADAMANT = Bar.ADAMANT.getItemId();

    private final PluginManager manager = new PluginManager();
    private SquirePribeRo plugin;

    @Before
    public void start() throws Exception {
        Scene.clear();
        Scene.VARBITS.put(TaskContext.COMMISSION_VARBIT, 1);
        plugin = manager.load(SquirePribeRo.class);
        manager.start(plugin);
    }

    @Test
    public void startBuildsSetupAndAddsOverlaysStopRemovesThem() throws Exception {
        List<Overlay> overlays = manager.getInjector().getInstance(OverlayManager.class).getOverlays();
        assertEquals(2, overlays.size());
        assertEquals(Map.of(MITHRIL, 14, ADAMANT, 14), plugin.getSetup().getItems());
        manager.stop(plugin);
        assertTrue(overlays.isEmpty());
    }

    @Test
    public void configChangeRebuildsSetup() {
        ConfigManager configManager = manager.getInjector().getInstance(ConfigManager.class);
        configManager.setConfiguration("emberfoundry", "secondaryBar", Bar.RUNITE);
        configManager.setConfiguration("emberfoundry", "secondaryBarAmount", 10);
        assertEquals(Map.of(MITHRIL, 14, Bar.RUNITE.getItemId(), 10), plugin.getSetup().getItems());
    }

    @Test
    public void temperatureHeatsOrCoolsFastOrSlowByTheGapBeforeTheToolActs() throws Exception {
        Object[] actions = hidden(TemperatureTask.class, "interactActions");
        working(0, 100);
        Scene.OBJECTS.add(new TileObject(44632, at(1)));
        Scene.OBJECTS.add(new TileObject(44631, at(2)));
        Scene.OBJECTS.add(new TileObject(FoundryObject.TRIP_HAMMER.getObjectId(), at(3)));
        expectClick(44632, actions[0]);
        Scene.local.moving = true;
        Scene.destination = at(1);
        tick();
        assertTrue(Scene.INTERACTIONS.isEmpty());
        Scene.local.moving = false;
        Scene.VARBITS.put(TaskContext.HEAT_VARBIT, 1000);
        expectClick(44631, actions[2]);
        Scene.local.animation = 1;
        Scene.VARBITS.put(TaskContext.HEAT_VARBIT, 820);
        expectClick(44631, actions[3]);
        Scene.VARBITS.put(TaskContext.HEAT_VARBIT, 803);
        tick();
        assertTrue(Scene.INTERACTIONS.isEmpty());
        Scene.local.animation = -1;
        expectClick(FoundryObject.TRIP_HAMMER.getObjectId(), 0);
    }

    @Test
    public void commissionIsTakenFromTheForemanWhenNoneIsHeld() {
        Scene.NPCS.add(new NPC(TaskContext.FOREMAN, at(1)));
        tick();
        assertTrue(Scene.INTERACTIONS.isEmpty());
        Scene.VARBITS.remove(TaskContext.COMMISSION_VARBIT);
        expectClick(TaskContext.FOREMAN, 0);
    }

    @Test
    public void mouldOpensTheInterfaceThenATabThenPicksTheBestMould() throws Exception {
        Scene.OBJECTS.add(new TileObject(44777, at(1)));
        expectClick(44777, hidden(MakeMouldTask.class, "messages")[2]);
        mouldWidget(2);
        mouldWidget(9);
        expectClick(MouldSection.INTERFACE << 16 | 9, 0);
        mouldWidget(12, new Widget(1, "3"), new Widget(2, "9"), new Widget(3, "5"));
        expectClick(2, 0);
    }

    @Test
    public void bankOpensOnlyWhenTheBarsAreMissing() {
        setMould();
        Scene.INVENTORY.put(MITHRIL, 14);
        Scene.INVENTORY.put(ADAMANT, 14);
        tick();
        assertFalse(Scene.bankOpen);
        Scene.INVENTORY.clear();
        tick();
        assertTrue(Scene.bankOpen);
    }

    @Test
    public void depositKeepsOnlyTheSetup() {
        setMould();
        Scene.bankOpen = true;
        Scene.INVENTORY.put(995, 100);
        Scene.INVENTORY.put(MITHRIL, 14);
        Scene.INVENTORY.put(ADAMANT, 14);
        tick();
        assertEquals(Map.of(MITHRIL, 14, ADAMANT, 14), Scene.INVENTORY);
    }

    @Test
    public void withdrawTopsUpTheSetupWhileTheCrucibleNeedsBars() {
        Scene.bankOpen = true;
        Scene.INVENTORY.put(MITHRIL, 4);
        tick();
        tick();
        assertEquals(Map.of(MITHRIL, 14, ADAMANT, 14), Scene.INVENTORY);
        Scene.INVENTORY.remove(ADAMANT);
        Scene.VARBITS.put(TaskContext.CRUCIBLE_VARBIT, TaskContext.CRUCIBLE_CAPACITY);
        tick();
        assertEquals(Map.of(MITHRIL, 14), Scene.INVENTORY);
    }

    @Test
    public void crucibleIsFilledWithTheBarsUntilFull() {
        setMould();
        Scene.INVENTORY.put(MITHRIL, 14);
        Scene.INVENTORY.put(ADAMANT, 14);
        Scene.OBJECTS.add(new TileObject(TaskContext.CRUCIBLE, at(1)));
        expectClick(TaskContext.CRUCIBLE, 0);
        Scene.VARBITS.put(TaskContext.CRUCIBLE_VARBIT, TaskContext.CRUCIBLE_CAPACITY);
        tick();
        assertTrue(Scene.INTERACTIONS.isEmpty());
    }

    @Test
    public void pouringWalksToTheSpotThenPours() throws Exception {
        Scene.VARBITS.put(TaskContext.CRUCIBLE_VARBIT, TaskContext.CRUCIBLE_CAPACITY);
        tick();
        assertEquals(new WorldPoint(3369, 11489, 0), Scene.local.getWorldLocation());
        // The sword's pick-up action reads as the pour action here, so the task runs alone, as the plugin made it.
        Object[] actions = hidden(PouringCrucibleTask.class, "strings");
        Scene.OBJECTS.add(new TileObject(TaskContext.CRUCIBLE, at(1), (String) actions[1]));
        assertTrue(plugin.getInjector().getInstance(PouringCrucibleTask.class).run());
        assertEquals(TaskContext.CRUCIBLE, Scene.INTERACTIONS.get(0).id);
        assertTrue(Objects.equals(actions[0], Scene.INTERACTIONS.get(0).action));
    }

    @Test
    public void swordIsPickedUp() throws Exception {
        Object[] actions = hidden(PickUpSwordTask.class, "actions");
        Scene.OBJECTS.add(new TileObject(44777, at(1), (String) actions[1]));
        expectClick(44777, actions[0]);
    }

    @Test
    public void eachToolIsUsedOnlyAtItsOwnStage() throws Exception {
        Object[] actions = {0, hidden(GrindSwordTask.class, "actionNames")[1],
                hidden(PolishSwordTask.class, "strings")[1]};
        for (FoundryObject tool : FoundryObject.values()) {
            Scene.OBJECTS.add(new TileObject(tool.getObjectId(), at(tool.ordinal())));
        }
        for (FoundryObject tool : FoundryObject.values()) {
            working(tool.ordinal() * 400, (tool.getMinHeat() + tool.getMaxHeat()) / 2);
            expectClick(tool.getObjectId(), actions[tool.ordinal()]);
        }
    }

    @Test
    public void finishedSwordIsHandedIn() {
        Scene.NPCS.add(new NPC(TaskContext.FOREMAN, at(1)));
        working(TaskContext.PROGRESS_DONE, 0);
        expectClick(TaskContext.FOREMAN, 0);
    }

    @Test
    public void overlaysDrawTheHeatAndOutlineTheStagesTool() {
        TileObject grindstone = new TileObject(FoundryObject.GRINDSTONE.getObjectId(), at(1));
        Scene.OBJECTS.add(grindstone);
        working(500, 100);
        BufferedImage image = new BufferedImage(512, 512, BufferedImage.TYPE_INT_RGB);
        List<Overlay> overlays = manager.getInjector().getInstance(OverlayManager.class).getOverlays();
        assertNotNull(overlays.get(0).render(image.createGraphics()));
        assertTrue(IntStream.range(0, 150 * 50).anyMatch(i -> image.getRGB(i % 150, 5 + i / 150) == Color.RED.getRGB()));
        overlays.get(1).render(image.createGraphics());
        Rectangle box = grindstone.getClickbox().getBounds();
        assertEquals(Color.CYAN.getRGB(), image.getRGB(box.x, box.y));
    }

    @Test
    public void contextReadsStageAndHeatBandFromProgressAndHeat() {
        TaskContext context = new TaskContext();
        assertEquals(TaskContext.NO_READING, context.getCurrentTemp());
        working(999, 99);
        assertEquals(FoundryObject.POLISH, context.getCurrentStage());
        assertEquals(200, context.getTargetTemp());
        assertFalse(context.isTempInRange());
        Scene.VARBITS.put(TaskContext.HEAT_VARBIT, 300);
        assertTrue(context.isTempInRange());
        Scene.VARBITS.put(TaskContext.PROGRESS_VARBIT, TaskContext.PROGRESS_DONE);
        assertTrue(context.isSwordFinished());
        assertNull(context.getCurrentStage());
        assertEquals(TaskContext.NO_READING, context.getCurrentTemp());
    }

    @Test
    public void contextNeedsAllThreeMouldPartsAndBarsUpToCapacity() {
        TaskContext context = new TaskContext();
        Scene.VARBITS.put(MouldSection.FORTE.getVarbit(), 1);
        Scene.VARBITS.put(MouldSection.BLADE.getVarbit(), 1);
        assertFalse(context.isMouldSet());
        setMould();
        assertTrue(context.isMouldSet());
        Scene.VARBITS.put(TaskContext.CRUCIBLE_VARBIT, TaskContext.CRUCIBLE_CAPACITY - 1);
        assertTrue(context.needsBars());
        Scene.VARBITS.put(TaskContext.CRUCIBLE_VARBIT, TaskContext.CRUCIBLE_CAPACITY);
        assertFalse(context.needsBars());
    }

    private void tick() {
        Scene.INTERACTIONS.clear();
        manager.getInjector().getInstance(EventBus.class).post(new GameTick());
    }

    /** Posts a tick; the plugin must click just this target, with this action (compared, never printed). */
    private void expectClick(int id, Object action) {
        tick();
        assertEquals(1, Scene.INTERACTIONS.size());
        assertEquals(id, Scene.INTERACTIONS.get(0).id);
        assertTrue(Objects.equals(action, Scene.INTERACTIONS.get(0).action));
    }

    private static void working(int progress, int heat) {
        Scene.INVENTORY.put(TaskContext.PREFORM, 1);
        Scene.VARBITS.put(TaskContext.PROGRESS_VARBIT, progress);
        Scene.VARBITS.put(TaskContext.HEAT_VARBIT, heat);
    }

    private static void setMould() {
        for (MouldSection section : MouldSection.values()) {
            Scene.VARBITS.put(section.getVarbit(), 1);
        }
    }

    private static void mouldWidget(int child, Widget... moulds) {
        int id = MouldSection.INTERFACE << 16 | child;
        Scene.WIDGETS.put(id, new Widget(id, null, moulds));
    }

    private static WorldPoint at(int offset) {
        return new WorldPoint(3360 + offset, 11480, 0);
    }

    /** A task's own hidden values, read from the task and never written out. */
    private static Object[] hidden(Class<?> task, String field) throws ReflectiveOperationException {
        Field values = task.getDeclaredField(field);
        values.setAccessible(true);
        return (Object[]) values.get(null);
    }
}
