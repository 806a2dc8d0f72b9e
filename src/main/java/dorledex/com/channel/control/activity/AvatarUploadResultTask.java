/*
 * UI-thread follow-up to AvatarUploadTask. It reads the raw reply that the upload stored in
 * PersonalInformationActivity.uploadReply, toasts the server's message and hides the small loading
 * view.
 */
package dorledex.com.channel.control.activity;

import android.widget.Toast;

import in.srain.cube.image.ImageLoader;
import in.srain.cube.image.ImageLoaderFactory;
import in.srain.cube.image.impl.DefaultImageLoadHandler;

import dorledex.com.channel.control.SddCApplication;

import org.json.JSONException;
import org.json.JSONObject;

class AvatarUploadResultTask implements Runnable {

	AvatarUploadResultTask(final AvatarUploadTask task) {
		this.uploadTask = task;
	}

	public void run() {
		try {
			// A null reply leaves everything as it was, including the loading view.
			if (uploadTask.activity.uploadReply != null) {

				JSONObject object = new JSONObject(
						uploadTask.activity.uploadReply);
				int status = object.getInt("status");
				String message = object.getString("message");
				Toast.makeText(uploadTask.activity.getApplication(), message,
						Toast.LENGTH_SHORT).show();
				uploadTask.activity.showSmallLoading(false);
				// Only status 1 saves data.icon as the current user's icon and reloads the head
				// picture from it, rounded with radius 150.
				if (1 == status) {
					
					// refresh ui
					String icon = object.getJSONObject("data").getString("icon");
					
					SddCApplication.getCurrentUser().setIcon(icon);

					DefaultImageLoadHandler handler = new DefaultImageLoadHandler(
							uploadTask.activity);
					handler.setImageRounded(true, 150);
					ImageLoader loader = ImageLoaderFactory
							.create(uploadTask.activity);
					loader.setImageLoadHandler(handler);

					uploadTask.activity.headPic.loadImage(loader,
							SddCApplication.getCurrentUser().getIcon());
				}
			}
		} catch (JSONException e) {
			// A malformed or incomplete reply is only logged.
			e.printStackTrace();
		}
	}

	final AvatarUploadTask uploadTask;
}
