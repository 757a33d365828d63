/*
 * Base for controllers: update is required, and onReset is an optional no-op hook.
 */
package app.game;

public abstract class ControllerBase {
    public abstract void update();
    public void onReset(){}
}
