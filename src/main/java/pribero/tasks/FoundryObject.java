package pribero.tasks;

/**
 * The tools a preform is worked at, in the order of its stages, each with its object and the band of heat
 * it is worked in.
 */
public enum FoundryObject {
    TRIP_HAMMER(44619, 700, 900),
    GRINDSTONE(44620, 400, 600),
    POLISH(44621, 100, 300);

    private final int objectId;
    private final int minHeat;
    private final int maxHeat;

    FoundryObject(int objectId, int minHeat, int maxHeat) {
        this.objectId = objectId;
        this.minHeat = minHeat;
        this.maxHeat = maxHeat;
    }

    public int getObjectId() {
        return objectId;
    }

    public int getMinHeat() {
        return minHeat;
    }

    public int getMaxHeat() {
        return maxHeat;
    }
}
