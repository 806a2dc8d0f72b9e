/*
 * Shows one of two fixed Chinese text pages, chosen by the launching intent: the house-viewing
 * tour process steps or the participation disclaimer. onCreate inflates the layout and binds the
 * back button to a BackClickListener built with this activity. It then calls initDialogs, which
 * reads the "type" extra and fills the title and body views to match.
 */
package dorledex.com.channel.control.activity;

import android.os.Bundle;
import android.widget.TextView;

import dorledex.com.sddc.R;

public class ActivityProcessAndDisclaimerActivity extends LoadingBaseActivity {
	/**
	 * Page selector copied from the intent's "type" extra; 0 picks the process page and any other
	 * value, negative ones included, picks the disclaimer.
	 */
	private int type = 0;
	private TextView titleText;
	private TextView contentText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_activityprocess_and_disclaimer);
		findViewById(R.id.activity_activityprocess_and_disclaimer_back_btn).setOnClickListener(new BackClickListener(ActivityProcessAndDisclaimerActivity.this));
		initDialogs();
	}


	private void initDialogs() {
		contentText = (TextView) findViewById(R.id.activity_activityprocess_and_disclaimer_content);
		titleText = (TextView) findViewById(R.id.activity_activityprocess_and_disclaimer_title);
		// A launch without the extra defaults to 0, so it shows the process page.
		type = getIntent().getIntExtra("type", 0);
		if (type == 0) {
			titleText.setText("活动流程");
			contentText.setText("1. 报名成功后，会收到报名成功的确认短信。\n\n" +
					"2. 在活动前1-2天，项目人员会短信联系客户，通知集合时间以及地点，客户确认可以参加本次看房团活动会收到确认短信。\n\n" +
					"3. 在活动未报满的情况下，报名截止时间为活动前一天18:00；若活动提前报满的情况下，活动将提前截止。\n\n" +
					"4. 看房流程：在集合时间以及地点签到集合，统一乘坐安排的看楼巴参观项目，返回则原路返回到集合地点。\n\n" +
					"5. 本次活动最终解释权归铺立方所有。");
		}
		else {
			titleText.setText("免责声明");
			contentText.setText("为规范铺立方看房团活动，请每位参加者认真阅读以下声明内容，凡点击“同意”按钮，均视为认同并遵守声明内容。如您不同意以下内容，请不要参加看房活动。\n\n" +
					"1. 看房团活动是铺立方组织的非赢利性活动,免费为网友提供组织服务;网友自愿参加看房团活动、自我管理、风险自担。\n\n" +
					"2. 活动参加者确认，免费看房活动期间的风险及责任均自行承担。但鉴于，免费看房活动存在有不可预见的危险，诸如道路行驶、自身健康、自然灾害等等，均有可能造成对自己生命财产的伤害和损失。参加者应当先行积极主动购买保险，降低损失。一旦发生意外事故和人身伤害，均由保险公司和自己负责赔偿，铺立方及任何非事故当事人将不承担事故任何责任；\n\n" +
					"3. 参与看房团活动的网友均应当为18周岁至55周岁之间的完全民事行为能力人。\n\n" +
					"4. 免费看房活动都应该遵守国家相关法律、法规，一切活动直接或间接相关的法律责任均由活动参与者自行承担，而与铺立方无涉；\n\n" +
					"5. 所有免费看房活动的参与者应发扬团队互助、助人为乐的精神，在力所能及的范围内尽量给予他人便利和帮助。但任何便利和帮助的给予并不构成法律上的义务，更不构成对其他参与者损失或责任在法律上分担的根据。\n\n" +
					"6. 活动参与者事先对本声明条款的含义及相关法律后果已全部通晓并充分理解，凡参加本活动者均视为接受本声明。");
		}
	}
}
