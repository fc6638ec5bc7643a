/*
 * Declares a single callback method that takes no arguments and returns nothing.
 */
package dialogs;

public interface ConfirmCallback {
    void onConfirm();
}
