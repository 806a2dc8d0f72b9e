/*
 * Collects a bank card number, company, email, ID card number and ID card photo, and posts them
 * with the fields of a partly filled AuthenEntity taken from the "key" extra. The job-type picker
 * is fetched from the server on first use and then reused. The photo goes through a picker (106),
 * a crop (107), a save to the cache directory and a background upload. photoTarget tells which
 * preview receives the cropped image. Network replies arrive through ResultCallback and are passed
 * to the UI thread by runnables.
 */
package dorledex.com.channel.control.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dorledex.com.channel.control.SddCApplication;
import dorledex.com.channel.entity.AuthenEntity;
import dorledex.com.channel.entity.PostTypeEntity;
import dorledex.com.channel.entity.Response;
import dorledex.com.channel.net.TaskQueue;
import dorledex.com.channel.net.message.QueuedRequest;
import dorledex.com.channel.net.message.Response2;
import dorledex.com.channel.net.request.HttpTask;
import dorledex.com.channel.callback.ResultCallback;
import dorledex.com.channel.util.PhoneUtils;
import dorledex.com.channel.widget.DoubleListLinearLayout;
import dorledex.com.sddc.R;

import org.json.JSONException;
import org.json.JSONObject;

public class Authen2Activity extends LoadingBaseActivity implements View.OnClickListener, ResultCallback {

	DoubleListLinearLayout jobPicker;
	AuthenEntity authen;

	RelativeLayout dialogLayout;
	private RelativeLayout photoDialog;
	ImageView idImage, idImageBack;

	String idCardImage = "";
	String idCardBackImage = "";
	private File photoFile;
	/**
	 * Which preview the next cropped image goes to: 1 for the front image, 2 for the back one, -1
	 * when none is chosen yet.
	 */
	int photoTarget = -1;
	/**
	 * Set while an image upload runs; taps on the ID image are refused while it is true.
	 */
	boolean uploading = false;
	String uploadReply = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_authen_2);
		authen = (AuthenEntity) getIntent().getSerializableExtra("key");
		// Without the entity there is nothing to submit, so the screen closes before any view is
		// wired.
		if (authen == null) {
			finish();
			return;
		}
		initPresenter();
		initData();
	}

	private void initPresenter() {
		findViewById(R.id.main_back).setOnClickListener(this);
		findViewById(R.id.activity_authen_job).setOnClickListener(this);
		findViewById(R.id.activity_authen2_xiyi).setOnClickListener(this);
		findViewById(R.id.activity_authen2_commit).setOnClickListener(this);
		dialogLayout = (RelativeLayout) findViewById(R.id.dialog_layout);
		dialogLayout.setOnClickListener(this);
		idImage = (ImageView) findViewById(R.id.activity_authen2_id_image);
		idImage.setOnClickListener(this);
		photoDialog = (RelativeLayout) findViewById(R.id.activity_authen2_commit_dialog_layout);
		photoDialog.setOnClickListener(this);
		findViewById(R.id.dialog_update_check_camera).setOnClickListener(this);
		findViewById(R.id.dialog_update_check_pic).setOnClickListener(this);
		findViewById(R.id.dialog_update_check_cancel_btn).setOnClickListener(this);
	}

	private void initData() {

	}

	/**
	 * Checks the fields in order and stops at the first invalid one with a toast, so no request is
	 * sent unless all of them pass.
	 */
	private void submitAuthen() {
		Map<String, Object> params = new HashMap<String, Object>();
		String s = ((EditText) findViewById(R.id.activity_authen2_bank_card)).getText().toString().trim();
		// Only the trimmed length is checked: 15 characters are rejected, and 16 to 19 are
		// accepted whatever they are.
		if (s.length() < 16 || s.length() > 19) {
			Toast.makeText(this, "银行卡号格式有误", Toast.LENGTH_SHORT).show();
			return;
		}
		params.put("bankCardNumber", s);
		params.put("cityId", this.authen.getCityId());

		s = ((EditText) findViewById(R.id.activity_authen2_company)).getText().toString().trim();
		if ("".equals(s)) {
			Toast.makeText(this, "公司名字不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		params.put("company", s);

		s = ((EditText) findViewById(R.id.activity_authen2_email)).getText().toString().trim();
		if (!PhoneUtils.isValidEmail(s)) {
			Toast.makeText(this, "邮箱不正确", Toast.LENGTH_SHORT).show();
			return;
		}
		params.put("email", s);

		params.put("guestSource", this.authen.getGuestSource());

		// An empty idCardImage means no uploaded ID photo is recorded, and that blocks the
		// submission.
		if ("".equals(idCardImage)) {
			Toast.makeText(this, "请上传身份证图片", Toast.LENGTH_SHORT).show();
			return;
		}
		params.put("idCardImage", this.idCardImage);

		s = ((EditText) findViewById(R.id.activity_authen2_id_card)).getText().toString().trim();
		if (!PhoneUtils.isValidIdCard(s)) {
			Toast.makeText(this, "身份证号格式有误", Toast.LENGTH_SHORT).show();
			return;
		}
		params.put("idCardNumber", s);

		params.put("industryCategoryId", this.authen.getIndustryCategoryId());
		params.put("industryExperience", this.authen.getIndustryExperience());
		// Sent as 1 on every submission.
		params.put("isValidateRent", 1);
		params.put("postId", this.authen.getPostId());
		params.put("realName", this.authen.getRealName());
		params.put("validateBackgroundId", this.authen.getValidateBackgroundId());

		
		HttpTask task = new HttpTask("https://www.service.example/user_mobile/channelValidate/addValidate.do", params); 
		task.setCallback(this);
		// 258 tags this request in the queue; the job-type fetch uses 256.
		QueuedRequest request = new QueuedRequest(258, task);
		TaskQueue.getInstance().enqueue(request);
		// The loading indicator stays up until onSuccess hides it.
		showSmallLoading(true);
	}

	private void loadPostTypes() {
		Map<String, Object> params = new HashMap<String, Object>();
		HttpTask task = new HttpTask("https://www.service.example/user_mobile/houseFirstCategory/userPostCategorys.do", params); 
		task.setCallback(this);
		QueuedRequest request = new QueuedRequest(256, task);
		TaskQueue.getInstance().enqueue(request);
		showSmallLoading(true);
	}

	void showJobTypes(String result) {
		PostTypeResponseType type = new PostTypeResponseType(this);
		Gson gson = new Gson();
		Response<List<PostTypeEntity>> response = gson.fromJson(result, type.getType());
		// Gson reads the reply as a Response wrapping a list; a missing data field gives a toast
		// and no picker.
		if (response.data == null) {
			Toast.makeText(this, "未找到数据", Toast.LENGTH_SHORT).show();
		} else {
			// Built only once; later taps on the job field show this same picker again instead of
			// fetching again.
			jobPicker = new DoubleListLinearLayout(this, response.data, 
					new JobSelectListener(this), R.layout.item_selectelemnt3, R.id.item_selectelement_des);
			dialogLayout.addView(jobPicker);
			dialogLayout.setVisibility(View.VISIBLE);
		}
	}

	void handleAuthenResult(String result) {
		try {
			JSONObject object = new JSONObject(result);
			int status = object.getInt("status");
			// The message is shown whatever the status; a missing "status" or "message" key throws
			// JSONException, and then nothing is shown.
			String message = object.getString("message");
			Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
			if (status == 1) {
				AuthenResponseType type = new AuthenResponseType(this);
				Gson gson = new Gson();
				Response<AuthenEntity> response = gson.fromJson(result, type.getType());
				// Success needs both status 1 and a data object; then the user is marked with
				// status 2, AuthenActivity.finishCurrent is called and this screen closes.
				if (response.data != null) {
					SddCApplication.getCurrentUser().setChannelRentValidateStatus(2);
					AuthenActivity.finishCurrent();
					finish();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.main_back:
			hideKeyboard();
			finish();
			break;
		// Tapping the dimmed backdrop hides both the picker and the backdrop.
		case R.id.dialog_layout:
			if (jobPicker != null) {
				jobPicker.setVisibility(View.GONE);
			}
			dialogLayout.setVisibility(View.GONE);
			break;
		case R.id.activity_authen_job:
			hideKeyboard();
			// The first tap fetches the job types, and showJobTypes attaches the picker when the
			// reply arrives.
			if (jobPicker == null) {
				loadPostTypes();
			} else {
				jobPicker.setVisibility(View.VISIBLE);
				dialogLayout.setVisibility(View.VISIBLE);
			}
			break;

		case R.id.activity_authen2_id_image: {
			hideKeyboard();
			if (uploading) {
				Toast.makeText(this, "网络请求中...", Toast.LENGTH_SHORT).show();
				return;
			}
			photoDialog.setVisibility(View.VISIBLE);
			// Marks the front preview as the destination for the cropped photo.
			photoTarget = 1;
			break;
		}

		case R.id.activity_authen2_xiyi:
			hideKeyboard();
			break;

		case R.id.activity_authen2_commit:
			hideKeyboard();
			submitAuthen();
			break;

		case R.id.activity_authen2_commit_dialog_layout:
		case R.id.dialog_update_check_cancel_btn:
			photoDialog.setVisibility(View.GONE);
			break;

		case R.id.dialog_update_check_camera:
			// The camera option only shows a toast here.
			Toast.makeText(this, "开发中...", Toast.LENGTH_SHORT).show();
			break;

		case R.id.dialog_update_check_pic:
			// The dialog is hidden right after the picker starts; the result comes back in
			// onActivityResult with code 106.
			pickImage();
			photoDialog.setVisibility(View.GONE);
			break;
		}
	}

	// Callback

	@Override
	public void onSuccess(Response2 result) {
		showSmallLoading(false);
		// The payload is turned into a string here, and views are touched only inside the runnable
		// on the UI thread.
		final String json = result.getPayload().toString();
		runOnUiThread(new Authen2ResultRunnable(this, result, json));
	}

	@Override
	public void onFailure(Response2 result) {
		runOnUiThread(new ApiEventRunnable(this, result));
	}

	private void hideKeyboard() {
		// Any exception, such as there being no focused view, is swallowed, so the calling action
		// still goes ahead.
		try {
			((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus()
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
			return;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A picked image is sent to the system crop screen at 252 by 155, and its result comes
		// back as 107.
		if (requestCode == 106 && data != null) {
			Uri uri = data.getData();
			if (uri != null) {
				cropImage(uri, 252, 155, 107);
			}
		}

		if (requestCode == 105) {
			if (photoFile != null && photoFile.exists()) {
				Uri uri = Uri.fromFile(photoFile);
				cropImage(uri, 252, 155, 107);
			}
		}
		if (requestCode == 107 && data != null) {
			// With "return-data" set in cropImage, the cropped bitmap comes back in the "data"
			// extra.
			Bitmap bitmap = (Bitmap) data.getParcelableExtra("data");
			if (bitmap == null) {
				return;
			}
			// Every crop is written to the same cache file, so a new one replaces the previous
			// image.
			String fileName = getCacheDir() + "/head.jpg";
			try {
				if (false) {
					throw new IOException();
				}
				switch (photoTarget) {
				case 1:
					idImage.setImageBitmap(bitmap);
					break;
				case 2:
					idImageBack.setImageBitmap(bitmap);
					break;
				}
				saveBitmap(bitmap, fileName);
			} catch (IOException e) {
				e.printStackTrace();
			}
			// new File never returns null, so an upload of this path starts for every cropped
			// bitmap that reaches this point.
			File file = new File(fileName);
			if (file != null) {
				uploadImage(file);
			}
		}
	}

	private void cropImage(Uri uri, int outputX, int outputY, int requestCode) {
		// Uses the camera app's crop action; the extras ask for the cropped bitmap in the result
		// rather than in a file.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("outputX", outputX);
		intent.putExtra("outputY", outputY);
		intent.putExtra("return-data", true);
		intent.putExtra("noFaceDetection", true);
		startActivityForResult(intent, requestCode);
	}

	public void saveBitmap(Bitmap bitmap, String path) {
		File file = new File(path);
		FileOutputStream fileOutputStream;
		try {
			fileOutputStream = new FileOutputStream(file);
			// For PNG the quality value 70 is ignored, since PNG is lossless.
			if (bitmap.compress(Bitmap.CompressFormat.PNG, 70, fileOutputStream)) {
				fileOutputStream.flush();
				fileOutputStream.close();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void pickImage() {
		Intent intent = null;
		// Below API 19 any image content provider is offered; from 19 on, images are picked
		// directly from the external image store.
		if (Build.VERSION.SDK_INT < 19) {
			intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
		} else {
			intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		}
		startActivityForResult(intent, 106);
	}

	private void uploadImage(File f) {
		showSmallLoading(true);
		// The flag is raised before the thread starts, so a tap on the ID image that arrives in
		// the meantime is refused.
		uploading = true;
		new Thread(new ImageUploadRunnable(this, f)).start();
	}
}
