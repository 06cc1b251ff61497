package pribero.tasks;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;

import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.runelite.client.ui.overlay.Overlay;

/** Outlines the object the current stage needs. */
public class ClickboxOverlay extends Overlay {
    private final TaskContext context;

    @Inject
    public ClickboxOverlay(TaskContext context) {
        this.context = context;
    }

    @Override
    public Dimension render(Graphics2D graphics) {
        TileObject object = context.findObject();
        if (object != null) {
            graphics.setColor(Color.CYAN);
            graphics.draw(object.getClickbox());
        }
        return null;
    }
}
