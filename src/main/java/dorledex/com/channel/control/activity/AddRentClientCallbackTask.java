/*
 * Runs on behalf of AddRentClientActivity and sends a response body to one of its handlers, chosen
 * by the tag carried by the Response2. Tags other than 258, 259 and 260 are ignored without any
 * effect.
 */
package dorledex.com.channel.control.activity;

import dorledex.com.channel.net.message.Response2;

class AddRentClientCallbackTask implements Runnable {

	AddRentClientCallbackTask(final AddRentClientActivity act, final Response2 response, final String json)
	{
		this.activity = act;
		this.result = response;
		this.text = json;
	}
	
	public void run() {
    	switch(result.getTag()) {
    	case 258:
    		activity.onIndustriesLoaded(text);
    		break;
    	case 259:
    		activity.onPostCategoriesLoaded(text);
    		break;
    	case 260:
    		activity.onCommitResponse(text);
    		break;
    	}
	}
	
	final AddRentClientActivity activity;
	final Response2 result;
	final String text;
}
