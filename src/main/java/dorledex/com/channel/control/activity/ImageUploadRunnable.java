/*
 * Sends one image file to the upload endpoint as a multipart POST on a background thread and
 * passes the outcome to Authen2Activity. On success the raw reply body is stored in the activity's
 * uploadReply and an UploadResultRunnable is posted to the UI thread to parse it. On a protocol or
 * I/O error an ApiEventRunnable carrying a failure Response2 is posted instead.
 */
package dorledex.com.channel.control.activity;

import java.io.File;
import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import dorledex.com.channel.net.message.Response2;
import dorledex.com.channel.util.HttpUtil;

/**
 * Uploads one image as multipart part "images" and stores the raw reply in uploadReply for the UI
 * thread.
 */
class ImageUploadRunnable implements Runnable {
    final Authen2Activity activity;
    final File file;

    ImageUploadRunnable(Authen2Activity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void run() {
        // The client's setup comes from HttpUtil.
        DefaultHttpClient httpClient = HttpUtil.newHttpClient();
        HttpPost httppost = new HttpPost("https://www.server.example/user_mobile/upload/images.do");

        FileBody fileBody = null;

        if (file != null)
            fileBody = new FileBody(file);

        try {

            FileBody cbFile = new FileBody(file);
            MultipartEntity entity = new MultipartEntity();
            // The file travels in the part named images.
            entity.addPart("images", cbFile);
            httppost.addHeader("name", "");

            httppost.setEntity(entity);
            HttpResponse response = httpClient.execute(httppost);
            HttpEntity resEntity = response.getEntity();

            // The reply must be stored on the activity before the UI runnable is posted, because
            // UploadResultRunnable reads it from there rather than from a parameter.
            activity.uploadReply = EntityUtils.toString(resEntity);

            activity.runOnUiThread(new UploadResultRunnable(this));

        } catch (ClientProtocolException e) {

            // On failure the upload flag and spinner are reset here, and the user is told on the UI
            // thread.
            e.printStackTrace();
            activity.uploading = false;
            activity.showSmallLoading(false);
            activity.runOnUiThread(new ApiEventRunnable(activity, new Response2("", -4, 0)));
        } catch (IOException e) {
            e.printStackTrace();
            activity.uploading = false;
            activity.showSmallLoading(false);
            activity.runOnUiThread(new ApiEventRunnable(activity, new Response2("", -4, 0)));
        }
    }
}
