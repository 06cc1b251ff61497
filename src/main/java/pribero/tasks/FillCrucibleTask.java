package pribero.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pribero.SquireGiantsConfig;
import gg.normetro.pribero.SquirePribeRo;

import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Filling crucible", priority = 45)
public class FillCrucibleTask extends FoundryTask {

    @Inject
    public FillCrucibleTask(TaskContext taskContext, SquirePribeRo plugin, SquireGiantsConfig config) {
        super(taskContext, plugin, config);
    }

    @Override
    public boolean checkCondition() {
        if (!context.isMouldSet() || !context.needsBars()) {
            return false;
        }

        if (!Inventory.contains(config.primaryBar().getItemId()) || !Inventory.contains(config.secondaryBar().getItemId())) {
            return false;
        }

        TileObject crucible = TileObjects.getNearest(TaskContext.CRUCIBLE);
        if (crucible == null) {
            return false;
        }

        crucible.interact(0);
        return true;
    }
}
