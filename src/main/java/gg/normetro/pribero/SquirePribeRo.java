/*
 * Sets up a smithing plugin that adds two overlays when it starts and removes them when it stops.
 * It hands the plugin base an ordered array of task classes and keeps an inventory setup built
 * from two configured bar items and their amounts. onStart builds that setup once, and each config
 * change builds it again from an empty setup. A static table supplies the array size and the slot
 * for each task.
 */
package gg.normetro.pribero;

import com.google.inject.Provides;

import gg.normetro.api.InventorySetup;
import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.pribero.overlay.GiantsOverlay;

import javax.inject.Inject;

import pribero.tasks.ClickboxOverlay;
import pribero.tasks.CommissionTask;
import pribero.tasks.DepositItemsTask;
import pribero.tasks.FillCrucibleTask;
import pribero.tasks.GrindSwordTask;
import pribero.tasks.HammerTask;
import pribero.tasks.HandInSwordTask;
import pribero.tasks.MakeMouldTask;
import pribero.tasks.OpenBankTask;
import pribero.tasks.PickUpSwordTask;
import pribero.tasks.PolishSwordTask;
import pribero.tasks.PouringCrucibleTask;
import pribero.tasks.TemperatureTask;
import pribero.tasks.WithdrawBarsTask;

import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.events.ConfigChanged;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;

@PluginDescriptor(
        name = "Ember Giants Foundry",
        enabledByDefault = false,
        tags = {"giant", "foundry", "smithing"}
)
public class SquirePribeRo extends SquirePlugin {
    @Inject
    private OverlayManager overlayManager;

    @Inject
    private SquireGiantsConfig config;

    @Inject
    private GiantsOverlay overlay;

    // constants[0] is set to 0 by the static block when the class loads, before any instance
    // exists, so active always starts false until setActive changes it.
    private boolean active = SquirePribeRo.constants[0] != 0;

    @Inject
    private ClickboxOverlay clickboxOverlay;
    private InventorySetup setup = new InventorySetup();

    // Index table used to fill the task array
    private static int[] constants;

    public InventorySetup getSetup() {
        return setup;
    }

    public void setSetup(InventorySetup setup) {
        this.setup = setup;
    }

    // Builds a new array on every call, sized 13 by constants[1]. The slot entries are 0 through
    // 12 with no repeats, so each task class gets its own slot and none is left null. For example,
    // TemperatureTask goes to slot 0 and DepositItemsTask to slot 12.
    protected Class<?>[] tasks() {
        final Class<?>[] taskClasses = new Class[constants[1]];
        taskClasses[constants[0]] = TemperatureTask.class;
        taskClasses[constants[2]] = HandInSwordTask.class;
        taskClasses[constants[3]] = HammerTask.class;
        taskClasses[constants[4]] = PolishSwordTask.class;
        taskClasses[constants[5]] = GrindSwordTask.class;
        taskClasses[constants[6]] = FillCrucibleTask.class;
        taskClasses[constants[7]] = MakeMouldTask.class;
        taskClasses[constants[8]] = WithdrawBarsTask.class;
        taskClasses[constants[9]] = CommissionTask.class;
        taskClasses[constants[10]] = PickUpSwordTask.class;
        taskClasses[constants[11]] = PouringCrucibleTask.class;
        taskClasses[constants[12]] = OpenBankTask.class;
        taskClasses[constants[13]] = DepositItemsTask.class;
        return taskClasses;
    }

    private static boolean isNull(final Object value) {
        return value == null;
    }

    @Subscribe
    public void onConfigChanged(final ConfigChanged event) {
        // The setup is replaced before updateSetup runs, because updateSetup only adds to the
        // current setup; without the reset, bar entries from earlier settings would stay alongside
        // the new ones.
        this.setSetup(new InventorySetup());
        this.updateSetup();
    }

    private void updateSetup() {
        // Covers a setup set to null through setSetup, so the adds below always have a target.
        if (isNull(this.getSetup())) {
            this.setSetup(new InventorySetup());
        }
        // Item ids come from the configured bar choices and counts from the matching amount
        // settings, primary first, then secondary.
        this.getSetup().add(this.config.primaryBar().getItemId(), this.config.primaryBarAmount());
        this.getSetup().add(this.config.secondaryBar().getItemId(), this.config.secondaryBarAmount());
    }

    @Provides
    SquireGiantsConfig provideConfig(final ConfigManager configManager) {
        return configManager.getConfig(SquireGiantsConfig.class);
    }

    public boolean getActive() {
        return this.active;
    }

    @Override
    protected void onStart() {
        this.overlayManager.add(this.overlay);
        this.overlayManager.add(this.clickboxOverlay);
        // Builds the starting setup from the current config, which may have changed while the
        // plugin was stopped.
        this.updateSetup();
    }

    // Fills the 14-entry table read by tasks() and by the active initializer. Entries 2 to 4 take
    // the lengths of one, two and three spaces, so they hold 1, 2 and 3.
    private static void initConstants() {
        (SquirePribeRo.constants = new int[14])[0] = 0;
        SquirePribeRo.constants[1] = 13;
        SquirePribeRo.constants[2] = " ".length();
        SquirePribeRo.constants[3] = "  ".length();
        SquirePribeRo.constants[4] = "   ".length();
        SquirePribeRo.constants[5] = 4;
        SquirePribeRo.constants[6] = 5;
        SquirePribeRo.constants[7] = 6;
        SquirePribeRo.constants[8] = 7;
        SquirePribeRo.constants[9] = 8;
        SquirePribeRo.constants[10] = 9;
        SquirePribeRo.constants[11] = 10;
        SquirePribeRo.constants[12] = 11;
        SquirePribeRo.constants[13] = 12;
    }

    @Override
    protected void onStop() {
        // Removes the same two overlays that onStart added.
        this.overlayManager.remove(this.overlay);
        this.overlayManager.remove(this.clickboxOverlay);
    }

    public void setActive(final boolean active) {
        this.active = active;
    }

    static {
        // Runs once at class load, so the table is filled before any instance reads it.
        initConstants();
    }
}
