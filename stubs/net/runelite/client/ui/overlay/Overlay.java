// Stand-in for the client's Overlay: something the client draws over the game each frame.
package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;

public abstract class Overlay {
    /** Draws the overlay, and returns the size it took or null. */
    public abstract Dimension render(Graphics2D graphics);
}
