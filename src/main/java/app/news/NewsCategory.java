package app.news;

/**
 * code is separate from ordinal(), and declared order does not follow codes.
 */
public enum NewsCategory {

    Health(0),
    Newest(3),
    Push(1),
    PushWakeUp(11),
    PushSleep(12),
    PushHot(13),
    Recommend(3),
    Science(5),
    Result(6),
    Home(8),
    Read(7),
    Sleep(10);

    public final int code;

    NewsCategory(int code) {
        this.code = code;
    }
}
