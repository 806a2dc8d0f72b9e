/*
 * Positive-button handler for the dialog that CommonUtil.showCallDialog builds. If the number is
 * null or blank it does nothing; otherwise it dials through CommonUtil.callPhone.
 */
package dorledex.com.channel.util;

import android.app.Activity;
import android.content.DialogInterface;

final class CallConfirmListener implements DialogInterface.OnClickListener {

	final String number;

	final Activity activity;

	final String extension;

	CallConfirmListener(String number, Activity activity, String extension) {
		this.number = number;
		this.activity = activity;
		this.extension = extension;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (number == null) { return; }
		if ("".equals(number.trim())) { return; }
		// For example, number " 5550100 " with extension "12" dials "5550100,,12"; with no
		// extension it dials just "5550100".
		CommonUtil.callPhone(activity, number.trim() + (extension == null || "".equals(extension) ? "" : ",," + extension.trim()));
	}

}
