// Stand-in for the client's plugin loader: one injector for the client, a child injector a plugin
// with the plugin as its module, then event-bus registration and start; stop undoes both.
package net.runelite.client.plugins;

import com.google.inject.Guice;
import com.google.inject.Injector;

import net.runelite.client.eventbus.EventBus;

public class PluginManager {
    private final Injector injector = Guice.createInjector();

    public Injector getInjector() {
        return injector;
    }

    public <T extends Plugin> T load(Class<T> type) throws ReflectiveOperationException {
        T plugin = type.getDeclaredConstructor().newInstance();
        plugin.injector = injector.createChildInjector(binder -> {
            binder.bind(type).toInstance(plugin);
            binder.install(plugin);
        });
        return plugin;
    }

    public void start(Plugin plugin) throws Exception {
        injector.getInstance(EventBus.class).register(plugin);
        plugin.startUp();
    }

    public void stop(Plugin plugin) throws Exception {
        injector.getInstance(EventBus.class).unregister(plugin);
        plugin.shutDown();
    }
}
