/*
 * Uploads a picture file as the user's new avatar in a multipart POST and hands the outcome back
 * to PersonalInformationActivity on its UI thread. On success the raw reply text is stored in the
 * activity's uploadReply field, and AvatarUploadResultTask then reads it from there. On a protocol
 * or I/O failure an ApiEventRunnable carrying a Response2 built with -4 is posted instead. run
 * blocks on network I/O, so it has to be executed off the UI thread.
 */
package dorledex.com.channel.control.activity;

import java.io.File;
import java.io.IOException;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;

import dorledex.com.channel.control.SddCApplication;
import dorledex.com.channel.net.message.Response2;
import dorledex.com.channel.util.HttpUtil;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

class AvatarUploadTask implements Runnable {
	
	AvatarUploadTask(final PersonalInformationActivity act, File f)
	{
		this.activity = act;
		this.file = f;
	}
	
	public void run() {
		 DefaultHttpClient httpclient = HttpUtil.newHttpClient();
	     HttpPost httppost = new HttpPost("https://www.service.example/user_mobile/upload/icon.do");
	     FileBody bin = null;
	     if(file!=null)
	     {
	    	 bin = new FileBody(file);
	     }
		try {
			FileBody fileBody = new FileBody(file);
			MultipartEntity multipartEntity = new MultipartEntity();
			// built but not added; the icon name is sent as a header instead
			StringBody sb = new StringBody(SddCApplication.getCurrentUser().getIcon());
			multipartEntity.addPart("icon", fileBody);
			// Both this header and the StringBody above read the current user, so a logged-in user
			// is required before run is called.
			httppost.addHeader("name", SddCApplication.getCurrentUser().getIcon());
			httppost.setEntity(multipartEntity);

			HttpResponse response = httpclient.execute(httppost);
			
		    HttpEntity httpEntity = response.getEntity();
            // The reply must be stored before the result task is posted, because that task reads
            // it from the activity rather than being given it.
            activity.uploadReply = EntityUtils.toString(httpEntity);
        
            activity.runOnUiThread(new AvatarUploadResultTask(this));
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			activity.runOnUiThread(new ApiEventRunnable(activity, new Response2("", -4, 0)));
		} catch (IOException e) {
			e.printStackTrace();
			activity.runOnUiThread(new ApiEventRunnable(activity, new Response2("", -4, 0)));
		}
	}
	final PersonalInformationActivity activity;
	final File file;
}
