package pribero.tasks;

import gg.normetro.pribero.SquireGiantsConfig;
import gg.normetro.pribero.SquirePribeRo;

/** A foundry task that reads the plugin and its config. */
public abstract class FoundryConfigTask extends FoundryTask {
    protected FoundryConfigTask(TaskContext context, SquirePribeRo plugin, SquireGiantsConfig config) {
        super(context, plugin, config);
    }
}
