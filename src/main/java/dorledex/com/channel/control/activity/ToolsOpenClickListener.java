/*
 * Click handler on the register screen that opens the tools child screen with the extra key set to
 * 341. The register activity stays open underneath.
 */
package dorledex.com.channel.control.activity;

import android.content.Intent;
import android.view.View;

class ToolsOpenClickListener implements View.OnClickListener {
	final RegisterActivity activity;

	ToolsOpenClickListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ToolsChildActivity.class);
		intent.putExtra("key", 341);
		activity.startActivity(intent);
	}

}
