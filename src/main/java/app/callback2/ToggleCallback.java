/*
 * Callback that receives the new checked state whenever it is toggled.
 */
package app.callback2;

public interface ToggleCallback {

    void onToggled(boolean checked);
}
