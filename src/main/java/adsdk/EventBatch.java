package adsdk;

import java.util.ArrayList;

@SuppressWarnings("rawtypes")
public final class EventBatch {
    /** The one priority level of the events in this batch. */
    public final int level;
    public final ArrayList<ConfigEntry> items;

    public EventBatch(int level) {
        // The list starts with room for five (a load reads at most five events).
        this.items=new ArrayList<>(5);
        this.level = level;
    }

    /** 批次不存在或没有事件 */
    public static boolean isEmpty(EventBatch batch) {
        return batch == null || batch.items.size() == 0;
    }
}
