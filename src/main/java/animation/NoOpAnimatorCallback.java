/*
 * Ignores every event, so it can serve as the default callback and no null checks are needed.
 */
package animation;

public final class NoOpAnimatorCallback implements AnimatorCallback {
    @Override
    public final void onStart() {

    }

    @Override
    public final void onUpdate(float progress) {

    }

    @Override
    public final void onEnd() {

    }
}
