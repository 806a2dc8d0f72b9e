/*
 * Click handler for a channel row. It asks CommonUtil to call the phone number of the entity it
 * was built with, using the adapter's activity as the context.
 */
package dorledex.com.channel.control.activity;

import android.view.View;

import dorledex.com.channel.entity.MyChannelEntity;
import dorledex.com.channel.util.CommonUtil;

class MyChannelCallPhoneListener implements View.OnClickListener {
    final MyChannelActivity.ChannelAdapter adapter;
    final MyChannelEntity entity;
    MyChannelCallPhoneListener(MyChannelActivity.ChannelAdapter adapter,MyChannelEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        CommonUtil.callPhone(this.adapter.activity, this.entity.getPhone());
    }
}
