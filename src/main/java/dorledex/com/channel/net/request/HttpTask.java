/*
 * Performs one HTTP post as a queued step: onProgress sends the parameters and stores the response
 * body, then onComplete reports it. A failure calls the callback's onFailure at once and sets
 * cancelled, which stops onComplete from also reporting success. setCallback must be called before
 * the task runs.
 */
package dorledex.com.channel.net.request;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Map;

import dorledex.com.channel.net.message.Response2;
import dorledex.com.channel.callback.ProgressCallback;
import dorledex.com.channel.callback.ResultCallback;
import dorledex.com.channel.util.HttpUtil;

import org.apache.http.client.ClientProtocolException;

public class HttpTask implements ProgressCallback {
	private String url;
	private String result;
	private Map<String, Object> params;
	private ResultCallback callback;
	private boolean cancelled = false;
	private int httpMethod = 0;
	
	public HttpTask(String url, Map<String, Object> params) {
		this.url = url;
		this.params = params;
	}

	@Override
	public void onProgress(int requestId) {

		try {
			// Only method 1 posts a form; every other value, including the default 0, posts JSON.
			if (httpMethod == 1) {
				// 以表单形式提交请求
				result = HttpUtil.postForm(url, params);
			} else {
				// 以json形式提交请求
				 result = HttpUtil.postJson(url, params);
			}
		} catch (SocketTimeoutException e) {

			e.printStackTrace();
			// Network errors report code -4 with an empty payload, while any other exception
			// reports -1.
			callback.onFailure(new Response2("", -4, requestId));
			cancelled = true;
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			callback.onFailure(new Response2("", -4, requestId));
			cancelled = true;
		} catch (IOException e) {
			e.printStackTrace();
			callback.onFailure(new Response2("", -4, requestId));
			cancelled = true;
		} catch (Exception e) { // 除去网络请求的异常后的其他异常，以 -1 回调给用户
			callback.onFailure(new Response2("", -1, requestId));
			cancelled = true;
		} 
	}

	@Override
	public void onComplete(int requestId) {
		if (!cancelled) { 
			callback.onSuccess(new Response2(result, 1, requestId));
		}
	}

	public void setCallback(ResultCallback callback) {
		this.callback = callback;
	}
}
