package dorledex.com.channel.callback;

/**
 * Progress is reported as an int, and completion passes one final int value.
 */
public interface ProgressCallback {
    void onProgress(int progress);

    void onComplete(int proges);
}
