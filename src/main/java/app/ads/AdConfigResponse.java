/*
 * Holds an ad configuration reply as Gson maps it: a list of ad units plus one settings block,
 * each field bound to a short JSON key by @SerializedName. Callers fill the objects through
 * setters, and only the unit list can be read back here. AdUnit and Settings both use the keys
 * "fk5i" and "lftf", which causes no clash because each class maps its own keys. All three
 * toString methods return an empty string, so logging these objects shows none of their content.
 */
package app.ads;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import com.google.gson.annotations.SerializedName;

/**
 * 广告配置响应实体
 */
public final class AdConfigResponse {
    /**
     * Stays null when the JSON has no "hu2g" key, and getUnits then returns that null.
     */
    @SerializedName("hu2g")
    private List<AdUnit> units;

    @SerializedName("p5j7")
    private Settings settings;

    public final List<AdUnit> getUnits() {
        return units;
    }

    /**
     * Takes a raw ArrayList and stores it as List<AdUnit>, so the compiler never checks the
     * element type; a wrong element fails only when a caller reads it as an AdUnit.
     */
    public final void setUnits(ArrayList units) {
        this.units = units;
    }

    public final void setSettings(Settings settings) {
        this.settings = settings;
    }

    @NotNull
    @Override
    public final String toString() {
        // Gives an empty string whatever the fields hold.
        return "";
    }

    /**
     * 广告单元配置
     */
    public static final class AdUnit {
        /**
         * The key "fk5i" means code here but weight in Settings, since each nested class maps its
         * JSON separately.
         */
        @SerializedName("fk5i")
        private int code;
        @SerializedName("q3ax")
        private long timestamp;
        @SerializedName("qa2p")
        private String name;
        @SerializedName("lftf")
        private int priority;
        @SerializedName("s46e")
        private String url;

        public final void setCode(int code) {
            this.code = code;
        }

        public final void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final void setPriority(int priority) {
            this.priority = priority;
        }

        public final void setUrl(String url) {
            this.url = url;
        }

        @NotNull
        @Override
        public final String toString() {
            return "";
        }
    }

    /**
     * 设置配置
     */
    public static final class Settings {
        /**
         * startTime, endTime, key and sourceName have no setter in this class, so only
         * deserialization gives them a value. retryCount is the same, except that resetRetryCount
         * can set it back to zero.
         */
        @SerializedName("hty0")
        private String placementId;
        @SerializedName("qc3n")
        private String region;
        @SerializedName("cek3")
        private String token;
        @SerializedName("sqqy")
        private String className;
        @SerializedName("fk5i")
        private int weight;
        @SerializedName("s0ca")
        private String secret;
        @SerializedName("xk94")
        private int sourceId;
        @SerializedName("ri0i")
        private String url;
        @SerializedName("lftf")
        private int rank;
        @SerializedName("f8dr")
        private String appId;
        @SerializedName("xosn")
        private long startTime;
        @SerializedName("bt3q")
        private long endTime;
        @SerializedName("ywol")
        private String adType;
        @SerializedName("eo0k")
        private int state;
        @SerializedName("ml3i")
        private int retryCount;
        @SerializedName("rqhb")
        private String key;
        @SerializedName("tnec")
        private String sourceName;

        public final void setState(int state) {
            this.state = state;
        }

        public final void setToken(String token) {
            this.token = token;
        }

        /**
         * Sets retryCount to zero and touches no other field.
         */
        public final void resetRetryCount() {
            this.retryCount = 0;
        }

        public final void setClassName(String className) {
            this.className = className;
        }

        public final void setWeight(int weight) {
            this.weight = weight;
        }

        public final void setRegion(String region) {
            this.region = region;
        }

        public final void setSourceId(int sourceId) {
            this.sourceId = sourceId;
        }

        public final void setUrl(String url) {
            this.url = url;
        }

        public final void setRank(int rank) {
            this.rank = rank;
        }

        public final void setAppId(String appId) {
            this.appId = appId;
        }

        public final void setAdType(String adType) {
            this.adType = adType;
        }

        public final void setPlacementId(String placementId) {
            this.placementId = placementId;
        }

        public final void setSecret(String secret) {
            this.secret = secret;
        }

        @NotNull
        @Override
        public final String toString() {
            return "";
        }
    }
}
