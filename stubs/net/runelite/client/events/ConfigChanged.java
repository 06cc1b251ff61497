// Stand-in for the client's ConfigChanged event, posted when a config value is set.
package net.runelite.client.events;

public class ConfigChanged {
}
