package app.ads;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Config model. Each field is bound to the key in its annotation, and the initializers give the
 * values a new instance starts with.
 */
public final class ConfigResponse2 {

    @w6.c_2("tpgz")
    private int code;

    /**
     * enabled starts as true, unlike the other flags, which default to false.
     */
    @w6.c_2("w1s2")
    private boolean enabled = true;

    @w6.c_2("wq4z")
    private SlotGroup config;

    public final SlotGroup getConfig() {
        return this.config;
    }

    /**
     * slots and providers have no initializer, so their getters can return null. Callers must
     * handle a null list.
     */
    public static final class SlotGroup {

        @w6.c_2("cgvk")
        private List<SlotConfig> slots;

        @w6.c_2("r7b4")
        private List<ProviderInfo> providers;

        public final List<ProviderInfo> getProviders() {
            return this.providers;
        }

        public final List<SlotConfig> getSlots() {
            return this.slots;
        }
    }

    public static final class ProviderInfo {

        @w6.c_2("nesp")
        @NotNull
        private String name = "";

        /**
         * weight starts at 4. FrequencyRule.maxCount uses the same key and the same starting
         * value.
         */
        @w6.c_2("e7ip")
        private int weight = 4;

        @NotNull
        public final String getName() {
            return this.name;
        }

        public final int getWeight() {
            return this.weight;
        }
    }

    public static final class SlotConfig {

        @w6.c_2("rqhb")
        @NotNull
        private String unitId = "";

        @w6.c_2("hklq")
        private int priority;

        /**
         * minLevel and maxLevel both start at 2. priority starts at 0.
         */
        @w6.c_2("iox6")
        private int minLevel = 2;

        @w6.c_2("f07r")
        private int maxLevel = 2;

        @w6.c_2("qmhk")
        private List<FrequencyRule> frequencyRules;

        public final int getMaxLevel() {
            return this.maxLevel;
        }

        public final int getMinLevel() {
            return this.minLevel;
        }

        public final int getPriority() {
            return this.priority;
        }

        public final List<FrequencyRule> getFrequencyRules() {
            return this.frequencyRules;
        }

        @NotNull
        public final String getUnitId() {
            return this.unitId;
        }
    }

    /**
     * Every count starts at 0 and windowMillis at 0, except maxCount, which starts at 4.
     */
    public static final class FrequencyRule {

        @w6.c_2("ic0s")
        @NotNull
        private String placementKey = "";

        @w6.c_2("e7ip")
        private int maxCount = 4;

        @w6.c_2("q3ax")
        private long windowMillis;

        @w6.c_2("tc4v")
        private int perDay;

        @w6.c_2("p07o")
        private int perHour;

        @w6.c_2("x6kh")
        private int total;

        @NotNull
        public final String getPlacementKey() {
            return this.placementKey;
        }

        public final int getMaxCount() {
            return this.maxCount;
        }

        public final int getPerDay() {
            return this.perDay;
        }

        public final int getPerHour() {
            return this.perHour;
        }

        public final int getTotal() {
            return this.total;
        }

        public final long getWindowMillis() {
            return this.windowMillis;
        }
    }
}
