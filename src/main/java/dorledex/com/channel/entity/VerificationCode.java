/*
 * Response holder whose payload is a single String, carrying paging counts, status and message in
 * public fields.
 */
package dorledex.com.channel.entity;

import java.io.Serializable;

public class VerificationCode implements Serializable{
	public int totalSize;
	public int currentSize;
	public int totalPage;
	public int currentPage;
	public String data; 
	public int status;
	public String message;
	/**
	 * Sets every field; there is no no-argument constructor.
	 */
	public VerificationCode(int totalSize, int currentSize, int totalPage,
			int currentPage, String data, int status, String message) {
		super();
		this.totalSize = totalSize;
		this.currentSize = currentSize;
		this.totalPage = totalPage;
		this.currentPage = currentPage;
		this.data = data;
		this.status = status;
		this.message = message;
	}
	
	
	
}
