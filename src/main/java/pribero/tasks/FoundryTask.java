package pribero.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.pribero.SquireGiantsConfig;
import gg.normetro.pribero.SquirePribeRo;

/** A step of the foundry's loop; one made with a tool acts only while that tool is the current stage. */
public abstract class FoundryTask extends Task {
    protected final TaskContext context;
    protected final SquirePribeRo plugin;
    protected final SquireGiantsConfig config;
    private final FoundryObject tool;

    protected FoundryTask(TaskContext context, FoundryObject tool) {
        this(context, null, null, tool);
    }

    protected FoundryTask(TaskContext context, SquirePribeRo plugin, SquireGiantsConfig config) {
        this(context, plugin, config, null);
    }

    private FoundryTask(TaskContext context, SquirePribeRo plugin, SquireGiantsConfig config, FoundryObject tool) {
        this.context = context;
        this.plugin = plugin;
        this.config = config;
        this.tool = tool;
    }

    @Override
    public boolean run() {
        if (tool != null && context.getCurrentStage() != tool) {
            return false;
        }
        return checkCondition();
    }

    /** Acts if there is something to do; false when there is nothing, true after acting. */
    protected abstract boolean checkCondition();

    /** The action a tool task takes at its tool. */
    protected boolean performAction() {
        return false;
    }
}
