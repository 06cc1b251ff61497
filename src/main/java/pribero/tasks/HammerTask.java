package pribero.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;

@TaskDesc(name = "Hammering sword", priority = 120, blocking = true)
public class HammerTask extends FoundryTask {
    private static final int HAMMERING_ANIMATION = 9455;

    @Inject
    public HammerTask(TaskContext context) {
        super(context, FoundryObject.TRIP_HAMMER);
    }

    @Override
    protected boolean checkCondition() {
        // While the hammering animation plays, this holds the tick without acting.
        return Players.getLocal().getAnimation() == HAMMERING_ANIMATION || performAction();
    }

    @Override
    protected boolean performAction() {
        TileObject hammer = context.findObject();
        if (hammer == null) {
            return false;
        }

        hammer.interact(0);
        return true;
    }
}
