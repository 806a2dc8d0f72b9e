package dorledex.com.channel.control.activity;

import android.view.View;

import dorledex.com.channel.entity.MyChannelEntity;
import dorledex.com.channel.util.CommonUtil;

/**
 * Each row gets its own listener bound to its entity, so the call goes to that row's phone number.
 */
class MyChannelCallPhoneListener implements View.OnClickListener {
    final MyChannelActivity.ChannelAdapter holder;
    final MyChannelEntity entity;
    MyChannelCallPhoneListener(MyChannelActivity.ChannelAdapter holder,MyChannelEntity entity) {
        this.holder = holder;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        CommonUtil.callPhone(this.holder.activity, this.entity.getPhone());
    }
}
