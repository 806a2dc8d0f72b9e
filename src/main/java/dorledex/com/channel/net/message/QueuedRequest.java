/*
 * Pairs a numeric id with the callback to run, so the queue can pass the same id to both of its
 * calls.
 */
package dorledex.com.channel.net.message;

import dorledex.com.channel.callback.ProgressCallback;

public class QueuedRequest {
	private ProgressCallback request;
	private int id = 0;
	public QueuedRequest(int id, ProgressCallback request) {
		this.id = id;
		this.request = request;
	}
	public int getId() {
		return id;
	}
	
	public ProgressCallback getRequest() {
        return request;
    }
}
