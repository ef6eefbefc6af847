package app.sse;

/**
 * Connection contract SseClient relies on: read a numeric state, and disconnect.
 */
public interface SseConnection {
    void disconnect();

    int getState();
}
