/*
 * Shows a property's reward terms from the HouseEntity in the "houseentity" extra: commission,
 * incentive, cooperation period, rent deadline and developer rules. Without that extra it only
 * shows a short toast.
 */
package dorledex.com.channel.control.activity;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import dorledex.com.channel.entity.HouseEntity;
import dorledex.com.channel.util.CommonUtil;
import dorledex.com.sddc.R;

/**
 * 楼盘奖励信息展示
 */
public class InfoPrizeShow extends LoadingBaseActivity {

    private HouseEntity house;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_prize_show);
        initViews();
    }

    private void initViews() {
        findViewById(R.id.main_back).setOnClickListener(new InfoPrizeCloseListener(this));
        house = (HouseEntity) getIntent().getSerializableExtra("houseentity");
        if (house == null) {
            Toast.makeText(InfoPrizeShow.this, "无数据", Toast.LENGTH_SHORT).show();
        } else {
            // Commission and incentive are written only when present, so a missing value leaves
            // the layout's own text.
            if (house.getRewardCommission() != null)
                ((TextView) findViewById(R.id.activity_info_text_show_text_1)).setText("项目佣金:" + house.getRewardCommission());
            // The third text view after this is always filled; its three dates go through
            // CommonUtil.formatDate, and the developer rules are appended as they are.
            if (house.getRewardDescription() != null)
                ((TextView) findViewById(R.id.activity_info_text_show_text_2)).setText("激励:" + house.getRewardDescription());
            ((TextView) findViewById(R.id.activity_info_text_show_text_3)).setText("合作时间：" + CommonUtil.formatDate(house.getRewardStartTime()) + "至" + CommonUtil.formatDate(house.getRewardEndTime()) + "\n认租截止：" + CommonUtil.formatDate(house.getRewardRentEndTime()) + "\n开发商规则：" + house.getRewardDevelopersRules());
        }
    }

}
