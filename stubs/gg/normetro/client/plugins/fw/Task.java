// Stand-in for the framework's Task: one step of a plugin's loop, run each game tick.
package gg.normetro.client.plugins.fw;

public abstract class Task {
    private int sleepTicks;

    /** Acts if there is something to do; true when it acted. */
    public abstract boolean run();

    /** Skips this task for the next ticks. */
    protected void sleep(int ticks) {
        sleepTicks = ticks;
    }

    /** Called each tick before run: true, and one tick less, while the task sleeps. */
    public boolean skipTick() {
        if (sleepTicks <= 0) {
            return false;
        }
        sleepTicks--;
        return true;
    }
}
