/*
 * Holds the process-wide elapsed-time markers shared by the session start and end tasks, and
 * builds their session event objects. buildSession reuses a session id stored in preferences,
 * creating it on first use as the MD5 of the cached key joined to a random UUID, or of the UUID
 * alone when no key is cached. Start and end times are sent as id_time_n3 strings, and duration
 * and run time are included only when positive.
 */
package adsdk;

import android.text.TextUtils;

import app.cache.KeyCache;
import util.Prefs;

import java.util.UUID;

/** App会话追踪器 */
public final class SessionUtils {
    /** 进入前台时的elapsedRealtime */
    public static volatile long pendingStart = -1;
    /** 进入后台时的elapsedRealtime */
    public static volatile long lastActive = -1;

    /** 会话事件规格化 */
    public static com.google.gson.JsonObject buildSession(int state, long startTime, long duration, long endTime, long runTime) {
        com.google.gson.JsonObject res = new com.google.gson.JsonObject();
        try {
            // Because the id is persisted, every session from this install shares it until the
            // preference is cleared.
            String sid = Prefs.getString("g6qZwPBW", null);
            if (TextUtils.isEmpty(sid)) {
                String agentNo = KeyCache.instance.getCachedKey();
                String uuid = UUID.randomUUID().toString();
                String rawId;
                if (!TextUtils.isEmpty(agentNo)) rawId = agentNo+"_"+uuid;
                else rawId = uuid;
                sid = CommonUtils.md5Text(rawId);
                Prefs.putString("g6qZwPBW", sid);
                SdkConfig entry = SdkConfig.instance;
            }
            //事件类型
            res.addProperty("t8ki", "session");
            //会话状态
            res.addProperty("tsq2", state);
            //会话开始时间
            res.addProperty("n6wh", sid + "_" + startTime + "_n3");
            //会话结束时间
            res.addProperty("abhd", sid + "_" + endTime + "_n3");
            // Start events pass 0 for both duration and run time, so they carry neither field.
            if (duration > 0) {
                //会话时长
                res.addProperty("tfgs", duration);
            }
            if (runTime > 0) {
                //运行时间
                res.addProperty("qwr2", runTime);
            }
        } catch (Exception es) {
            // On any exception, the partly filled object is still returned.
            es.printStackTrace();
        }
        return res;
    }
}
