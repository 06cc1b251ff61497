// Stand-in for the client's ConfigManager: values kept in memory; a config interface answers them, else its defaults.
package net.runelite.client.config;

import java.lang.invoke.MethodHandles;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.runelite.client.eventbus.EventBus;
import net.runelite.client.events.ConfigChanged;

@Singleton
public class ConfigManager {
    private final Map<String, Object> values = new HashMap<>();
    private final EventBus eventBus;

    @Inject
    public ConfigManager(EventBus eventBus) {
        this.eventBus = eventBus;
    }

    /**
     * Posts ConfigChanged on every call, even when the value is unchanged, and the event carries
     * no key or values, unlike RuneLite.
     */
    public void setConfiguration(String group, String key, Object value) {
        values.put(group + "." + key, value);
        eventBus.post(new ConfigChanged());
    }

    public <T extends Config> T getConfig(Class<T> type) {
        String group = type.getAnnotation(ConfigGroup.class).value();
        Object config = Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            ConfigItem item = method.getAnnotation(ConfigItem.class);
            Object value = item == null ? null : values.get(group + "." + item.keyName());
            if (value != null || !method.isDefault()) {
                return value;
            }
            return MethodHandles.privateLookupIn(type, MethodHandles.lookup())
                    .unreflectSpecial(method, type)
                    .bindTo(proxy)
                    .invokeWithArguments(args);
        });
        return type.cast(config);
    }
}
