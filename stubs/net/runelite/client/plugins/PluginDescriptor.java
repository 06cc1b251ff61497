// Stand-in for the client's PluginDescriptor: how a plugin is listed.
package net.runelite.client.plugins;

public @interface PluginDescriptor {
    String name();

    boolean enabledByDefault() default true;

    String[] tags() default {};
}
