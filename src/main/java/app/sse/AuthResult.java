package app.sse;

/**
 * Two flags that SseClient's AuthenticationTask maps onto a push status event.
 */
public final class AuthResult {
    public boolean authFailed;
    public boolean retryable;

    public AuthResult(boolean authFailed, boolean retryable) {
        this.retryable = retryable;
        this.authFailed = authFailed;
    }
}
