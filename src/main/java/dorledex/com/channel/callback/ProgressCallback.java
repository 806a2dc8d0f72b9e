package dorledex.com.channel.callback;

/**
 * Both calls receive the id of the queued request (QueuedRequest.getId).
 */
public interface ProgressCallback {
    void onProgress(int requestId);

    void onComplete(int requestId);
}
