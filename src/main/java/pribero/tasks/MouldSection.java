package pribero.tasks;

import java.util.Arrays;
import java.util.Comparator;

import net.unethicalite.api.widgets.Widgets;

/**
 * The three parts of the mould, each a tab of the mould interface: a tab's button, and its list of moulds,
 * shown while the tab is open, each mould showing its score as its text.
 */
public enum MouldSection {
    FORTE(13910, 9, 12),
    BLADE(13911, 10, 13),
    TIP(13912, 11, 14);

    public static final int INTERFACE = 718;

    private final int varbit;
    private final int tab;
    private final int list;

    MouldSection(int varbit, int tab, int list) {
        this.varbit = varbit;
        this.tab = tab;
        this.list = list;
    }

    /** Not 0 once this part's mould is set. */
    public int getVarbit() {
        return varbit;
    }

    public boolean isTabOpen() {
        return Widgets.isVisible(Widgets.get(INTERFACE, list));
    }

    public void openTab() {
        Widgets.get(INTERFACE, tab).interact(0);
    }

    /** Clicks the mould of the open tab with the highest score. */
    public void selectBest() {
        Arrays.stream(Widgets.get(INTERFACE, list).getChildren())
                .max(Comparator.comparingInt(mould -> Integer.parseInt(mould.getText())))
                .ifPresent(mould -> mould.interact(0));
    }
}
