/*
 * Queued when the app goes to the background, this task records the background time and works out
 * how long the foreground stretch lasted. It adds that time to the session's stored total and
 * enqueues a session event with state 2. It relies on SessionStartTask having stored the session
 * start and end markers and set SessionUtils.pendingStart.
 */
package adsdk;

import app.upload.EventUploader;
import util.Prefs;

public final class SessionEndTask implements Runnable {
    public final long wallTime;
    public final long elapsedTime;
    public final long sentAt;

    @Override
    public void run() {
        long wallTime = this.wallTime;
        long elapsedTime = this.elapsedTime;
        long sentAt = this.sentAt;
        com.google.gson.JsonObject session;
        long activeEnd;
        long activeStart;
        long activeDuration;
        long runTime;
        EventUploader uploader = EventUploader. INSTANCE;
        // SessionStartTask compares this wall-clock time, and the elapsed time kept in
        // SessionUtils.lastActive, to decide whether the next start continues the session.
        Prefs.putLong(wallTime, "jIfT9Vc5");
        SessionUtils.lastActive = elapsedTime;
        activeStart =Prefs.getLong("t6PoktNi", -1);
        activeEnd=Prefs.getLong("B77rsoCyi", -1);
        long pendingStart = SessionUtils.pendingStart;
        // Cleared so a second end without a new start falls into the minimal-value branch.
        SessionUtils.pendingStart = -1;
        if (-1 == activeStart || -1 == activeEnd) pendingStart = -1;
        if (pendingStart == -1) {
            // 数据不完整，按最小有效值入库
            activeDuration=1;
            runTime=1;
            activeEnd=wallTime + 1;
            activeStart=wallTime;
        } else {
            // 累加会话时长，本次耗时至少为1
            runTime=Math.max(elapsedTime- pendingStart, 1);
            activeDuration = Prefs.getLong("YIhdNteo", 0) +runTime;
        }
        Prefs.putLong(activeDuration, "YIhdNteo");
        session = SessionUtils. buildSession(2, activeStart, activeDuration, activeEnd, runTime);
        uploader. enqueue( null, session, sentAt, false);
    }

    public SessionEndTask(long now, long elapsed, long sentAt) {
        this.wallTime = now;
        this.elapsedTime = elapsed;
        this.sentAt = sentAt;
    }
}
