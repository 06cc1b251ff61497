package gg.normetro.pribero;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

@ConfigGroup("emberfoundry")
public interface SquireGiantsConfig extends Config {
    @ConfigItem(keyName = "primaryBar", name = "Primary bar", description = "The first bar to fill the crucible with")
    default Bar primaryBar() {
        return Bar.MITHRIL;
    }

    @ConfigItem(keyName = "primaryBarAmount", name = "Primary amount", description = "How many primary bars to take")
    default int primaryBarAmount() {
        return 14;
    }

    @ConfigItem(keyName = "secondaryBar", name = "Secondary bar", description = "The second bar to fill the crucible with")
    default Bar secondaryBar() {
        return Bar.ADAMANT;
    }

    @ConfigItem(keyName = "secondaryBarAmount", name = "Secondary amount", description = "How many secondary bars to take")
    default int secondaryBarAmount() {
        return 14;
    }

    enum Bar {
        BRONZE(2349),
        IRON(2351),
        STEEL(2353),
        MITHRIL(2359),
        ADAMANT(2361),
        RUNITE(2363);

        private final int itemId;

        Bar(int itemId) {
            this.itemId = itemId;
        }

        public int getItemId() {
            return itemId;
        }
    }
}
