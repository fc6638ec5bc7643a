/*
 * Keeps one PriceFloorTable per unit id in a static map that getOrCreate fills on first use.
 * increase, decrease and setValue record a price on the table (as an impression, a click and
 * revenue) and then save the whole table as JSON. loadState reads that JSON back into the map, and
 * getPrice returns the table's best floor.
 */
package app.ads;

import util.Prefs;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

/**
 * Per-unit floor tables held in memory, with each change also written to Prefs.
 */
public final class PriceCache {
   public static final HashMap<String, PriceFloorTable> cache = new HashMap<>();

   public static void saveState(String unitId, PriceFloorTable table) {
      // Nothing is persisted when c_2.getApplicationContext() returns null. The in-memory table is still changed.
      if (com.google.gson.internal.c_2.getApplicationContext() != null) {
         // The key is a fixed prefix plus the unit id, the same key loadState reads, so each unit
         // keeps its own entry.
         String key = "H8jBBgeW" + unitId;
         String json = GsonHolder.GSON.toJson(table);
         Prefs.putString(key, json);
      }

   }

   public static double getPrice(@NotNull String unitId) {
      PriceFloorTable table = getOrCreate(unitId);
      if (table != null) {
         return table.getBestFloor();
      }
      return 0.01;
   }

   public static PriceFloorTable getOrCreate(String unitId) {
      HashMap<String, PriceFloorTable> cache = PriceCache.cache;
      if (cache.containsKey(unitId)) {
         return (PriceFloorTable) cache.get(unitId);
      } else {
         PriceFloorTable table = new PriceFloorTable(unitId);
         cache.put(unitId, table);
         return table;
      }
   }

   public static void increase(@NotNull String unitId, double price) {
      // Any failure while recording or saving is printed and swallowed, so callers never see it;
      // decrease and setValue do the same.
      try {
         PriceFloorTable table = getOrCreate(unitId);
         if (table != null) {
            table.recordImpression(price);
            // The table is saved after recording, so the stored JSON already holds this price.
            saveState(unitId, table);
         }
      } catch (Throwable e) {
         e.printStackTrace();
      }
   }

   public static void decrease(@NotNull String unitId, double price) {
      try {
         PriceFloorTable table = getOrCreate(unitId);
         if (table != null) {
            table.recordClick(price);
            saveState(unitId, table);
         }
      } catch (Throwable e) {
         e.printStackTrace();
      }
   }

   public static void setValue(@NotNull String unitId, double price) {
      try {
         PriceFloorTable table = getOrCreate(unitId);
         if (table != null) {
            table.recordRevenue(price);
            saveState(unitId, table);
         }
      } catch (Throwable e) {
         e.printStackTrace();
      }
   }

   public static void loadState(@NotNull String unitId) {
      PriceFloorTable loaded = null;
      if (com.google.gson.internal.c_2.getApplicationContext() != null) {
         String key = "H8jBBgeW" + unitId;
         String json = Prefs.getString(key, null);
         String data = (json != null) ? json : "";
         loaded = GsonHolder.GSON.fromJson(data, PriceFloorTable.class);
      }
      // With no context, or no table parsed, the map keeps its current entry for the unit, or
      // none.
      if (loaded != null) {
         cache.put(unitId, loaded);
      }
   }
}
