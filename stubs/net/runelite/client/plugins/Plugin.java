// Stand-in for the client's Plugin: a Guice module that the PluginManager injects, starts and stops.
package net.runelite.client.plugins;

import com.google.inject.Binder;
import com.google.inject.Injector;
import com.google.inject.Module;

public abstract class Plugin implements Module {
    protected Injector injector;

    @Override
    public void configure(Binder binder) {
    }

    public Injector getInjector() {
        return injector;
    }

    protected void startUp() throws Exception {
    }

    protected void shutDown() throws Exception {
    }
}
