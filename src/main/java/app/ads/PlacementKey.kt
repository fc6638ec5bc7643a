/*
 * Identifies a placement by SDK key, unit id, ad type and priority, with a mutable price attached.
 * equals() and hashCode() use only those four fields, so price can change while the key sits in a
 * hash map or set.
 */
package app.ads

class PlacementKey(
    val sdkKey: String,
    val unitId: String,
    val adType: String,
    val priority: Int,
    var price: Double
) {

    /**
     * Combines the four fields with the usual multiply-by-31 scheme. Priority is added as-is, so
     * keys that differ only in priority get different hashes.
     */
    override fun hashCode(): Int {
        var result = sdkKey.hashCode()
        result = 31 * result + unitId.hashCode()
        result = 31 * result + adType.hashCode()
        result = 31 * result + priority
        return result
    }

    /**
     * Keys differing only in price compare equal, so a set keeps just one of them.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other !is PlacementKey) return false
        if (sdkKey != other.sdkKey) return false
        if (unitId != other.unitId) return false
        if (priority != other.priority) return false
        if (adType != other.adType) return false
        return true
    }

}
