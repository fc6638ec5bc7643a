package adsdk;

import java.util.ArrayList;

@SuppressWarnings("rawtypes")
public final class EventBatch {
    public final int capacity;
    public final ArrayList items;

    public EventBatch(int capacity) {
        // The list starts with room for five, whatever capacity is given.
        this.items=new ArrayList(5);
        this.capacity = capacity;
    }

    /** 批次不存在或没有事件 */
    public static boolean isEmpty(EventBatch batch) {
        return batch == null || batch.items.size() == 0;
    }
}
