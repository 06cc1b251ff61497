package pribero.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pribero.SquireGiantsConfig;
import gg.normetro.pribero.SquirePribeRo;

import javax.inject.Inject;

import net.runelite.api.NPC;

@TaskDesc(name = "Taking commission", priority = 500, blocking = true)
public class CommissionTask extends FoundryTask {

    @Inject
    public CommissionTask(TaskContext taskContext, SquirePribeRo plugin, SquireGiantsConfig config) {
        super(taskContext, plugin, config);
    }

    @Override
    public boolean checkCondition() {
        if (context.isActive()) {
            return false;
        }

        NPC foreman = context.getForeman();
        if (foreman == null) {
            return false;
        }

        foreman.interact(0);
        return true;
    }
}
