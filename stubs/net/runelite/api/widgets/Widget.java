// Stand-in for the game client's Widget: a part of an interface, with its text and children.
package net.runelite.api.widgets;

import net.unethicalite.api.Scene;

public class Widget {
    private final int id;
    private final String text;
    private final Widget[] children;

    public Widget(int id, String text, Widget... children) {
        this.id = id;
        this.text = text;
        this.children = children;
    }

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public Widget[] getChildren() {
        return children;
    }

    /** Clicks the menu action at this index; the stand-in records it. */
    public void interact(int index) {
        Scene.record(id, index);
    }
}
