/*
 * Receives create and destroy events of a container opened by startContainer.
 */
package app.webapp;

public interface WebAppCallback {
    void onCreated();

    void onDestroyed();
}
