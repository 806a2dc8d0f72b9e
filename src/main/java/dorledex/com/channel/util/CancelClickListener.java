/*
 * Negative-button handler for showCallDialog; it does nothing beyond the dialog's own dismissal.
 */
package dorledex.com.channel.util;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}

}
