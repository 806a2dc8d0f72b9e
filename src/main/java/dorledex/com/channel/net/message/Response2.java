/*
 * Holds a request's outcome: payload, status code and the tag naming the request it answers,
 * stamped with its creation time.
 */
package dorledex.com.channel.net.message;

public class Response2 {
	private int code;
	private Object payload;
	private int tag = 0;
	private long timestamp; // 该请求的时间戳
	public Response2(Object payload, int code, int tag) {
        timestamp = System.currentTimeMillis();
        this.payload = payload;
        this.code = code;
        this.tag = tag;
    }
	public Object getPayload() {
		return payload;
	}
	public int getCode() {
		return code;
	}
	public int getTag() {
		return tag;
	}
}
