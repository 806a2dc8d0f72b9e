package dorledex.com.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import dorledex.com.channel.control.activity.IWillAskQuestionsActivity;
import dorledex.com.channel.control.activity.IWillAskQuestionsActivity2;
import dorledex.com.channel.control.activity.MyAskHomekActivity;
import dorledex.com.channel.control.activity.QAInfoActivity;
import dorledex.com.channel.control.activity.QuestionAnswerActivity;
import dorledex.com.sddc.R;
import server.StubServer;

/**
 * Q&A jobs J48 (ask a question in 2 steps) and J49 (my Q&A home), jobs.md §3 items 9 and 10. Seed: 张经理
 * (13800000001) asked question 2 and answered question 1 of 李顾问; tags 招商 佣金 团租 选址 开店.
 */
public class AskTest extends AppCase {
    /**
     * Seed contents: Q1 is question 1, which 张经理 answered, and Q2 is question 2, which 张经理 asked.
     */
    private static final String Q1 = "团租客户报备后多久能收到佣金？", Q2 = "餐饮品牌选址最看重哪些指标？";

    // ---- J48 ask ----

    @Test
    public void askingInTwoStepsPublishesTheQuestionWithItsTag() {
        ActivityController<QuestionAnswerActivity> qa = qaHome(VERIFIED);
        click(qa.get(), R.id.activity_question_answer_to_ask);
        IWillAskQuestionsActivity step1 = next(qa.get(), IWillAskQuestionsActivity.class);
        type(step1, R.id.activity_i_will_ask_questions_input, "写字楼团租怎么报价？");
        click(step1, R.id.activity_i_will_ask_questions_next);
        // Step 1 starts step 2 for a result, so the test takes that intent to check the request
        // code (250) and builds step 2 from it by hand.
        ShadowActivity.IntentForResult forResult = shadowOf(step1).getNextStartedActivityForResult();
        assertEquals(250, forResult.requestCode);
        IWillAskQuestionsActivity2 step2 = start(IWillAskQuestionsActivity2.class, forResult.intent);
        ViewGroup serverTags = view(step2, R.id.activity_i_will_ask_questions_tag_2);
        ViewGroup chosen = view(step2, R.id.activity_i_will_ask_questions_tag_1);
        // The server hands out the five seed tags, and the chosen bar starts with only the
        // placeholder that counts free places.
        waitFor("tags", () -> serverTags.getChildCount() == 5);
        assertEquals(List.of("可添加3个"), titles(chosen));

        // Typing "团" narrows the server tags to the one containing it. Tapping that tag puts it in
        // front of the placeholder, which drops from 3 to 2.
        type(step2, R.id.activity_i_will_ask_questions_edit_search, "团");
        waitFor("filtered tags", () -> titles(serverTags).equals(List.of("团租")));
        serverTags.getChildAt(0).performClick();
        assertEquals(List.of("团租", "可添加2个"), titles(chosen));

        click(step2, R.id.activity_i_will_ask_questions_publish_btn);
        waitToast("提问成功");
        assertTrue(step2.isFinishing());
        // Robolectric does not carry a result between two separately built screens, so the result
        // code step 2 set is fed to step 1 by hand, and step 1 then finishes as well.
        assertEquals(250, shadowOf(step2).getResultCode());
        shadowOf(step1).receiveResult(forResult.intent, 250, new Intent());
        assertTrue(step1.isFinishing());

        ListView list = view(qa.get(), R.id.fqa_list);
        // Pausing and resuming the Q&A screen refetches its first page, where the new question is
        // expected as row 0.
        qa.pause().resume();
        waitFor("new question listed", () -> rowText(list, 0, R.id.iqa_content).equals("写字楼团租怎么报价？"));
        assertEquals("团租", rowText(list, 0, R.id.iqa_tag1));
    }

    @Test
    public void askingNeedsFiveCharactersAndTakesAtMostThreeDistinctTags() {
        ActivityController<QuestionAnswerActivity> qa = qaHome(VERIFIED);
        click(qa.get(), R.id.activity_question_answer_to_ask);
        IWillAskQuestionsActivity step1 = next(qa.get(), IWillAskQuestionsActivity.class);
        // Only four characters sit between the spaces, so the text is too short and no screen
        // starts. This shows the padding does not count towards the five.
        type(step1, R.id.activity_i_will_ask_questions_input, "  房租多少  ");
        click(step1, R.id.activity_i_will_ask_questions_next);
        assertEquals("请至少输入5个字，保证问题完整", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(step1).getNextStartedActivity());

        // Six characters, which passes the check.
        type(step1, R.id.activity_i_will_ask_questions_input, "房租多少钱？");
        click(step1, R.id.activity_i_will_ask_questions_next);
        IWillAskQuestionsActivity2 step2 = next(step1, IWillAskQuestionsActivity2.class);
        ViewGroup serverTags = view(step2, R.id.activity_i_will_ask_questions_tag_2);
        ViewGroup chosen = view(step2, R.id.activity_i_will_ask_questions_tag_1);
        waitFor("tags", () -> serverTags.getChildCount() == 5);
        for (String tag : new String[]{"招商", "佣金", "团租"})
            tagView(serverTags, tag).performClick();
        // Each tapped tag goes to the front, so three taps give the reverse order, and with three
        // chosen the placeholder is gone.
        assertEquals(List.of("团租", "佣金", "招商"), titles(chosen));
        // A fourth tag is refused with a toast, and the bar keeps its three.
        tagView(serverTags, "选址").performClick();
        assertEquals("最多可选择3个标签", ShadowToast.getTextOfLatestToast());
        assertEquals(3, chosen.getChildCount());

        // Tapping a chosen tag removes it, and the placeholder returns with one place free.
        // Tapping the already chosen 团租 again adds no second copy.
        tagView(chosen, "佣金").performClick();
        assertEquals(List.of("团租", "招商", "可添加1个"), titles(chosen));
        tagView(serverTags, "团租").performClick();
        assertEquals(List.of("团租", "招商", "可添加1个"), titles(chosen));

        click(step2, R.id.activity_i_will_ask_questions_publish_btn);
        waitToast("提问成功");
        // The new question is expected under id 3, after seed questions 1 and 2. Its tags are
        // stored in the bar's order.
        JsonObject stored = question(3);
        assertEquals("房租多少钱？", StubServer.str(stored.get("content")));
        assertEquals("[\"团租\",\"招商\"]", stored.get("tagList").toString());
    }

    @Test
    public void refusedOrFailedRequestsOfTheSecondStepEndTheLoaderAndOfferTheTypedTag() {
        // cleanState leaves the app logged out, so publishing is refused with "请先登录", and the
        // loader opened for it must close.
        IWillAskQuestionsActivity2 step2 = start(IWillAskQuestionsActivity2.class,
                new Intent().putExtra("content", "写字楼团租怎么报价？"));
        ViewGroup serverTags = view(step2, R.id.activity_i_will_ask_questions_tag_2);
        waitFor("tags", () -> serverTags.getChildCount() == 5);
        click(step2, R.id.activity_i_will_ask_questions_publish_btn);
        Dialog loading = ShadowDialog.getLatestDialog();
        latestToast("请先登录");
        assertFalse(loading.isShowing());

        // With the server offline, the search for the typed text fails, and the typed text is
        // offered as the only tag.
        offline();
        type(step2, R.id.activity_i_will_ask_questions_edit_search, "写字楼");
        latestToast("网络连接超时，请重试");
        assertEquals(List.of("写字楼"), titles(serverTags));
        click(step2, R.id.activity_i_will_ask_questions_publish_btn);
        latestToast("网络连接超时，请重试");
        assertFalse(loading.isShowing());
    }

    // ---- J49 my Q&A home ----

    @Test
    public void myQAHomeShowsCountsAndTheThreeTabs() {
        // The waiting tab shows a question by user 3, listed under that user's phone number.
        addQuestion(3, 3, "商铺转租要注意什么？");
        // These counts are above the display caps: 150 unread shows as "99+" and 1200 total shows
        // as "999+".
        question(2).addProperty("newAnswerQty", 150);
        question(2).addProperty("totalAnswerQty", 1200);
        // Marking 张经理's only answer as best gives 1 accepted out of 1 answer, shown as a rate of
        // 100%.
        StubServer.find("answers", "answerId", 1).addProperty("isGoodsAnswer", 1);
        ActivityController<QuestionAnswerActivity> qa = qaHome(VERIFIED);
        click(qa.get(), R.id.fd_headimg);
        MyAskHomekActivity my = next(qa.get(), MyAskHomekActivity.class);
        // Each count is shown as the number, a line break, then its label.
        waitFor("counts", () -> text(my, R.id.activity_my_ask_home_questions_num).equals("1\n问题"));
        assertEquals("张经理", text(my, R.id.activity_my_ask_home_user_name));
        assertEquals("1\n回答", text(my, R.id.activity_my_ask_home_ask_num));
        assertEquals("1\n等我答", text(my, R.id.activity_my_ask_home_wait_answers_num));
        ListView list = view(my, R.id.activity_my_ask_home_lv);
        waitFor("my questions", () -> rowCount(list) == 1);
        assertEquals(Q2, rowText(list, 0, R.id.item_my_ask_home_content));
        assertEquals("99+", rowText(list, 0, R.id.item_my_ask_home_unread_messages));
        assertEquals("999+", rowText(list, 0, R.id.item_my_ask_home_msgcount));

        // Tapping a count switches the list to that tab. The answers tab shows the answered
        // question with the answer text under it.
        click(my, R.id.activity_my_ask_home_ask_num);
        waitFor("my answers", () -> rowCount(list) == 1 && rowText(list, 0, R.id.item_my_ask_home_content).equals(Q1));
        assertEquals("签约后项目确认，一般一个月内结佣。", rowText(list, 0, R.id.item_my_ask_home_review));
        assertEquals(View.VISIBLE, view(my, R.id.activity_my_ask_home_accept_layout).getVisibility());
        assertEquals(" 1 ", text(my, R.id.activity_my_ask_home_accept));
        assertEquals(" 100%", text(my, R.id.activity_my_ask_home_accept_rate));
        clickRow(list, 0);
        QAInfoActivity info = next(my, QAInfoActivity.class);
        waitFor("detail", () -> text(info, R.id.iqa_content).equals(Q1));

        click(my, R.id.activity_my_ask_home_wait_answers_num);
        waitFor("waiting for me", () -> rowText(list, 0, R.id.item_my_ask_home_content).equals("商铺转租要注意什么？"));
        // The accept strip shows only on the answers tab, and the asker's header shows only in
        // rows of the waiting tab.
        assertEquals(View.GONE, view(my, R.id.activity_my_ask_home_accept_layout).getVisibility());
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.item_my_ask_home_head_layout).getVisibility());
        assertEquals("13800000003", rowText(list, 0, R.id.item_my_ask_home_name));
    }

    @Test
    public void myQuestionsLoadTheNextPageOfTen() {
        // Twelve added questions plus seed question 2 give user 1 thirteen questions, so a page of
        // 10 leaves 3 for page 2.
        for (int i = 3; i <= 14; i++)
            addQuestion(i, 1, "我的问题" + i);
        ActivityController<QuestionAnswerActivity> qa = qaHome(VERIFIED);
        click(qa.get(), R.id.fd_headimg);
        ListView list = view(next(qa.get(), MyAskHomekActivity.class), R.id.activity_my_ask_home_lv);
        waitFor("page 1", () -> rowCount(list) == 10);
        // loadMore is repeated on each poll, so a scroll that comes before the list is ready to
        // load more is tried again.
        waitFor("page 2", () -> {
            loadMore(list);
            return rowCount(list) == 13;
        });
        List<String> contents = new ArrayList<>();
        for (int i = 0; i < 13; i++)
            contents.add(rowText(list, i, R.id.item_my_ask_home_content));
        // Thirteen distinct contents means no row is repeated across the two pages, and the seed
        // question is among them.
        assertEquals(13, contents.stream().distinct().count());
        assertTrue(contents.contains(Q2));
    }

    @Test
    public void aFailedPageIsAskedForAgainAndAReturnReloadsPageOne() {
        for (int i = 3; i <= 14; i++)
            addQuestion(i, 1, "我的问题" + i);
        ActivityController<QuestionAnswerActivity> qa = qaHome(VERIFIED);
        click(qa.get(), R.id.fd_headimg);
        MyAskHomekActivity my = next(qa.get(), MyAskHomekActivity.class);
        ListView list = view(my, R.id.activity_my_ask_home_lv);
        waitFor("page 1", () -> rowCount(list) == 10);
        // offline drains page 1's request first, so only the page 2 request fails.
        offline();
        loadMore(list);
        // failureShown checks the timeout toast and waits for the loader to close.
        Dialog loading = failureShown();
        // Once the server is back online, further scrolls ask for the failed page again until all
        // 13 rows are listed.
        StubServer.offline(false);
        waitFor("page 2", () -> {
            loadMore(list);
            return rowCount(list) == 13;
        });

        // Coming back to the screen reloads from page 1, so the list falls back to 10 rows with no
        // loader left open.
        returnTo(my);
        waitFor("page 1 again", () -> rowCount(list) == 10 && !loading.isShowing());
    }

    @Test
    public void emptyTabsSayWhatIsMissingAndOfferToAsk() {
        // Removing the user's only question and every answer leaves all three tabs empty.
        StubServer.table("questions").remove(question(2));
        StubServer.table("answers").clear();
        ActivityController<QuestionAnswerActivity> qa = qaHome(VERIFIED);
        click(qa.get(), R.id.fd_headimg);
        MyAskHomekActivity my = next(qa.get(), MyAskHomekActivity.class);
        waitFor("no questions", () -> text(my, R.id.activity_my_ask_home_no_data_text).equals("暂无问题，赶快去提问吧~"));
        assertEquals(View.VISIBLE, view(my, R.id.activity_my_ask_home_no_data_layout).getVisibility());
        assertEquals(View.GONE, view(my, R.id.activity_my_ask_home_lv).getVisibility());

        click(my, R.id.activity_my_ask_home_ask_num);
        waitFor("no answers", () -> text(my, R.id.activity_my_ask_home_no_data_text).equals("暂无回答~"));
        // The answers tab hides the ask button. With no answers, the rate shows 0%.
        assertEquals(View.GONE, view(my, R.id.activity_my_ask_home_no_data_btn).getVisibility());
        assertEquals(" 0%", text(my, R.id.activity_my_ask_home_accept_rate));

        click(my, R.id.activity_my_ask_home_questions_num);
        // The questions tab shows the ask button again, and tapping it opens step 1 of asking.
        waitFor("ask button", () -> view(my, R.id.activity_my_ask_home_no_data_btn).getVisibility() == View.VISIBLE);
        click(my, R.id.activity_my_ask_home_no_data_btn);
        next(my, IWillAskQuestionsActivity.class);
    }

    // ---- helpers ----

    private static List<String> titles(ViewGroup tags) {
        // These are the texts of the bar's children in order, and in the chosen bar they include
        // the placeholder.
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tags.getChildCount(); i++)
            titles.add(((TextView) tags.getChildAt(i)).getText().toString());
        return titles;
    }
}
