package pribero.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pribero.SquireGiantsConfig;
import gg.normetro.pribero.SquirePribeRo;

import java.util.Map;

import javax.inject.Inject;

import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Withdrawing bars", priority = 48, blocking = true)
public class WithdrawBarsTask extends FoundryTask {

    @Inject
    public WithdrawBarsTask(TaskContext taskContext, SquirePribeRo plugin, SquireGiantsConfig config) {
        super(taskContext, plugin, config);
    }

    @Override
    public boolean checkCondition() {
        if (!Bank.isOpen() || !context.needsBars()) {
            return false;
        }

        for (Map.Entry<Integer, Integer> item : plugin.getSetup().getItems().entrySet()) {
            int missing = item.getValue() - Inventory.getCount(item.getKey());
            if (missing > 0) {
                Bank.withdraw(item.getKey(), missing);
                return true;
            }
        }

        return false;
    }
}
