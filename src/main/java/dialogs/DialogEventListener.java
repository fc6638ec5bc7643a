/*
 * Declares eight callbacks, each taking no arguments and returning nothing.
 */
package dialogs;

public interface DialogEventListener {
    void onCancel();
    void onRetry();
    void onAction();
    void onReset();
    void onRefresh();
    void onBackPressed();
    void onDismiss();
    void onShow();
}
