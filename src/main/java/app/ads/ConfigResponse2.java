/*
 * Gson model for a config response: an envelope holding a SlotGroup, which lists ad slots and
 * providers, with each slot carrying its waterfall items and frequency rules. Field initializers
 * supply the defaults used when a key is missing, such as enabled true, provider weight 4, slot
 * levels 2 and rule maxCount 4. List fields have no initializer and stay null in that case, so
 * callers of their getters must handle null.
 */
package app.ads;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class ConfigResponse2 {

    @com.google.gson.annotations.SerializedName("tpgz")
    private int code;

    @com.google.gson.annotations.SerializedName("w1s2")
    private boolean enabled = true;

    @com.google.gson.annotations.SerializedName("wq4z")
    private SlotGroup config;

    public final SlotGroup getConfig() {
        return this.config;
    }

    public static final class SlotGroup {

        /**
         * Null, not empty, when the key is absent from the JSON; the same holds for providers.
         */
        @com.google.gson.annotations.SerializedName("cgvk")
        private List<SlotConfig> slots;

        @com.google.gson.annotations.SerializedName("r7b4")
        private List<ProviderInfo> providers;

        public final List<ProviderInfo> getProviders() {
            return this.providers;
        }

        public final List<SlotConfig> getSlots() {
            return this.slots;
        }
    }

    public static final class ProviderInfo {

        @com.google.gson.annotations.SerializedName("nesp")
        @NotNull
        private String name = "";

        /**
         * Defaults to 4 when the provider entry omits the key.
         */
        @com.google.gson.annotations.SerializedName("e7ip")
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

        @com.google.gson.annotations.SerializedName("rqhb")
        @NotNull
        private String unitId = "";

        /**
         * priority defaults to 0 when absent; how it orders slots is decided by the callers of
         * getPriority.
         */
        @com.google.gson.annotations.SerializedName("hklq")
        private int priority;

        /**
         * Both level bounds default to 2 when absent.
         */
        @com.google.gson.annotations.SerializedName("iox6")
        private int minLevel = 2;

        @com.google.gson.annotations.SerializedName("f07r")
        private int maxLevel = 2;

        /**
         * Null when absent, like the items list below.
         */
        @com.google.gson.annotations.SerializedName("qmhk")
        private List<FrequencyRule> frequencyRules;

        /** The slot's waterfall: one item per network that serves the unit (ConfigManager.parseConfig). */
        @com.google.gson.annotations.SerializedName("items")
        private List<AdInfo2> items;

        public final List<AdInfo2> getItems() {
            return this.items;
        }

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

    public static final class FrequencyRule {

        /**
         * An empty string when the rule names no placement.
         */
        @com.google.gson.annotations.SerializedName("ic0s")
        @NotNull
        private String placementKey = "";

        /**
         * maxCount reads the same JSON key as ProviderInfo.weight and likewise defaults to 4.
         */
        @com.google.gson.annotations.SerializedName("e7ip")
        private int maxCount = 4;

        /**
         * windowMillis, perDay, perHour and total default to 0 when absent, as plain Java field
         * defaults.
         */
        @com.google.gson.annotations.SerializedName("q3ax")
        private long windowMillis;

        @com.google.gson.annotations.SerializedName("tc4v")
        private int perDay;

        @com.google.gson.annotations.SerializedName("p07o")
        private int perHour;

        @com.google.gson.annotations.SerializedName("x6kh")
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
