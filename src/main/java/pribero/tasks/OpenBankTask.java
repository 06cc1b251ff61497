/*
 * Opens the bank only when the mould is set, the context reports bars are needed, and the
 * inventory lacks at least one of the two configured bar items. It returns true only on the call
 * that issues Bank.open. Once the bank is open it returns false and does nothing.
 */
package pribero.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pribero.SquireGiantsConfig;
import gg.normetro.pribero.SquirePribeRo;

import javax.inject.Inject;

import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Opening bank", priority = 50)
public class OpenBankTask extends FoundryTask {

    @Inject
    public OpenBankTask(TaskContext taskContext, SquirePribeRo plugin, SquireGiantsConfig config) {
        super(taskContext, plugin, config);
    }

    @Override
    public boolean checkCondition() {
        if (!context.isMouldSet()) {
            return false;
        }

        if (!context.needsBars()) {
            return false;
        }

        // Holding both bar types means there is nothing to fetch. One missing type is enough to go
        // on.
        if (Inventory.contains(config.primaryBar()
                                       .getItemId()) && Inventory.contains(config.secondaryBar()
                                                                          .getItemId())) {
            return false;
        }

        if (!Bank.isOpen()) {
            Bank.open();
            return true;
        }

        return false;
    }
}
