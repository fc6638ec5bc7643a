/*
 * Declares one callback that receives an integer id and a message string.
 */
package dialogs;

public interface ResultCallback {
    void onResult(int id, String message);
}
