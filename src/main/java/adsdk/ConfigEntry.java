package adsdk;

/**
 * Mutable data holder with public id, label, level and text fields.
 */
public final class ConfigEntry {
    public int id;
    public String label;
    public int level;
    public String text;
}
