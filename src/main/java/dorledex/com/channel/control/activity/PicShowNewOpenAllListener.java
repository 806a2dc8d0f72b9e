/*
 * When PicShowNewActivity has at least one image URL, opens PicShowAllActivity for a result and
 * passes it the house entity and mode. Otherwise it only shows a toast.
 */
package dorledex.com.channel.control.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class PicShowNewOpenAllListener implements View.OnClickListener {

	PicShowNewOpenAllListener(final PicShowNewActivity act)
	{
		this.activity = act;
	}
	
	public void onClick(View v) {
		if(activity.imageUrls.size()>0){
			Intent intent=new Intent(activity,PicShowAllActivity.class);
			intent.putExtra("houseentity", activity.houseEntity);
			intent.putExtra("mode", activity.mode);
			// When the grid is started this way, it replies with the tapped picture's global index
			// as the index extra.
			activity.startActivityForResult(intent,101);
		}else{
			Toast.makeText(activity, "无图片", Toast.LENGTH_SHORT).show();
		}
	}

	final PicShowNewActivity activity;
}
