package gg.normetro.pribero.overlay;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;

import javax.inject.Inject;

import net.runelite.client.ui.overlay.Overlay;
import pribero.tasks.TaskContext;

/** Shows the preform's heat, the heat its stage wants, and the stage's tool, while a preform is worked. */
public class GiantsOverlay extends Overlay {
    private final TaskContext context;

    @Inject
    public GiantsOverlay(TaskContext context) {
        this.context = context;
    }

    @Override
    public Dimension render(Graphics2D graphics) {
        if (!context.isInProgress()) {
            return null;
        }

        graphics.setColor(context.isTempInRange() ? Color.GREEN : Color.RED);
        graphics.drawString("Heat: " + context.getCurrentTemp(), 10, 20);
        graphics.drawString("Target: " + context.getTargetTemp(), 10, 35);
        graphics.drawString("Stage: " + context.getCurrentStage(), 10, 50);
        return new Dimension(150, 55);
    }
}
