/*
 * Runnable that, when run, passes the JSON string it was built with to
 * PicShowNewActivity.loadPicsFromJson.
 */
package dorledex.com.channel.control.activity;

class PicShowNewLoadTask implements Runnable {

	PicShowNewLoadTask(final PicShowNewActivity act, final String json)
	{
		this.activity = act;
		this.text = json;
    }
	
	public void run() {
		activity.loadPicsFromJson(text);
	}
	
	final PicShowNewActivity activity;
	final String text;
}
