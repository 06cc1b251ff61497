package pribero.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pribero.SquireGiantsConfig;
import gg.normetro.pribero.SquirePribeRo;

import javax.inject.Inject;

import net.runelite.api.Item;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Depositing items", priority = 49, blocking = true)
public class DepositItemsTask extends FoundryTask {

    @Inject
    public DepositItemsTask(TaskContext taskContext, SquirePribeRo plugin, SquireGiantsConfig config) {
        super(taskContext, plugin, config);
    }

    @Override
    public boolean checkCondition() {
        if (!Bank.isOpen()) {
            return false;
        }

        Item item = Inventory.getFirst(x -> !plugin.getSetup().getItems().containsKey(x.getId()));
        if (item == null) {
            return false;
        }

        Bank.depositAll(item.getId());
        return true;
    }
}
