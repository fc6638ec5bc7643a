/*
 * Receives the start, per-frame progress and end of one animation run.
 */
package animation;

public interface AnimatorCallback {
    // 动画开始
    void onStart();

    // 动画进度
    void onUpdate(float progress);

    // 动画结束
    void onEnd();
}
