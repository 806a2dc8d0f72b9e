/*
 * Runnable that, when run, passes the JSON string it was built with to
 * PicShowAllActivity.parseImages.
 */
package dorledex.com.channel.control.activity;

class PicShowAllLoadTask implements Runnable {

	PicShowAllLoadTask(final PicShowAllActivity act, final String json)
	{
		this.activity = act;
		this.text = json;
	}
	
	public void run() {
    	activity.parseImages(text);
	}
	
	final PicShowAllActivity activity;
	final String text;
}
