package dorledex.com.channel.control.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.srain.cube.image.CubeImageView;
import in.srain.cube.image.ImageLoader;
import in.srain.cube.image.ImageLoaderFactory;
import in.srain.cube.image.impl.DefaultImageLoadHandler;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dorledex.com.channel.catalog.ImageUrlScaler;
import dorledex.com.channel.control.SddCApplication;
import dorledex.com.channel.entity.HouseTwoTypeEntity;
import dorledex.com.channel.entity.Response;
import dorledex.com.channel.net.message.QueuedRequest;
import dorledex.com.channel.net.message.Response2;
import dorledex.com.channel.net.request.HttpTask;
import dorledex.com.channel.callback.ResultCallback;
import dorledex.com.channel.net.TaskQueue;
import dorledex.com.channel.util.HttpUtil;
import dorledex.com.channel.util.PrefUtil;
import dorledex.com.channel.widget.DoubleListLinearLayout;
import dorledex.com.sddc.R;

/**
 * 个人资料
 */
public class PersonalInformationActivity extends LoadingBaseActivity implements
		View.OnClickListener, ResultCallback {

	private LinearLayout headPicLayout, nameLayout, cityLayout, sexLayout,
			telephoneLayout, passwordLayout;

	private TextView nameText, cityText;

	/** 电话号码 **/
	private TextView telephoneText;

	private RelativeLayout dialogLayout;

	CubeImageView headPic;

	// 性别选择
	TextView sexText;

	// 行业ID
	int industryCategoryId;

	RelativeLayout sexDialogLayout;

	private LinearLayout sexPicker;

	// 行业选择
	DoubleListLinearLayout industryPicker;

	private File photoFile;

	// 性别
	int gender = -1;

	String uploadReply = null;

	String pendingValue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_information);
		initPresenter();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (SddCApplication.getCurrentUser() == null) {
			finish();
		} else {
			nameText.setText(SddCApplication.getCurrentUser().getRealName());
			if (SddCApplication.getCurrentUser().getIndustryName() != null) {
				((TextView) findViewById(R.id.activity_personal_information_industry))
						.setText(SddCApplication.getCurrentUser().getIndustryName());
			}
			if (SddCApplication.getCurrentUser().getBrand() != null) {
				((TextView) findViewById(R.id.activity_personal_information_brand))
				.setText(SddCApplication.getCurrentUser().getBrand());
			}
			if (SddCApplication.getCurrentUser().getEmail() != null) {
				((TextView) findViewById(R.id.activity_personal_information_email))
				.setText(SddCApplication.getCurrentUser().getEmail());
			}
			String bankNumber = SddCApplication.getCurrentUser().getBankCardNumber();
			if(bankNumber != null) {
				String number = bankNumber;
				if(bankNumber.length()>10) {
					number = bankNumber.substring(0,4) + " **** **** " + bankNumber.substring(bankNumber.length()-4,bankNumber.length());
				}
				((TextView) findViewById(R.id.activity_personal_information_bank))
				.setText(number);
			}
			if (SddCApplication.getCurrentUser().getCity() != null) {
				cityText.setText(SddCApplication.getCurrentUser().getCity());
			}
			if (1 == SddCApplication.getCurrentUser().getGender()) {
				sexText.setText("男");
			} else {
				sexText.setText("女");
			}
			telephoneText.setText(SddCApplication.getCurrentUser().getPhone());
		}
	}

	/**
	 * 初始化控件
	 */
	private void initPresenter() {
		headPicLayout = (LinearLayout) findViewById(R.id.activity_personal_information_head_pic_layout);
		nameLayout = (LinearLayout) findViewById(R.id.activity_personal_information_name_layout);
		cityLayout = (LinearLayout) findViewById(R.id.activity_personal_information_city_layout);
		sexLayout = (LinearLayout) findViewById(R.id.activity_personal_information_sex_layout);
		telephoneLayout = (LinearLayout) findViewById(R.id.activity_personal_information_telephone_layout);
		passwordLayout = (LinearLayout) findViewById(R.id.activity_personal_information_password_layout);

		dialogLayout = (RelativeLayout) findViewById(R.id.activity_personal_information_dialog_layout);
		dialogLayout.setOnClickListener(this);

		headPic = (CubeImageView) findViewById(R.id.activity_personal_information_head_pic);
		nameText = (TextView) findViewById(R.id.activity_personal_information_name);
		cityText = (TextView) findViewById(R.id.activity_personal_information_city);
		sexText = (TextView) findViewById(R.id.activity_personal_information_sex);
		telephoneText = (TextView) findViewById(R.id.activity_personal_information_telephone);
		DefaultImageLoadHandler handler = new DefaultImageLoadHandler(this);
		handler.setImageRounded(true, 150);
		ImageLoader loader = ImageLoaderFactory.create(this);
		loader.setImageLoadHandler(handler);
		if (SddCApplication.getCurrentUser() != null) {
			headPic.loadImage(
					loader,
					ImageUrlScaler.resizeImageUrl(SddCApplication.getCurrentUser()
							.getIcon(), 145, 145));
		}
		headPicLayout.setOnClickListener(this);
		nameLayout.setOnClickListener(this);
		cityLayout.setOnClickListener(this);
		sexLayout.setOnClickListener(this);
		telephoneLayout.setOnClickListener(this);
		passwordLayout.setOnClickListener(this);
		findViewById(R.id.activity_personal_information_seve_btn)
				.setOnClickListener(this);
		findViewById(R.id.activity_personal_information_back_btn)
				.setOnClickListener(this);
		// 弹出dialog
		findViewById(R.id.dialog_update_check_camera).setOnClickListener(this);
		findViewById(R.id.dialog_update_check_pic).setOnClickListener(this);
		findViewById(R.id.dialog_update_check_cancel_btn).setOnClickListener(
				this);

		// 初始化弹出性别控件
		sexDialogLayout = (RelativeLayout) findViewById(R.id.activity_personal_information_dialog_sex_industry);
		sexDialogLayout.setOnClickListener(this);
		sexPicker = (LinearLayout) findViewById(R.id.activity_personal_information_dialog_sex);
		findViewById(R.id.activity_personal_information_dialog_sex_boy)
				.setOnClickListener(this);
		findViewById(R.id.activity_personal_information_dialog_sex_girl)
				.setOnClickListener(this);
		findViewById(R.id.activity_personal_information_dialog_sex_cancle)
				.setOnClickListener(this);
		findViewById(R.id.activity_personal_information_industry_layout)
				.setOnClickListener(this);
		findViewById(R.id.activity_personal_information_brand_layout)
		.setOnClickListener(this);
		findViewById(R.id.activity_personal_information_email_layout)
		.setOnClickListener(this);
		findViewById(R.id.activity_personal_information_setting_layout)
		.setOnClickListener(this);
	}

	private void loadIndustryList() {
		Map<String, Object> requestData = new HashMap<String, Object>();
		// 预定请求
		HttpTask task = new HttpTask("https://www.channel-service.example/user_mobile/house/industryAllList.do",
				requestData);
		// 请求成功后执行的回调
		task.setCallback(this);
		// 将任务加入到请求队列中等待执行
		QueuedRequest request = new QueuedRequest(100, task);
		TaskQueue.getInstance().enqueue(request);

		// 显示加载
		showSmallLoading(true);
	}

	private void parseIndustryList(String result) {
		TypeToken<Response<List<HouseTwoTypeEntity>>> type = new PersonalInformationListType(
				this);
		Gson gson = new Gson();
		Response<List<HouseTwoTypeEntity>> response = gson.fromJson(result, type.getType());
		if (response.data != null) {
			List<HouseTwoTypeEntity> groupList = (List<HouseTwoTypeEntity>) response.data;
			Map<HouseTwoTypeEntity, List<HouseTwoTypeEntity>> datas = new HashMap<HouseTwoTypeEntity, List<HouseTwoTypeEntity>>();

			for (int i = 0; i < groupList.size(); i++) {
				HouseTwoTypeEntity two = new HouseTwoTypeEntity();
				two.setId(0);
				two.setContent("不限");
				groupList.get(i).getChildren().add(0, two);
				datas.put(groupList.get(i), groupList.get(i).getChildren());
			}

			industryPicker = new DoubleListLinearLayout(this, groupList, datas,
					new PersonalInformationIndustryListener(this),
					R.layout.item_selectelemnt3,
					R.id.item_selectelement_des);

			runOnUiThread(new PersonalInformationShowRunnable(this));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_personal_information_back_btn:
			finish();
			break;
		case R.id.activity_personal_information_head_pic_layout:
			dialogLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.activity_personal_information_sex_layout:
			sexDialogLayout.setVisibility(View.VISIBLE);
			sexPicker.setVisibility(View.VISIBLE);
			break;
		case R.id.activity_personal_information_industry_layout:
			if (industryPicker == null) {
				// 加载行业
				loadIndustryList();
			} else {
				sexDialogLayout.setVisibility(View.VISIBLE);
				industryPicker.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.activity_personal_information_seve_btn:
			SddCApplication.clearCurrentUser();
			// the session cookie leaves memory too, or the next request saves it again
			HttpUtil.restoreCookieStore().clear();
			PrefUtil.saveCookie("");
			startActivity(new Intent(this, StartActivity.class));
			finish();
			break;
		case R.id.activity_personal_information_dialog_layout:
		case R.id.dialog_update_check_cancel_btn:
			dialogLayout.setVisibility(View.GONE);
			break;
		case R.id.activity_personal_information_dialog_sex_industry:
			sexDialogLayout.setVisibility(View.GONE);
			if (industryPicker != null) {
				industryPicker.setVisibility(View.GONE);
			}
			if (sexPicker != null) {
				sexPicker.setVisibility(View.GONE);
			}
			break;
		case R.id.activity_personal_information_dialog_sex_boy: // 男
			sexDialogLayout.setVisibility(View.GONE);
			sexPicker.setVisibility(View.GONE);
			gender = 1;
			modifyGender();
			break;
		case R.id.activity_personal_information_dialog_sex_girl: // 女性
			sexDialogLayout.setVisibility(View.GONE);
			sexPicker.setVisibility(View.GONE);
			gender = 0;
			modifyGender();
			break;
		case R.id.activity_personal_information_dialog_sex_cancle: // 取消
			sexDialogLayout.setVisibility(View.GONE);
			sexPicker.setVisibility(View.GONE);
			break;
		case R.id.dialog_update_check_camera:
			// 拍照存入photoFile，onActivityResult(1)再剪切
			photoFile = new File(Environment.getExternalStorageDirectory(), "photo.jpg");
			Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
			startActivityForResult(camera, 1);
			dialogLayout.setVisibility(View.GONE);
			break;
		case R.id.dialog_update_check_pic:
			initDialogs();
			dialogLayout.setVisibility(View.GONE);
			break;
		}
	}

	/**
	 * ======================================= 更新性别=======================================
	 */
	private void modifyGender() {
		Map<String, Object> requestData = new HashMap<String, Object>();
		// 预定请求
		requestData.put("gender", gender);
		HttpTask task = new HttpTask("https://www.channel-service.example/user_mobile/user/modify_gender.do", requestData);
		// 请求成功后执行的回调
		task.setCallback(this);
		// 将任务加入到请求队列中等待执行
		QueuedRequest request = new QueuedRequest(
				1365, task);
		TaskQueue.getInstance().enqueue(request);

		// 显示加载
		showSmallLoading(true);
	}

	/**
	 * ======================================= 更新行业=======================================
	 */
	final void modifyIndustry() {
		if (industryCategoryId == 0) {
			Toast.makeText(this, "请选择行业类别", Toast.LENGTH_SHORT).show();
			return;
		} else {
			Map<String, Object> requestData = new HashMap<String, Object>();
			// 预定请求
			requestData.put("industryCategoryId", industryCategoryId);
			HttpTask task = new HttpTask(
					"https://www.channel-service.example/user_mobile/user/modify_industry_category_id.do", requestData);
			// 请求成功后执行的回调
			task.setCallback(this);
			// 将任务加入到请求队列中等待执行
			QueuedRequest request = new QueuedRequest(
					1365, task);
			TaskQueue.getInstance().enqueue(request);

			// 设置性别
			gender = -1;

			// 显示加载
			showSmallLoading(true);
		}
	}

	/**
	 * ======================================= 结果显示=======================================
	 */
	private void showMessage(String result) {
		runOnUiThread(new PersonalInformationResultRunnable(this, result));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onSuccess(Response2 response) {
		String result = response.getPayload().toString();
		showSmallLoading(false);
		switch (response.getTag()) {
		case 100:
			// 解析行业列表
			parseIndustryList(result);
			break;
		default:
			showMessage(result);
			break;
		}
	}

	@Override
	public void onFailure(Response2 response) {
		runOnUiThread(new ApiEventRunnable(this, response));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		if (sexDialogLayout.getVisibility() != View.GONE) {
			sexDialogLayout.setVisibility(View.GONE);
			if (industryPicker != null) {
				industryPicker.setVisibility(View.GONE);
			}
			if (sexPicker != null) {
				sexPicker.setVisibility(View.GONE);
			}
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 系统相册图片返回
		if (requestCode == 2 && data != null) {
			// 原uri
			Uri sourceUri = data.getData();
			if (sourceUri != null) {
				startCrop(sourceUri, 200, 200, 600);
			}
		}
		// 系统拍照返回
		if (requestCode == 1 && photoFile != null && photoFile.exists()) {
			// File转为uri
			Uri imageUri = Uri.fromFile(photoFile);
			// 开始剪切
			startCrop(imageUri, 200, 200, 600);
		}
		// 剪切返回
		if (requestCode == 600 && data != null) {
			// Uri返回的是不可写的Uri， 不能直接通过ContentResolver 解析Uri取得bitmap
			// 如果要使用截取后的图片可以通过Bundle extras = data.getExtras()来获取
			Bitmap bitmap = data.getParcelableExtra("data");

			String fileName = Environment.getExternalStorageDirectory()
					+ "/head.jpg";

			// 保存Bitmap到本地
			saveBitmap(bitmap, fileName);
			File file = new File(fileName);
			if (file != null) {
				uploadHead(file);
			}
		}
	}

	private void startCrop(Uri uri, int w, int h, int req) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", w);
		intent.putExtra("outputY", h);
		intent.putExtra("scale", true);
		intent.putExtra("return-data", true);
		intent.putExtra("noFaceDetection", true);
		startActivityForResult(intent, req);
	}

	/**
	 * 将Bitmap转化成文件保存到指定的文件中
	 * 
	 * @param bitmap
	 * @param filePath
	 */
	public void saveBitmap(Bitmap bitmap, String filePath) {
		File file = new File(filePath);
		FileOutputStream fileOutputStream = null;

		try {
			fileOutputStream = new FileOutputStream(file);
			if (bitmap
					.compress(Bitmap.CompressFormat.PNG, 70, fileOutputStream)) {
				fileOutputStream.flush();
				fileOutputStream.close();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 按系统版本打开相册选择图片
	 */
	public void initDialogs() {
		Intent i = null;
		if (Build.VERSION.SDK_INT < 19) {
			i = new Intent(Intent.ACTION_GET_CONTENT);
			i.setType("image/*");
		} else {
			i = new Intent(Intent.ACTION_PICK,
					android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		}
		startActivityForResult(i, 2);
	}

	/**
	 * 上传用户图片
	 * 
	 * @param file
	 */
	private void uploadHead(File file) {
		showSmallLoading(true);
		new Thread(new AvatarUploadTask(this, file)).start();
	}

}
