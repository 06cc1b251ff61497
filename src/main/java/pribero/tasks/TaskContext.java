package pribero.tasks;

import java.util.Arrays;

import javax.inject.Singleton;

import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Inventory;

/** The foundry's state as the game shows it, shared by all tasks and overlays. */
@Singleton
public class TaskContext {
    /** Not 0 while a commission is held. */
    public static final int COMMISSION_VARBIT = 13907;
    /** The bars in the crucible. */
    public static final int CRUCIBLE_VARBIT = 13913;
    public static final int CRUCIBLE_CAPACITY = 28;
    /** The preform's heat, 0 to 1000. */
    public static final int HEAT_VARBIT = 13948;
    /** How far the preform is worked, 0 to PROGRESS_DONE. */
    public static final int PROGRESS_VARBIT = 13949;
    public static final int PROGRESS_DONE = 1000;
    public static final int PREFORM = 27010;
    public static final int CRUCIBLE = 44776;
    public static final int FOREMAN = 11472;
    public static final int NO_READING = -1;

    public boolean isActive() {
        return Vars.getBit(COMMISSION_VARBIT) != 0;
    }

    public boolean isMouldSet() {
        return Arrays.stream(MouldSection.values()).allMatch(section -> Vars.getBit(section.getVarbit()) != 0);
    }

    public boolean needsBars() {
        return Vars.getBit(CRUCIBLE_VARBIT) < CRUCIBLE_CAPACITY;
    }

    public boolean isSwordFinished() {
        return Inventory.contains(PREFORM) && Vars.getBit(PROGRESS_VARBIT) >= PROGRESS_DONE;
    }

    public boolean isInProgress() {
        return Inventory.contains(PREFORM) && !isSwordFinished();
    }

    /** The tool of the stage the progress has reached, or null when no preform is being worked. */
    public FoundryObject getCurrentStage() {
        if (!isInProgress()) {
            return null;
        }
        FoundryObject[] stages = FoundryObject.values();
        return stages[Vars.getBit(PROGRESS_VARBIT) * stages.length / PROGRESS_DONE];
    }

    public int getCurrentTemp() {
        return isInProgress() ? Vars.getBit(HEAT_VARBIT) : NO_READING;
    }

    /** The middle of the current stage's heat band. */
    public int getTargetTemp() {
        FoundryObject stage = getCurrentStage();
        return stage == null ? NO_READING : (stage.getMinHeat() + stage.getMaxHeat()) / 2;
    }

    public boolean isTempInRange() {
        FoundryObject stage = getCurrentStage();
        int temp = getCurrentTemp();
        return stage != null && temp >= stage.getMinHeat() && temp <= stage.getMaxHeat();
    }

    /** The nearest object of the current stage's tool, or null. */
    public TileObject findObject() {
        FoundryObject stage = getCurrentStage();
        return stage == null ? null : TileObjects.getNearest(stage.getObjectId());
    }

    public TileObject getGrindstone() {
        return TileObjects.getNearest(FoundryObject.GRINDSTONE.getObjectId());
    }

    public NPC getForeman() {
        return NPCs.getNearest(FOREMAN);
    }
}
