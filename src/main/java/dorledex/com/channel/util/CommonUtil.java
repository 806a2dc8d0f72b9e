/*
 * Static helpers for placing phone calls, formatting timestamps, reading the app's version name
 * and saving a bitmap to external storage. Every date formatter multiplies its argument by 1000,
 * so callers pass Unix seconds. The result is rendered in the device's default time zone.
 * showCallDialog asks for confirmation and passes the number to CallConfirmListener, which then
 * calls callPhone.
 */
package dorledex.com.channel.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.format.Time;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CommonUtil {

	/**
	 * ACTION_CALL dials at once without showing the dialer, so the app needs the CALL_PHONE
	 * permission.
	 */
	public static void callPhone(Activity activity, String number) {
		// 用intent启动拨打电话
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
		activity.startActivity(intent);
	}

	/**
	 * Zero-padded 24-hour output; for example, 90 seconds in a UTC zone gives "1970-01-01 00:01".
	 */
	public static String formatDateTime(long time) {
		Time t = new Time();
		t.set(time * 1000);
		Date date = new Date();
		date.setTime(time * 1000);
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		return format.format(date);
	}

	/**
	 * Time.month is zero-based, which is why 1 is added; fields are not padded, so 0 in a UTC zone
	 * gives "1970-1-1".
	 */
	public static String formatDate(long time) {
		Time t = new Time();
		t.set(time * 1000);
		return t.year + "-" + (t.month + 1) + "-" + t.monthDay;
	}

	/**
	 * Same unpadded fields as formatDate with Chinese date units, e.g. "1970年1月1日" for 0 in a UTC
	 * zone.
	 */
	public static String formatDateChinese(long time) {
		Time t = new Time();
		t.set(time * 1000);
		return t.year + "年" + (t.month + 1) + "月" + t.monthDay + "日";
	}

	/**
	 * Zero-padded, so 0 in a UTC zone gives "1970年01月01日 00:00".
	 */
	public static String formatDateTimeChinese(long time) {
		Time t = new Time();
		t.set(time * 1000);
		t.format("yyyy-MM-dd HH:mm");
		Date date = new Date();
		date.setTime(time * 1000);
		SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
		return format.format(date);
	}

	/**
	 * 报名页的活动时间（秒），同formatDateTime
	 */
	public static String formatTime(long time) {
		return formatDateTime(time);
	}

	/**
	 * 报名成功页的活动时间（秒），同formatDateTimeChinese
	 */
	public static String formatResultTime(long time) {
		return formatDateTimeChinese(time);
	}

	/**
	 * With a null or blank extension the message shows only the number, or nothing after the
	 * prompt when the number is null. Otherwise it shows number-extension, e.g. "5550100-12".
	 */
	public static void showCallDialog(String number, String extension, Activity activity) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("提示");
		if (extension == null || "".equals(extension.trim()))
			if (number == null)
				builder.setMessage("确认拨打\n");
			else
				builder.setMessage("确认拨打\n" + number);
		else
			builder.setMessage("确认拨打\n" + number + "-" + extension);
		builder.setPositiveButton("确定", new CallConfirmListener(number, activity, extension));
		builder.setNegativeButton("取消", new CancelClickListener());
		builder.create().show();
	}

	/**
	 * Falls back to the empty string when the package lookup throws or the version name is null or
	 * empty.
	 */
	public static String getVersionName(Context context) {
		String versionName = "";
		try {
			PackageManager packageManager = context.getPackageManager();
			PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			if (packInfo.versionName != null && packInfo.versionName.length() > 0)
				versionName = packInfo.versionName;
		} catch (Exception e) {
		}
		return versionName;
	}

	/**
	 * 将图片以PNG格式保存到外部存储下的指定路径
	 */
	public static void saveBitmap(Bitmap bitmap, String path) throws IOException {
		// The path is joined straight onto the storage root, so it must start with a separator,
		// e.g. "/a.png".
		File file = new File(android.os.Environment.getExternalStorageDirectory() + path);
		file.createNewFile();
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		// PNG is lossless, so Android ignores the quality value of 100.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
		try {
			fos.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
