// Stand-in for the framework's SquirePlugin: runs the plugin's tasks each game tick, highest
// priority first; a blocking task that acts ends the tick.
package gg.normetro.client.plugins;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.Plugin;

public abstract class SquirePlugin extends Plugin {
    private final List<Task> tasks = new ArrayList<>();

    protected abstract Class<?>[] tasks();

    protected abstract void onStart();

    protected abstract void onStop();

    @Override
    protected void startUp() {
        for (Class<?> type : tasks()) {
            tasks.add((Task) injector.getInstance(type));
        }
        tasks.sort(Comparator.comparingInt((Task task) -> describe(task).priority()).reversed());
        onStart();
    }

    @Override
    protected void shutDown() {
        onStop();
        tasks.clear();
    }

    @Subscribe
    public void onGameTick(GameTick tick) {
        for (Task task : tasks) {
            if (task.skipTick() || !task.run()) {
                continue;
            }
            Log.info("acted: " + describe(task).name());
            if (describe(task).blocking()) {
                return;
            }
        }
    }

    private static TaskDesc describe(Task task) {
        return task.getClass().getAnnotation(TaskDesc.class);
    }
}
