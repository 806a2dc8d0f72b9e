/*
 * Robolectric tests that drive the forum, rent-activity and house-showing screens end to end
 * against StubServer tables. Each test logs in, or starts a screen with a built intent, then moves
 * on by clicks and row taps. Because loads are asynchronous, it waits for views, toasts or dialogs
 * before asserting on them, and sometimes on the server tables too. The private helpers chain into
 * one path that later tests reuse: openEvents reaches the list, openForum opens a detail, and
 * signUpForForum fills the form and returns the success page. Tests change stub rows or switch the
 * stub offline in place, then check how the screens react.
 */
package dorledex.com.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import dorledex.com.channel.control.activity.BBSApplyActivity;
import dorledex.com.channel.control.activity.BBSApplySuccessActivity;
import dorledex.com.channel.control.activity.BBSInfoActivity;
import dorledex.com.channel.control.activity.BBSandAActivity;
import dorledex.com.channel.control.activity.MyBBSandAActivity;
import dorledex.com.channel.control.activity.ProjectApplyActivity;
import dorledex.com.channel.control.activity.ProjectApplySuccessActivity;
import dorledex.com.channel.control.activity.WatchHouseGroupActivity;
import dorledex.com.channel.control.activity.WatchSignUpActivity;
import dorledex.com.channel.entity.HouseShowings;
import dorledex.com.sddc.R;
import server.StubServer;

/** Forums, rent activities and house showings: lists, details, sign-ups with SMS codes, my activities. */
public class EventsTest extends AppCase {
    /**
     * Titles must equal the seeded rows' title text exactly, because rowOf matches them with
     * String.equals against each row's iba_title; ENDED_FORUM is a forum whose button already
     * reads "已结束".
     */
    private static final String FORUM = "商业地产渠道峰会", ENDED_FORUM = "餐饮品牌拓展沙龙";
    private static final String ACTIVITY = "星河购物中心团租推介会", SHOWING = "星河购物中心考察团";
    /**
     * Every sign-up form uses this number, and smsCode(PHONE) reads the code the stub issued for
     * it, so "获取验证码" has to be pressed with it before the code is typed.
     */
    private static final String PHONE = "13900000009";

    @Test
    public void forumTabListsForumsAndActivitiesButNoShowingsAndEndedForumsCannotBeJoined() {
        BBSandAActivity screen = openEvents();
        ListView forums = view(screen, R.id.aba_forum);
        assertEquals(View.VISIBLE, forums.getVisibility());
        // The forum tab mixes forums and activities, four seeded rows in all; rowOf returning -1
        // for SHOWING proves showings are kept out of this tab.
        assertEquals(4, rowCount(forums));
        assertEquals(-1, rowOf(forums, SHOWING));
        View live = row(forums, rowOf(forums, FORUM));
        assertEquals("深圳市福田区会展中心", text(live, R.id.iba_address));
        assertEquals("介绍：行业专家解读渠道合作新模式。", text(live, R.id.iba_description));
        assertEquals("王总", text(live, R.id.iba_people));
        assertEquals("立即报名", text(live, R.id.iba_submit));
        View ended = row(forums, rowOf(forums, ENDED_FORUM));
        assertEquals("已结束", text(ended, R.id.iba_submit));
        // No listener on the ended row's button means tapping it does nothing; the detail screen
        // below must keep the same rule.
        assertFalse(ended.findViewById(R.id.iba_submit).hasOnClickListeners());

        BBSInfoActivity detail = openForum(screen, ENDED_FORUM);
        assertEquals("已结束", text(detail, R.id.abi_submit_jump));
        assertFalse(view(detail, R.id.abi_submit_jump).hasOnClickListeners());
        assertEquals("海岸置业", text(detail, R.id.abi_organizers));
    }

    @Test
    public void activityAndShowingTabsLoadOnPullAndPageByTen() {
        // Ten copies of activity 1 (ids 10 to 19) plus the two seeded activities make 12 rows, so
        // with pages of ten the first pull shows 10 and scrolling to the end adds the last 2.
        for (int i = 0; i < 10; i++) {
            // deepCopy keeps the seeded row unchanged while each copy gets its own id and title.
            JsonObject a = StubServer.find("activities", "activityId", 1).deepCopy();
            a.addProperty("activityId", 10 + i);
            a.addProperty("title", "团租推介会" + i);
            StubServer.table("activities").add(a);
        }
        BBSandAActivity screen = openEvents();
        click(screen, R.id.aba_activity_jump);
        ListView activities = view(screen, R.id.aba_activity);
        assertEquals(View.VISIBLE, activities.getVisibility());
        assertEquals(View.GONE, view(screen, R.id.aba_forum).getVisibility());
        // The activity tab starts empty; nothing is requested until the list is pulled.
        assertEquals(0, rowCount(activities));
        pull(activities);
        waitFor("first page of activities", () -> rowCount(activities) == 10);
        assertEquals("海岸城二期开放日", rowText(activities, 0, R.id.iba_title));
        // Renaming activity 2, which is row 0, after the first page is shown proves that a second
        // pull replaces the rows instead of keeping the stale ones.
        StubServer.find("activities", "activityId", 2).addProperty("title", "海岸城二期开放日（改期）");
        pull(activities);
        waitFor("refreshed rows on screen",
                () -> rowText(activities, 0, R.id.iba_title).equals("海岸城二期开放日（改期）"));
        scrollToEnd(activities);
        waitFor("second page of activities", () -> rowCount(activities) == 12);
        // A second scroll past the last, short page must not load again or duplicate rows, so the
        // count stays 12.
        scrollToEnd(activities);
        assertEquals(12, rowCount(activities));
        assertTrue(rowOf(activities, ACTIVITY) >= 0);

        click(screen, R.id.aba_watch_jump);
        ListView showings = view(screen, R.id.aba_watch);
        assertEquals(0, rowCount(showings));
        pull(showings);
        waitFor("house showings", () -> rowCount(showings) == 1);
        assertEquals(SHOWING, rowText(showings, 0, R.id.iba_title));
        assertEquals("介绍：报名即送精美礼品", rowText(showings, 0, R.id.iba_description));
    }

    @Test
    public void aPullThatFailsEndsWithTheErrorAndTheNextPullLoads() {
        BBSandAActivity screen = openEvents();
        click(screen, R.id.aba_activity_jump);
        ListView activities = view(screen, R.id.aba_activity);
        // The failed pull has to end with the timeout toast and stop refreshing; otherwise the
        // second pull, made once the stub is back online, could not load the two seeded
        // activities.
        offline();
        pull(activities);
        latestToast("网络连接超时，请重试");
        StubServer.offline(false);
        pull(activities);
        waitFor("activities after the second pull", () -> rowCount(activities) == 2);
    }

    @Test
    public void forumDetailThatFailsToLoadOrIsGoneHidesTheLoaderAndTellsTheUser() {
        BBSandAActivity list = openEvents();
        // Going offline only after the list has loaded makes just the detail request fail; the
        // loading dialog must close once the toast appears.
        offline();
        ListView forums = view(list, R.id.aba_forum);
        clickRow(forums, rowOf(forums, FORUM));
        next(list, BBSInfoActivity.class);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        waitToast("网络连接超时，请重试");
        assertFalse(loading.isShowing());

        StubServer.offline(false);
        // Forum 1 is the FORUM row still shown in the list; removing it from the stub makes the
        // online detail request find nothing, which yields "论坛不存在" and a closed dialog.
        StubServer.table("forums").remove(StubServer.find("forums", "forumsId", 1));
        clickRow(forums, rowOf(forums, FORUM));
        next(list, BBSInfoActivity.class);
        Dialog removed = ShadowDialog.getLatestDialog();
        waitToast("论坛不存在");
        assertFalse(removed.isShowing());
    }

    @Test
    public void anActivityThatStartedWhileTheListWasOpenIsNotSignedUpFromItsButton() {
        Activity home = login(VERIFIED);
        // The activity starts 5 stub-time units from now, so the list, fetched before that, still
        // offers "立即报名". After the start has passed, tapping the button opens the detail, which
        // re-reads the activity, shows "已结束" and must not go on to the form.
        long start = StubServer.now() + 5;
        StubServer.find("activities", "activityId", 1).addProperty("activityTime", start);
        click(home, R.id.fhome_activity);
        BBSandAActivity list = next(home, BBSandAActivity.class);
        ListView forums = view(list, R.id.aba_forum);
        waitFor("forum list", () -> rowCount(forums) > 0);
        View row = row(forums, rowOf(forums, ACTIVITY));
        assertEquals("立即报名", text(row, R.id.iba_submit));
        waitFor("the activity to start", () -> StubServer.now() > start);
        row.findViewById(R.id.iba_submit).performClick();
        BBSInfoActivity detail = next(list, BBSInfoActivity.class);
        waitFor("activity detail", () -> text(detail, R.id.ari_submit_jump).equals("已结束"));
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void forumDetailSignUpWithSmsCodeShowsTheSuccessPage() {
        BBSInfoActivity detail = openForum(openEvents(), FORUM);
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor("loading dialog to close", () -> !loading.isShowing());
        assertEquals("星河地产", text(detail, R.id.abi_organizers));
        assertEquals("深圳市福田区会展中心", text(detail, R.id.abi_address));
        assertEquals("200人", text(detail, R.id.abi_scale));
        // abi_guests is a container of guest rows; child 0 is the first guest.
        assertEquals("王总", text(((ViewGroup) view(detail, R.id.abi_guests)).getChildAt(0), R.id.ibg_name));
        assertTrue(view(detail, R.id.abi_submit_jump).hasOnClickListeners());

        BBSApplySuccessActivity success = signUpForForum(detail);
        // The success page echoes what signUpForForum entered: 3 people, the name, the industry
        // picked from the dialog, the brand, and the forum's address.
        assertEquals("3", text(success, R.id.apply_num));
        assertEquals("李四", text(success, R.id.apply_name));
        assertEquals("餐饮美食", text(success, R.id.text_industry));
        assertEquals("茶语时光", text(success, R.id.text_brand));
        assertEquals("深圳市福田区会展中心", text(success, R.id.text_bbs_apply_address));
        // Exactly one stored sign-up proves the submit reached the server once.
        assertEquals(1, StubServer.table("forumSignups").size());
    }

    @Test
    public void myActivitiesOpenFromTheSuccessPageAndLeadBackToTheSignedUpForum() {
        BBSApplySuccessActivity success = signUpForForum(openForum(openEvents(), FORUM));
        click(success, R.id.abi_submit_jump);
        MyBBSandAActivity mine = next(success, MyBBSandAActivity.class);
        next(success, BBSandAActivity.class); // started first, so it lies below my activities
        ListView rows = view(mine, R.id.amb_list);
        // The adapter stays null until my activities load, so it is checked before the count; the
        // single entry is the forum just signed up for, and its toString gives the title.
        waitFor("my activities", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        assertEquals(FORUM, rows.getAdapter().getItem(0).toString());

        clickRow(rows, 0);
        BBSInfoActivity again = next(mine, BBSInfoActivity.class);
        waitFor("forum detail", () -> view(again, R.id.abi_submit_jump).hasOnClickListeners());
        click(again, R.id.abi_submit_jump);
        // Signing up a second time for the same forum ends in the repeat-sign-up toast instead of
        // a form.
        waitToast("您已报名,请不要重复报名");
    }

    @Test
    public void activitySignUpFromTheListButtonShowsTheSuccessPageAndThenSignedUp() {
        BBSandAActivity list = openEvents();
        ListView forums = view(list, R.id.aba_forum);
        row(forums, rowOf(forums, ACTIVITY)).findViewById(R.id.iba_submit).performClick();
        BBSInfoActivity detail = next(list, BBSInfoActivity.class);
        // "立即报名" opens the detail with jumpmode, which presses its sign-up button at once.
        ProjectApplyActivity form = next(detail, ProjectApplyActivity.class);
        // The detail keeps the activity's fields even though jumpmode has already opened the form
        // over it.
        assertEquals(ACTIVITY, text(detail, R.id.ari_title));
        assertEquals("100人", text(detail, R.id.ari_count));
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor("loading dialog to close", () -> !loading.isShowing());
        assertEquals(ACTIVITY, text(form, R.id.project_title));
        assertEquals("深圳市福田区星河路1号", text(form, R.id.text_project_address));

        type(form, R.id.pro_apply_name, "李四");
        type(form, R.id.pro_apply_num, "2");
        type(form, R.id.pro_apply_phonenum, PHONE);
        // The code is requested before it is typed, since smsCode has nothing to return until the
        // stub has sent one.
        press(form, "获取验证码");
        type(form, R.id.pro_apply_verification_code, smsCode(PHONE));
        press(form, "立即报名");
        ProjectApplySuccessActivity success = next(form, ProjectApplySuccessActivity.class);
        waitToast("报名成功");
        assertEquals(ACTIVITY, text(success, R.id.text_project_title));
        assertEquals("李四", text(success, R.id.text_project_name));
        assertEquals("2", text(success, R.id.text_project_num));
        // The time text depends on when the test runs, so only its presence is checked.
        assertTrue(text(success, R.id.text_project_time).length() > 0);

        click(success, R.id.abi_submit_jump);
        BBSandAActivity back = next(success, BBSandAActivity.class);
        ListView rows = view(back, R.id.aba_forum);
        waitFor("forum list", () -> rowOf(rows, ACTIVITY) >= 0);
        clickRow(rows, rowOf(rows, ACTIVITY));
        BBSInfoActivity signedUp = next(back, BBSInfoActivity.class);
        // Reopened after sign-up, the detail shows "已报名" and its button has no listener.
        waitFor("activity detail", () -> text(signedUp, R.id.ari_submit_jump).equals("已报名"));
        assertFalse(view(signedUp, R.id.ari_submit_jump).hasOnClickListeners());
    }

    @Test
    public void houseShowingFromMyActivitiesTellsAlreadyAppliedChecksTheFormAndSignsUp() {
        // An earlier apply row for showing 1 by user 1 makes the showing appear in my activities
        // beside the forum (2 entries) and makes its apply button answer "已经报名".
        JsonObject applied = new JsonObject();
        applied.addProperty("houseShowingsId", 1);
        applied.addProperty("userId", 1);
        applied.addProperty("addTime", StubServer.now());
        StubServer.table("showingApplies").add(applied); // a showing the user applied for before
        BBSApplySuccessActivity success = signUpForForum(openForum(openEvents(), FORUM));
        click(success, R.id.abi_submit_jump);
        MyBBSandAActivity mine = next(success, MyBBSandAActivity.class);
        ListView rows = view(mine, R.id.amb_list);
        waitFor("my activities", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        // The order of the two entries is not fixed, so the showing's position is found by its
        // title.
        int showing = rows.getAdapter().getItem(0).toString().equals(SHOWING) ? 0 : 1;
        assertEquals(SHOWING, rows.getAdapter().getItem(showing).toString());

        clickRow(rows, showing);
        WatchHouseGroupActivity group = next(mine, WatchHouseGroupActivity.class);
        waitFor("showing detail", () -> text(group, R.id.activity_watch_house_group_title).length() > 0);
        assertEquals("星河购物中心考察团", text(group, R.id.activity_watch_house_group_title));
        assertEquals("待定", text(group, R.id.activity_watch_house_group_price_1));
        assertEquals("状态：意向登记", text(group, R.id.item_houselist_sinfo_zszt));
        click(group, R.id.activity_watch_house_group_apply_btn);
        waitToast("已经报名");

        // With no apply rows left, the detail shows "0人" and the apply button opens the form
        // instead of the toast.
        StubServer.table("showingApplies").clear(); // the organiser dropped that sign-up
        clickRow(rows, showing);
        WatchHouseGroupActivity open = next(mine, WatchHouseGroupActivity.class);
        waitFor("showing detail", () -> text(open, R.id.activity_watch_house_group_apply_number).equals("0人"));
        click(open, R.id.activity_watch_house_group_apply_btn);
        WatchSignUpActivity form = next(open, WatchSignUpActivity.class);
        type(form, R.id.activity_watch_signup_name, "李四");
        // A count of 0 is rejected with the same prompt as an empty count.
        type(form, R.id.activity_watch_signup_apply_num, "0");
        click(form, R.id.activity_watch_signup_apply_btn);
        waitToast("请输入报名人数");
        type(form, R.id.activity_watch_signup_apply_num, "2");
        // "12345" is too short to pass the phone check.
        type(form, R.id.activity_watch_signup_telephone, "12345");
        click(form, R.id.activity_watch_signup_apply_btn);
        waitToast("请输入正确手机号码");
        type(form, R.id.activity_watch_signup_telephone, PHONE);
        click(form, R.id.activity_watch_signup_auth_code_btn);
        type(form, R.id.activity_watch_signup_auth_code, smsCode(PHONE));
        click(form, R.id.activity_watch_signup_apply_btn);
        waitToast("报名成功");
        assertTrue(form.isFinishing());
        assertTrue(open.isFinishing());
        // Success closes both the form and the detail beneath it, and applyPeopleQty on the
        // showing rises to the 2 people typed in.
        assertEquals(2, StubServer.num(StubServer.find("houseShowings", "houseShowingsId", 1).get("applyPeopleQty")));
    }

    @Test
    public void showingDetailTellsAFailedRequestAndShowsAPriceItCannotReadAsToBeSet() {
        offline();
        // The showing screen is started directly with the intent that showing() builds, so its
        // request is the first to fail while offline.
        start(WatchHouseGroupActivity.class, showing(WatchHouseGroupActivity.class));
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        waitToast("网络连接超时，请重试");
        assertFalse(loading.isShowing());

        StubServer.offline(false);
        // An empty price string cannot be read as a number; the detail shows "待定" for it.
        StubServer.find("houseShowings", "houseShowingsId", 1).addProperty("price", "");
        WatchHouseGroupActivity group = start(WatchHouseGroupActivity.class, showing(WatchHouseGroupActivity.class));
        waitFor("showing detail", () -> text(group, R.id.activity_watch_house_group_title).length() > 0);
        assertEquals("待定", text(group, R.id.activity_watch_house_group_price_1));
        assertEquals("075512345678", text(group, R.id.activity_watch_house_group_telephone));
    }

    @Test
    public void signUpFormsThatFailToSendHideTheLoaderAndTellTheUser() {
        offline();
        // Sending the SMS code while offline must close the "sending" dialog when the timeout
        // toast shows; the activity form and the forum form below are checked the same way.
        WatchSignUpActivity showingForm = start(WatchSignUpActivity.class, showing(WatchSignUpActivity.class));
        type(showingForm, R.id.activity_watch_signup_telephone, PHONE);
        click(showingForm, R.id.activity_watch_signup_auth_code_btn);
        Dialog sending = ShadowDialog.getLatestDialog();
        assertTrue(sending.isShowing());
        latestToast("网络连接超时，请重试");
        assertFalse(sending.isShowing());

        StubServer.offline(false);
        BBSandAActivity list = openEvents();
        ListView forums = view(list, R.id.aba_forum);
        row(forums, rowOf(forums, ACTIVITY)).findViewById(R.id.iba_submit).performClick();
        BBSInfoActivity detail = next(list, BBSInfoActivity.class);
        ProjectApplyActivity form = next(detail, ProjectApplyActivity.class);
        type(form, R.id.pro_apply_phonenum, PHONE);
        // The stub goes offline only after the detail and form have loaded, so only the code
        // request fails.
        offline();
        press(form, "获取验证码");
        Dialog small = ShadowDialog.getLatestDialog();
        assertTrue(small.isShowing());
        latestToast("网络连接超时，请重试");
        assertFalse(small.isShowing());

        StubServer.offline(false);
        BBSInfoActivity forum = openForum(openEvents(), FORUM);
        click(forum, R.id.abi_submit_jump);
        BBSApplyActivity forumForm = next(forum, BBSApplyActivity.class);
        type(forumForm, R.id.abapply_phonenum, PHONE);
        offline();
        press(forumForm, "获取验证码");
        Dialog forumSending = ShadowDialog.getLatestDialog();
        assertTrue(forumSending.isShowing());
        latestToast("网络连接超时，请重试");
        assertFalse(forumSending.isShowing());
    }

    @Test
    public void forumAndActivityFormsCheckTheirFieldsAndTheCode() {
        BBSandAActivity list = openEvents();
        BBSInfoActivity detail = openForum(list, FORUM);
        click(detail, R.id.abi_submit_jump);
        BBSApplyActivity forum = next(detail, BBSApplyActivity.class);
        // With no phone number entered, requesting a code only prompts for one.
        press(forum, "获取验证码");
        waitToast("请填写您的手机号");
        type(forum, R.id.abapply_name, "李四");
        type(forum, R.id.abapply_num, "3");
        type(forum, R.id.abapply_phonenum, PHONE);
        // The form checks the brand before the code; once the brand is filled in, "0000" is
        // refused as a wrong code and no sign-up is stored.
        type(forum, R.id.abapply_verification_code, "0000");
        press(forum, "立即报名");
        waitToast("请填写您的品牌名称");
        type(forum, R.id.abapply_brand, "茶语时光");
        press(forum, "立即报名");
        waitToast("验证码错误");
        assertTrue(StubServer.table("forumSignups").isEmpty());

        ListView forums = view(list, R.id.aba_forum);
        row(forums, rowOf(forums, ACTIVITY)).findViewById(R.id.iba_submit).performClick();
        BBSInfoActivity activity = next(list, BBSInfoActivity.class);
        ProjectApplyActivity project = next(activity, ProjectApplyActivity.class);
        type(project, R.id.pro_apply_name, "李四");
        // The activity form checks the count before its other fields, so a name alone is refused
        // with the count prompt.
        press(project, "立即报名");
        waitToast("请输入报名人数");
    }

    // ---- helpers ----

    /** Logs in the verified user and opens 论坛活动 from the home page; the forum tab loads at once. */
    private static BBSandAActivity openEvents() {
        Activity home = login(VERIFIED);
        click(home, R.id.fhome_activity);
        BBSandAActivity screen = next(home, BBSandAActivity.class);
        ListView forums = view(screen, R.id.aba_forum);
        // The forum tab loads on opening, unlike the other tabs, so waiting for its rows is enough
        // for callers to find titles.
        waitFor("forum list", () -> rowCount(forums) > 0);
        return screen;
    }

    /** Taps the forum row with that title and waits for its detail (the sign-up button is wired then). */
    private static BBSInfoActivity openForum(BBSandAActivity list, String title) {
        ListView forums = view(list, R.id.aba_forum);
        clickRow(forums, rowOf(forums, title));
        BBSInfoActivity detail = next(list, BBSInfoActivity.class);
        // Organizer text appearing marks the detail as loaded, and at that point the sign-up
        // button has its listener.
        waitFor("forum detail", () -> text(detail, R.id.abi_organizers).length() > 0);
        return detail;
    }

    /** Signs up on the forum detail: the form with type 餐饮美食 from the picker, an SMS code, submit. */
    private static BBSApplySuccessActivity signUpForForum(BBSInfoActivity detail) {
        click(detail, R.id.abi_submit_jump);
        BBSApplyActivity form = next(detail, BBSApplyActivity.class);
        assertEquals(FORUM, text(form, R.id.abapply_title));
        type(form, R.id.abapply_name, "李四");
        type(form, R.id.abapply_num, "3");
        // The industry picker is a dialog, so the option is clicked by its text inside the dialog
        // window instead of the activity.
        click(form, R.id.abapply_typechose);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "餐饮美食");
        assertEquals("餐饮美食", text(form, R.id.abapply_typetext));
        type(form, R.id.abapply_brand, "茶语时光");
        type(form, R.id.abapply_phonenum, PHONE);
        press(form, "获取验证码");
        // The code is typed only after the press, because smsCode reads what that request
        // produced.
        type(form, R.id.abapply_verification_code, smsCode(PHONE));
        press(form, "立即报名");
        return next(form, BBSApplySuccessActivity.class);
    }

    /** The intent that opens {@code screen} for the seed's house showing 1, as its list rows do. */
    private static Intent showing(Class<? extends Activity> screen) {
        // Only the id is set; the screens fetch the rest of showing 1 from the stub by that id.
        HouseShowings showings = new HouseShowings();
        showings.setHouseShowingsId(1);
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("house", showings);
    }

    /** Pulls a list down from its top, as a user does to refresh it. */
    private static void pull(ListView list) {
        // A down at y=10 and an up at y=400 300 ms later make a 390 px downward drag from the top.
        // Idling the main looper afterwards runs the refresh work that the gesture posted.
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 10, 400, 0);
        list.dispatchTouchEvent(down);
        list.dispatchTouchEvent(up);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The position of the row showing that title, or -1. */
    private static int rowOf(ListView list, String title) {
        // rowCount is read on each pass, and comparing through title.equals copes with rows that
        // have no title text.
        for (int i = 0; i < rowCount(list); i++)
            if (title.equals(rowText(list, i, R.id.iba_title)))
                return i;
        return -1;
    }

    /** Taps the control of the screen that shows {@code text}. */
    private static void press(Activity screen, String text) {
        // Searching the whole window by text reaches buttons whose ids the test does not use.
        clickText(screen.getWindow().getDecorView(), text);
    }
}
