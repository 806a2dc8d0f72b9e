/*
 * Opens InfoTextShow for one dynamic entry in the list, passing the entry's title and its
 * description as the "title" and "text" extras.
 */
package dorledex.com.channel.control.activity;

import android.content.Intent;
import android.view.View;

import dorledex.com.channel.entity.DynamicEntity;

class DynamicEntityClickListener implements View.OnClickListener {
	final InfoDynamicShow.DynamicAdapter adapter;
	final DynamicEntity entity;

	DynamicEntityClickListener(InfoDynamicShow.DynamicAdapter adapter, DynamicEntity entity) {
		this.adapter = adapter;
		this.entity = entity;
	}

	@Override
	public void onClick(View v) {
		// The adapter's activity serves as the context for both the intent and startActivity.
		Intent intent = new Intent(adapter.activity, InfoTextShow.class);
		intent.putExtra("title", entity.getTitle());
		intent.putExtra("text", entity.getDescription());
		adapter.activity.startActivity(intent);
	}
}
