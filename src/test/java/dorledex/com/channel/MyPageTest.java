/*
 * Exercises the my-page screens under Robolectric against StubServer: avatar upload from the
 * gallery or camera with crop, gender and industry edits, settings and static pages, feedback
 * checks and sending, the referral link share and copy, collections, and both commission screens.
 * Most tests log in as VERIFIED and open a screen from a my-page button. After acting on it, they
 * check both the views and what StubServer stored. Failure paths either switch the stub offline or
 * reset it so the session is forgotten, and expect the loading to end with a message.
 * openFeedback, at the end, chains login, settings and the feedback form for the feedback tests.
 */
package dorledex.com.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

import dorledex.com.channel.control.SddCApplication;
import dorledex.com.channel.control.activity.DynamicActivity;
import dorledex.com.channel.control.activity.DynamicDetailsActivity;
import dorledex.com.channel.control.activity.HomeActivity;
import dorledex.com.channel.control.activity.LoginActivity;
import dorledex.com.channel.control.activity.MyCollectionActivity;
import dorledex.com.channel.control.activity.MyCommissionActivity;
import dorledex.com.channel.control.activity.MyPublicCommissionActivity;
import dorledex.com.channel.control.activity.MySettingActivity;
import dorledex.com.channel.control.activity.PersonalInformationActivity;
import dorledex.com.channel.control.activity.RecommendedPrizeActivity;
import dorledex.com.channel.control.activity.RentInfoActivity;
import dorledex.com.channel.control.activity.ToolsChildActivity;
import dorledex.com.sddc.R;
import server.StubServer;

/**
 * My page jobs J23, J24, J27–J32 (avatar, gender and industry, settings, feedback, referral link, collections,
 * commissions) and jobs.md §3 items 10 (feedback ≥ 10 characters), 16 (MyCollection, MyCommission routing) and
 * 17 (feedback contact check).
 */
public class MyPageTest extends AppCase {

    // ---- J23 avatar ----

    @Test
    public void avatarPickedFromTheGalleryIsUploadedAndKept() throws Exception {
        HomeActivity home = login(VERIFIED);
        // The icon before the change is kept, to prove the upload replaced it.
        String oldIcon = SddCApplication.getCurrentUser().getIcon();
        PersonalInformationActivity info = openFromMy(home, R.id.fragment_my_head_img, PersonalInformationActivity.class);
        // The head row opens an in-page choice layout, and choosing the gallery hides it again
        // before the picture is picked.
        click(info, R.id.activity_personal_information_head_pic_layout);
        assertEquals(View.VISIBLE, view(info, R.id.activity_personal_information_dialog_layout).getVisibility());
        click(info, R.id.dialog_update_check_pic);
        assertEquals(View.GONE, view(info, R.id.activity_personal_information_dialog_layout).getVisibility());
        // A 200×200 picture comes back as the gallery result, and the screen uploads it.
        pickPicture(info, 200, 200);
        waitToast("上传成功");
        String icon = SddCApplication.getCurrentUser().getIcon();
        // The new icon must differ from the old one and must equal the icon field stored for the
        // user on the stub, so the client and server agree.
        assertNotEquals(oldIcon, icon);
        assertEquals(icon, StubServer.str(user(VERIFIED).get("icon")));
    }

    @Test
    public void avatarTakenWithTheCameraIsUploaded() throws Exception {
        HomeActivity home = login(VERIFIED);
        String oldIcon = SddCApplication.getCurrentUser().getIcon();
        PersonalInformationActivity info = openFromMy(home, R.id.fragment_my_head_img, PersonalInformationActivity.class);
        click(info, R.id.activity_personal_information_head_pic_layout);
        click(info, R.id.dialog_update_check_camera);
        assertEquals(View.GONE, view(info, R.id.activity_personal_information_dialog_layout).getVisibility());
        // Choosing the camera hides the choice layout and starts an image-capture intent. Its
        // EXTRA_OUTPUT Uri is where the screen looks for the photo.
        Intent camera = shadowOf(info).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A 320×240 PNG is written at the output path before RESULT_OK is reported with no data,
        // so the screen has to read the photo through its own Uri.
        try (FileOutputStream out = new FileOutputStream(photo.getPath())) {
            Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, null);
        // The screen then asks to crop that same Uri. The crop result carries a 200×200 bitmap
        // under the data extra, and only after that does the upload succeed.
        Intent crop = shadowOf(info).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(photo, crop.getData());
        Bitmap cropped = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        waitToast("上传成功");
        assertNotEquals(oldIcon, SddCApplication.getCurrentUser().getIcon());
    }

    @Test
    public void personalInformationWithoutAUserCloses() {
        // Without a logged-in user, the screen finishes as soon as it starts.
        assertTrue(start(PersonalInformationActivity.class).isFinishing());
    }

    @Test
    public void failedChangesEndTheLoadingAndSaySo() throws Exception {
        HomeActivity home = login(VERIFIED);
        PersonalInformationActivity info = openFromMy(home, R.id.fragment_my_head_img, PersonalInformationActivity.class);
        // Offline: the gender change fails with the failure message and the shown gender stays 男.
        // The avatar upload fails the same way.
        offline();
        click(info, R.id.activity_personal_information_sex_layout);
        click(info, R.id.activity_personal_information_dialog_sex_girl);
        failureShown();
        assertEquals("男", text(info, R.id.activity_personal_information_sex));

        click(info, R.id.activity_personal_information_head_pic_layout);
        click(info, R.id.dialog_update_check_pic);
        pickPicture(info, 200, 200);
        failureShown();
    }

    // ---- J24 gender and industry ----

    @Test
    public void genderAndIndustryChangesAreSavedAndShownAgain() {
        HomeActivity home = login(VERIFIED);
        PersonalInformationActivity info = openFromMy(home, R.id.fragment_my_head_img, PersonalInformationActivity.class);
        // These are the starting values of the VERIFIED user. The bank card is shown masked,
        // keeping only its first four and last four digits.
        assertEquals("男", text(info, R.id.activity_personal_information_sex));
        assertEquals("6222 **** **** 0001", text(info, R.id.activity_personal_information_bank));

        click(info, R.id.activity_personal_information_sex_layout);
        click(info, R.id.activity_personal_information_dialog_sex_girl);
        waitToast("修改成功");
        assertEquals("女", text(info, R.id.activity_personal_information_sex));
        // Picking 女 stores gender 0 on the stub's user.
        assertEquals(0, StubServer.num(user(VERIFIED).get("gender")));

        // The industry picker is a view inside the page. It is looked up once and reused for both
        // industry changes.
        View dialog = view(info, R.id.activity_personal_information_dialog_sex_industry);
        click(info, R.id.activity_personal_information_industry_layout);
        // Industry is a two-step pick: group 零售, then item 珠宝, stored as category id 22. Toasts
        // are cleared between the steps so the wait only sees what the final pick showed.
        pick(dialog, "零售");
        ShadowToast.reset();
        pick(dialog, "珠宝");
        waitToast("修改成功");
        assertEquals("珠宝", text(info, R.id.activity_personal_information_industry));
        assertEquals(22, StubServer.num(user(VERIFIED).get("industryCategoryId")));
        // Changing the industry leaves the earlier gender change on screen.
        assertEquals("女", text(info, R.id.activity_personal_information_sex));

        // "不限" stands for the whole group; the picker is kept for the next change
        click(info, R.id.activity_personal_information_industry_layout);
        // Picking 不限 under 餐饮 stores the group's own id, 1, and shows the group name.
        pick(dialog, "餐饮");
        ShadowToast.reset();
        pick(dialog, "不限");
        waitToast("修改成功");
        assertEquals("餐饮", text(info, R.id.activity_personal_information_industry));
        assertEquals(1, StubServer.num(user(VERIFIED).get("industryCategoryId")));

        // A freshly opened screen shows both saved values, read back after the changes.
        PersonalInformationActivity again = openFromMy(home, R.id.fragment_my_head_img, PersonalInformationActivity.class);
        assertEquals("女", text(again, R.id.activity_personal_information_sex));
        assertEquals("餐饮", text(again, R.id.activity_personal_information_industry));
    }

    // ---- J27 settings and static pages ----

    @Test
    public void settingsOpenTheInfoPagesAndCleanTheCache() {
        HomeActivity home = login(VERIFIED);
        MySettingActivity settings = openFromMy(home, R.id.fragment_my_setting_img, MySettingActivity.class);
        // Clean cache and the two join items only show a toast each. The help, disclaimer and
        // about items each open ToolsChildActivity with their own title.
        click(settings, R.id.activity_my_setting_clean_catch);
        assertEquals("清理成功", ShadowToast.getTextOfLatestToast());
        click(settings, R.id.activity_my_setting_join_us);
        assertEquals("加入我们", ShadowToast.getTextOfLatestToast());
        click(settings, R.id.activity_my_setting_join_sdd);
        assertEquals("加盟商多多", ShadowToast.getTextOfLatestToast());

        click(settings, R.id.activity_my_setting_use_help);
        assertEquals("使用帮助", text(next(settings, ToolsChildActivity.class), R.id.title_text));
        click(settings, R.id.activity_my_setting_state);
        assertEquals("免责声明", text(next(settings, ToolsChildActivity.class), R.id.title_text));
        click(settings, R.id.activity_my_setting_about);
        ToolsChildActivity about = next(settings, ToolsChildActivity.class);
        assertEquals("关于我们", text(about, R.id.title_text));
        // The about page shows version 1.0, the same value the feedback form later sends as
        // appVersion.
        assertEquals("当前版本：1.0 for Android", text(about, R.id.item_tool_about_version_code));
        click(settings, R.id.activity_my_setting_user_tickling);
        // Looking up the commit button checks that the last item opened the feedback form.
        view(next(settings, ToolsChildActivity.class), R.id.item_tool_feedback_commit);
    }

    // ---- J28 feedback, §3 items 10 and 17 ----

    @Test
    public void feedbackIsSentAndTheFormCloses() {
        ToolsChildActivity feedback = openFeedback();
        // A text of at least ten characters and a mobile number are sent. The form then closes,
        // and the stub's first feedback row holds the content, the contact and appVersion 1.0.
        type(feedback, R.id.item_tool_feedback_idea_content, "希望能按城市筛选项目的佣金");
        type(feedback, R.id.item_tool_feedback_contact, "13912345678");
        click(feedback, R.id.item_tool_feedback_commit);
        waitToast("感谢您的反馈");
        assertTrue(feedback.isFinishing());
        JsonObject sent = StubServer.table("feedbacks").get(0);
        assertEquals("希望能按城市筛选项目的佣金", StubServer.str(sent.get("content")));
        assertEquals("13912345678", StubServer.str(sent.get("contact")));
        assertEquals("1.0", StubServer.str(sent.get("appVersion")));
    }

    @Test
    public void feedbackNeedsTenCharactersAndAPhoneOrLandlineContact() {
        ToolsChildActivity feedback = openFeedback();
        // Nine characters trip the length rule even though the landline contact is valid.
        type(feedback, R.id.item_tool_feedback_contact, "0755-12345678");
        type(feedback, R.id.item_tool_feedback_idea_content, "一二三四五六七八九");
        click(feedback, R.id.item_tool_feedback_commit);
        assertEquals("内容不低于10个字", ShadowToast.getTextOfLatestToast());

        // Ten characters pass the length rule, but qq12345 fails the contact rule.
        type(feedback, R.id.item_tool_feedback_idea_content, "一二三四五六七八九十");
        type(feedback, R.id.item_tool_feedback_contact, "qq12345");
        click(feedback, R.id.item_tool_feedback_commit);
        assertEquals("填写正确的联系方式", ShadowToast.getTextOfLatestToast());

        // With the same ten characters and the landline back, the form is sent and the landline is
        // stored as the contact.
        type(feedback, R.id.item_tool_feedback_contact, "0755-12345678");
        click(feedback, R.id.item_tool_feedback_commit);
        waitToast("感谢您的反馈");
        assertEquals("0755-12345678", StubServer.str(StubServer.table("feedbacks").get(0).get("contact")));
    }

    @Test
    public void feedbackWithoutNetworkStaysAndSaysSo() {
        ToolsChildActivity feedback = openFeedback();
        // Offline: the failure is shown and the form stays open.
        offline();
        type(feedback, R.id.item_tool_feedback_idea_content, "一二三四五六七八九十");
        type(feedback, R.id.item_tool_feedback_contact, "13912345678");
        click(feedback, R.id.item_tool_feedback_commit);
        failureShown();
        assertFalse(feedback.isFinishing());
    }

    @Test
    public void feedbackAfterTheSessionEndedLeadsToLogin() {
        ToolsChildActivity feedback = openFeedback();
        StubServer.reset(); // the server forgets the session
        type(feedback, R.id.item_tool_feedback_idea_content, "一二三四五六七八九十");
        type(feedback, R.id.item_tool_feedback_contact, "13912345678");
        click(feedback, R.id.item_tool_feedback_commit);
        // The server answers 未登录, which opens LoginActivity and closes the form. No feedback row
        // is stored.
        waitToast("未登录");
        next(feedback, LoginActivity.class);
        assertTrue(feedback.isFinishing());
        assertTrue(StubServer.table("feedbacks").isEmpty());
    }

    // ---- J29 recommended prize ----

    @Test
    public void referralLinkCarriesMyChannelCode() {
        HomeActivity home = login(VERIFIED);
        RecommendedPrizeActivity prize = openFromMy(home, R.id.fragment_my_recommended_prize, RecommendedPrizeActivity.class);
        // the code comes with the reply; until then the link has none, so share again until it is there
        String[] shared = new String[1];
        // Each try opens the share dialog, picks 分享给好友, and reads EXTRA_TEXT from the intent
        // wrapped in the started chooser. The wait ends once that text ends with the channel code
        // C10001.
        waitFor("a link with the code", () -> {
            click(prize, R.id.activity_recommentded_prize_share);
            clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "分享给好友");
            Intent chooser = shadowOf(prize).getNextStartedActivity();
            shared[0] = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
            return shared[0].endsWith("C10001");
        });
        // The full link carries channelParentType=1 and the user's code as channelParentUserCode.
        assertEquals("http://www.api-server.example/user_mobile/web/channel/channel_register.do"
                + "?channelParentType=1&channelParentUserCode=C10001", shared[0]);

        // 复制链接 toasts 链接已复制 and puts the same link text on the clipboard.
        click(prize, R.id.activity_recommentded_prize_share);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "复制链接");
        assertEquals("链接已复制", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) prize.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(shared[0], clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void referralScreenWithoutNetworkEndsTheLoadingAndSaysSo() {
        HomeActivity home = login(VERIFIED);
        // Tab 2 of home holds the my-page buttons clicked here. Going offline before the click
        // makes the referral screen's request fail.
        tab(home, 2);
        offline();
        click(home, R.id.fragment_my_recommended_prize);
        RecommendedPrizeActivity prize = next(home, RecommendedPrizeActivity.class);
        failureShown();
    }

    // ---- J30 collections, §3 item 16 ----

    @Test
    public void collectedHouseAndNewsAreListedAndOpen() {
        HomeActivity home = login(VERIFIED);
        // With nothing collected yet, the collection screen toasts 未找到数据 and shows the no-data
        // layout.
        MyCollectionActivity empty = openFromMy(home, R.id.fragment_my_collection, MyCollectionActivity.class);
        waitToast("未找到数据");
        assertEquals(View.VISIBLE, view(empty, R.id.no_data_layout).getVisibility());

        // collect a hot house of the home page and the first news
        tab(home, 0);
        RentInfoActivity house = openHotHouse(home);
        String houseName = text(house, R.id.title_text);
        click(house, R.id.fragment_houseinfo_collection_btn);
        waitToast("收藏成功");
        click(home, R.id.fhome_news);
        DynamicActivity news = next(home, DynamicActivity.class);
        ListView newsList = view(news, R.id.fn_list);
        // The first news row is opened and liked from its title bar. The wait on
        // dynamicCollections ensures the stub stored the like before the collection screen loads.
        waitFor("news", () -> rowCount(newsList) > 0);
        String newsTitle = rowText(newsList, 0, R.id.item_houselist_sinfo_title);
        clickRow(newsList, 0);
        DynamicDetailsActivity details = next(news, DynamicDetailsActivity.class);
        waitFor("news detail", () -> text(details, R.id.titlebar_text).equals(newsTitle));
        click(details, R.id.titlebar_like);
        waitFor("news collected", () -> !StubServer.table("dynamicCollections").isEmpty());

        // A newly opened collection screen lists the one collected house. Its row passes the house
        // name to the detail under housename.
        MyCollectionActivity collection = openFromMy(home, R.id.fragment_my_collection, MyCollectionActivity.class);
        ListView houses = view(collection, R.id.activity_rent_list_lv);
        waitFor("collected houses", () -> rowCount(houses) == 1);
        assertEquals(houseName, rowText(houses, 0, R.id.item_houselist_sinfo_title));
        clickRow(houses, 0);
        assertEquals(houseName, next(collection, RentInfoActivity.class).getIntent().getStringExtra("housename"));

        // The infomation tab shows the news list and hides the house list, and its row opens the
        // same news detail. tuan_zu then switches back to the houses.
        click(collection, R.id.infomation);
        ListView ads = view(collection, R.id.activity_infomation_list_lv);
        waitFor("collected news", () -> rowCount(ads) == 1);
        assertEquals(View.VISIBLE, ads.getVisibility());
        assertEquals(View.GONE, houses.getVisibility());
        assertEquals(newsTitle, rowText(ads, 0, R.id.item_houselist_sinfo_title));
        clickRow(ads, 0);
        DynamicDetailsActivity again = next(collection, DynamicDetailsActivity.class);
        waitFor("news detail", () -> text(again, R.id.titlebar_text).equals(newsTitle));

        click(collection, R.id.tuan_zu);
        assertEquals(View.VISIBLE, houses.getVisibility());
        assertEquals(View.GONE, ads.getVisibility());
    }

    // ---- J31 / J32 commissions, §3 item 16 ----

    @Test
    public void commissionsShowTotalsAndUnpaidThenPaidRows() {
        // Unpaid commissions total 6000 in yj_1 and paid ones 8000 in yj_2. The list starts with
        // the one unpaid row of 6000, and layout_2 switches it to the one paid row of 8000.
        HomeActivity home = login(VERIFIED);
        MyCommissionActivity commission = openFromMy(home, R.id.fragment_my_yj, MyCommissionActivity.class);
        ListView list = view(commission, R.id.activity_my_commission_lv);
        waitFor("totals", () -> text(commission, R.id.activity_my_commission_yj_2).equals("8000"));
        assertEquals("6000", text(commission, R.id.activity_my_commission_yj_1));
        waitFor("unpaid rows", () -> rowCount(list) == 1);
        assertEquals("刘小姐(13900000002)", rowText(list, 0, R.id.item_commission_name));
        assertEquals("待结佣金：6000元", rowText(list, 0, R.id.item_commission_yj));
        assertEquals("海岸城二期", rowText(list, 0, R.id.item_commission_title));

        click(commission, R.id.activity_my_commission_layout_2);
        // The wait also checks the row's name so that it ends only once the paid rows replaced the
        // unpaid one.
        waitFor("paid rows", () -> rowCount(list) == 1 && rowText(list, 0, R.id.item_commission_name).startsWith("陈先生"));
        assertEquals("已结佣金：8000元", rowText(list, 0, R.id.item_commission_yj));
    }

    @Test
    public void publicCommissionsComeFromMySubChannels() {
        // Public commissions total 0 unpaid and 500 paid.
        HomeActivity home = login(VERIFIED);
        MyPublicCommissionActivity commission = openFromMy(home, R.id.fragment_my_gy, MyPublicCommissionActivity.class);
        ListView list = view(commission, R.id.activity_my_commission_lv);
        waitFor("totals", () -> text(commission, R.id.activity_my_commission_yj_2).equals("500"));
        assertEquals("0", text(commission, R.id.activity_my_commission_yj_1));
        // The unpaid list gets an adapter with no rows, so the test waits for the adapter to
        // appear before counting 0.
        waitFor("the empty unpaid list", () -> list.getAdapter() != null);
        assertEquals(0, rowCount(list));

        click(commission, R.id.activity_my_commission_layout_2);
        // layout_2 switches to the paid list, whose one row carries the 500 total with its house.
        waitFor("paid rows", () -> rowCount(list) == 1);
        assertEquals("赵先生(13900000003)", rowText(list, 0, R.id.item_commission_name));
        assertEquals("已结公佣：500元", rowText(list, 0, R.id.item_commission_yj));
        assertEquals("星河购物中心", rowText(list, 0, R.id.item_commission_title));

        // a refused totals request shows the server's message
        StubServer.reset();
        // After the reset the stub refuses the totals request, and its message 请先登录 is toasted.
        openFromMy(home, R.id.fragment_my_gy, MyPublicCommissionActivity.class);
        waitToast("请先登录");
    }

    @Test
    public void commissionsAndCollectionsWithoutNetworkEndTheLoadingAndSaySo() {
        // Offline from the my tab: commissions, public commissions and collections each open, and
        // each reports the failure.
        HomeActivity home = login(VERIFIED);
        tab(home, 2);
        offline();
        click(home, R.id.fragment_my_yj);
        MyCommissionActivity commission = next(home, MyCommissionActivity.class);
        failureShown();

        click(home, R.id.fragment_my_gy);
        MyPublicCommissionActivity publicCommission = next(home, MyPublicCommissionActivity.class);
        failureShown();

        click(home, R.id.fragment_my_collection);
        MyCollectionActivity collection = next(home, MyCollectionActivity.class);
        failureShown();
    }

    // ---- helpers ----

    private static ToolsChildActivity openFeedback() {
        // Logs in, opens settings from the my page and taps the feedback item, returning the
        // feedback screen it started.
        HomeActivity home = login(VERIFIED);
        MySettingActivity settings = openFromMy(home, R.id.fragment_my_setting_img, MySettingActivity.class);
        click(settings, R.id.activity_my_setting_user_tickling);
        return next(settings, ToolsChildActivity.class);
    }
}
