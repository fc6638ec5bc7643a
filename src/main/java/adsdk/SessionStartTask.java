/*
 * Queued when the app comes to the foreground, this task either continues the stored session or
 * starts a new one, then enqueues a session event with state 1. It consumes and clears the
 * background markers written by SessionEndTask and sets pendingStart, which the next end task
 * measures from.
 */
package adsdk;

import app.upload.EventUploader;
import util.Prefs;

public final class SessionStartTask implements Runnable {

    public final long wallTime;

    public final long elapsedTime;

    public final long sentAt;

    @Override
    public void run() {
        long now = wallTime;
        long elapsed = elapsedTime;
        long sentAt = this.sentAt;
        com.google.gson.JsonObject session;
        long activeStartTime;
        EventUploader uploader = EventUploader.INSTANCE;
        long lastActive = Prefs.getLong("jIfT9Vc5", -1);
        // 30分钟内平台压后台算一连续会话
        if (-1 != lastActive && Math.abs(SessionUtils.lastActive != -1 ? elapsed - SessionUtils.lastActive : now - lastActive) <= 30 * 60 * 1000L) {
            long sessionStartTime = Prefs.getLong("t6PoktNi", -1);
            if (-1 == sessionStartTime) {
                // 无效：开始时间未设置
                Prefs.remove("YIhdNteo");
                Prefs.putLong(now, "t6PoktNi");
                activeStartTime=now;
            } else {
                activeStartTime =sessionStartTime;
            }
        } else {
            // 间隔过长或无后台记录：开始新会话
            Prefs.remove("YIhdNteo");
            Prefs.putLong(now, "t6PoktNi");
            activeStartTime =now;
        }
        Prefs.remove("jIfT9Vc5");
        SessionUtils.lastActive = -1;
        SessionUtils.pendingStart = elapsed;
        // The stored end marker is one millisecond past the current time, so for a new session it
        // equals start + 1.
        now += 1;
        Prefs.putLong(now, "B77rsoCyi");
        session = SessionUtils. buildSession(1, activeStartTime, 0, now, 0);
        uploader. enqueue(null, session, sentAt, false);
    }

    public SessionStartTask(long now, long elapsed, long sentAt) {
        this.wallTime = now;
        this.elapsedTime = elapsed;
        this.sentAt = sentAt;
    }
}
