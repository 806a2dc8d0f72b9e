package dorledex.com.channel.control.activity;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
	final QAInfoActivity.AnswerAdapter menu;
	final QAInfoActivity activity;

	DismissDialogClickListener(final QAInfoActivity.AnswerAdapter menu, final QAInfoActivity activity) {
		this.menu = menu;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		menu.activity.adoptDialog.dismiss();
	}
}
