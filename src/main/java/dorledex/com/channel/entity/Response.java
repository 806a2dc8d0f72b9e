/*
 * Generic response wrapper with public fields for counts, payload, status and message.
 */
package dorledex.com.channel.entity;

public class Response<T> {
	public int total;
	public int totalSize;
	public T data;
	public int status;
	public String message;
}
