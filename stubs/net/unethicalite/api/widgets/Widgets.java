// Stand-in for the client API's Widgets: the stand-in Scene's interfaces; a widget not shown is not in the Scene.
package net.unethicalite.api.widgets;

import net.runelite.api.widgets.Widget;
import net.unethicalite.api.Scene;

public class Widgets {
    public static Widget get(int group, int child) {
        return Scene.WIDGETS.get(group << 16 | child);
    }

    public static boolean isVisible(Widget widget) {
        return widget != null;
    }
}
