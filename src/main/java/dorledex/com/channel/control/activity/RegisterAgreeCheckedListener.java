/*
 * Ties the agreement checkbox to the register button. The commit button is enabled only while the
 * box is checked, and the protocol text turns deep blue when checked and the secondary text colour
 * otherwise.
 */
package dorledex.com.channel.control.activity;

import android.widget.CompoundButton;

import dorledex.com.sddc.R;

class RegisterAgreeCheckedListener implements
		CompoundButton.OnCheckedChangeListener {
	final RegisterActivity activity;

	RegisterAgreeCheckedListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.commitButton.setEnabled(isChecked);
		if (isChecked) {
			activity.protocolText.setTextColor(activity.getResources()
					.getColor(R.color.deep_blue_color));
		} else {
			activity.protocolText.setTextColor(activity.getResources()
					.getColor(R.color.text_color_second));
		}
	}

}
