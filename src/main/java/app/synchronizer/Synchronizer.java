package app.synchronizer;

/**
 * Fetches the feature-flag data anew when a streaming notice says it changed: the update workers
 * call it for each notice they take from their queue.
 */
public interface Synchronizer {
    /** Fetches the user's segments anew. */
    void synchronizeMySegments();

    /** Fetches the flag definitions up to at least this change number. */
    void synchronizeSplits(long changeNumber);
}
