package pribero.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pribero.SquireGiantsConfig;
import gg.normetro.pribero.SquirePribeRo;

import javax.inject.Inject;

import net.runelite.api.NPC;

@TaskDesc(name = "Handing in sword", priority = 450, blocking = true)
public class HandInSwordTask extends FoundryTask {

    @Inject
    public HandInSwordTask(TaskContext taskContext, SquirePribeRo plugin, SquireGiantsConfig config) {
        super(taskContext, plugin, config);
    }

    @Override
    public boolean checkCondition() {
        if (!context.isActive() || !context.isSwordFinished()) {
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
