/*
 * Exercises the Q&A screens against stub server seed data: the question list, unread badge,
 * paging, tag bars, search, questions by tag, detail, answering, voting, reporting and adopting.
 * Tests first change seed rows through question, addQuestion and addAnswer. They then reach the
 * screens through qaHome and openQuestion, or start the detail screen directly with a
 * QuestionEntity in the "qe" extra. Several tests switch the stub offline to check that a failure
 * ends its loading, shows a message and leaves the action usable. The paging failure test wraps
 * the list handler so the network drops after the first page, and restores that handler in a
 * finally block.
 */
package dorledex.com.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

import dorledex.com.channel.control.activity.HomeActivity;
import dorledex.com.channel.control.activity.LoginActivity;
import dorledex.com.channel.control.activity.QAInfoActivity;
import dorledex.com.channel.control.activity.QuestionAnswerActivity;
import dorledex.com.channel.control.activity.QuestionsSearch;
import dorledex.com.channel.control.activity.TagsQuestionSearchResult;
import dorledex.com.channel.entity.QuestionEntity;
import dorledex.com.sddc.R;
import server.StubServer;

/**
 * Q&A jobs J40–J47: question list, search, questions by tag, detail, answer, like/tread, report, adopt
 * (jobs.md §3 items 9, 10, 13, 14). Seed: question 1 by 李顾问 (13800000002) with tags 佣金/团租 and one answer by
 * 张经理 (13800000001); question 2 by 张经理 with tags 选址/开店 and no answer; tags 招商 佣金 团租 选址 开店.
 */
public class QATest extends AppCase {
    /**
     * Contents of seed questions 1 and 2. openQuestion finds rows by exact content, so these must
     * match the seed text exactly.
     */
    private static final String Q1 = "团租客户报备后多久能收到佣金？", Q2 = "餐饮品牌选址最看重哪些指标？";
    /**
     * Content of the single seed answer to question 1.
     */
    private static final String A1 = "签约后项目确认，一般一个月内结佣。";

    // ---- J40 Q&A home ----

    @Test
    public void qaHomeListsQuestionsWithAnswerCountsBestAnswerAndTags() {
        // Gives question 1 a best-answer text so its row fills the review line. Question 2 has
        // none, so its review line stays hidden.
        question(1).addProperty("goodsAnswerContent", A1);
        QuestionAnswerActivity qa = qaHome(VERIFIED).get();
        ListView list = view(qa, R.id.fqa_list);
        // Only the two seed questions exist, so the list fits one page. Q2 must come before Q1.
        assertEquals(2, rowCount(list));
        assertEquals(Q2, rowText(list, 0, R.id.iqa_content));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.iqa_review).getVisibility());
        assertEquals(Q1, rowText(list, 1, R.id.iqa_content));
        // The count shows the one seed answer to question 1.
        assertEquals("1", rowText(list, 1, R.id.iqa_msgcount));
        assertEquals(A1, rowText(list, 1, R.id.iqa_review));
        assertEquals("佣金", rowText(list, 1, R.id.iqa_tag1));
        assertEquals("团租", rowText(list, 1, R.id.iqa_tag2));
        // Question 1 has two tags, so the third tag slot is hidden.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.iqa_tag3).getVisibility());
        assertEquals("没有更多数据", footerText(list));
        ViewGroup tags = view(qa, R.id.fqa_tags_lyout);
        // The tag bar holds all five seed tags.
        waitFor("tags", () -> tags.getChildCount() == 5);
        assertEquals("招商", text(tags.getChildAt(0), R.id.item_tags_content));
        // No question has new answers yet, so the unread badge stays hidden.
        assertEquals(View.GONE, view(qa, R.id.fd_unreadcount).getVisibility());
    }

    @Test
    public void unreadBadgeIsFetchedOnEveryResumeCapsAt99AndHidesAtZero() {
        // The badge reads newAnswerQty. The test then walks three values: 5 shows as "5", 150 is
        // above 99 and shows as "99+", and 0 hides the badge.
        question(2).addProperty("newAnswerQty", 5);
        ActivityController<QuestionAnswerActivity> qa = qaHome(VERIFIED);
        TextView badge = view(qa.get(), R.id.fd_unreadcount);
        waitFor("badge 5", () -> badge.getVisibility() == View.VISIBLE && badge.getText().toString().equals("5"));
        question(2).addProperty("newAnswerQty", 150);
        // Pause then resume makes the screen ask for the count again; the same controller keeps
        // the same badge view.
        qa.pause().resume();
        waitFor("badge 99+", () -> badge.getText().toString().equals("99+"));
        question(2).addProperty("newAnswerQty", 0);
        qa.pause().resume();
        waitFor("badge hidden", () -> badge.getVisibility() == View.GONE);
    }

    @Test
    public void questionListLoadsTheNextPageAtTheLastRowUntilTheTotal() {
        // 23 added questions plus 2 seed questions make 25, which loads as pages of 10, 10 and 5.
        for (int i = 3; i <= 25; i++)
            addQuestion(i, 2, "问题" + i, "招商");
        QuestionAnswerActivity qa = qaHome(VERIFIED).get();
        ListView list = view(qa, R.id.fqa_list);
        // Each poll scrolls to the end again, because reaching the last row is what asks for the
        // next page.
        waitFor("three pages", () -> {
            scrollToEnd(list);
            return rowCount(list) == 25;
        });
        // 25 distinct contents across 25 rows shows that no page was appended twice.
        Set<String> contents = new HashSet<>();
        for (int i = 0; i < 25; i++)
            contents.add(((QuestionEntity) list.getAdapter().getItem(i)).getContent());
        assertEquals(25, contents.size());
        assertTrue(contents.contains(Q1));
        assertEquals("没有更多数据", footerText(list));
    }

    @Test
    public void aFailedNextPageIsAskedForAgainAtTheNextScroll() {
        // 13 added questions plus 2 seed questions make 15, so there is one full page of 10 and a
        // second page of 5.
        for (int i = 3; i <= 15; i++)
            addQuestion(i, 2, "问题" + i, "招商");
        HomeActivity home = login(VERIFIED);
        // A one-slot array lets the lambda reach questions[0], which holds the original handler
        // returned by on. The lambda builds the real page with it before it goes offline.
        StubServer.Handler[] questions = new StubServer.Handler[1];
        questions[0] = StubServer.on("questions/list.do", r -> {
            JsonObject page = questions[0].handle(r);
            StubServer.offline(true); // the network drops once the first page is out
            return page;
        });
        ListView list;
        try {
            click(home, R.id.fhome_qa);
            list = view(next(home, QuestionAnswerActivity.class), R.id.fqa_list);
            // the first page shows its last row at once, which asks for the next page
            waitFor("the next page to fail", () -> rowCount(list) == 10 && requests().isEmpty()
                    && footerText(list).equals("点击加载更多"));
        } finally {
            // Restores the original list handler so the retry gets real pages.
            StubServer.on("questions/list.do", questions[0]);
        }
        StubServer.offline(false);
        row(list, 0); // the user scrolls up and down again
        // Scrolling to the end again must ask for the second page: 10 + 5 = 15 rows.
        waitFor("second page", () -> {
            scrollToEnd(list);
            return rowCount(list) == 15;
        });
    }

    @Test
    public void tagBarsShowOnePageOfTags() {
        // Adds 15 tags with sort values 6 to 20, for 20 tags in all. The Q&A tag bar must show 15
        // of them and the search suggestions 10.
        for (int i = 6; i <= 20; i++)
            StubServer.table("tags").add(JsonParser.parseString("{tagName:'标签" + i + "',sort:" + i + "}").getAsJsonObject());
        QuestionAnswerActivity qa = qaHome(VERIFIED).get();
        ViewGroup tags = view(qa, R.id.fqa_tags_lyout);
        waitFor("15 tags", () -> tags.getChildCount() == 15);
        click(qa, R.id.qa_search_btn);
        QuestionsSearch search = next(qa, QuestionsSearch.class);
        ViewGroup suggestions = view(search, R.id.activity_question_search_tags);
        waitFor("10 suggestions", () -> suggestions.getChildCount() == 10);
        // The first seed tag stays first, ahead of the added ones.
        assertEquals("招商", ((TextView) suggestions.getChildAt(0)).getText().toString());
    }

    // ---- J41 search ----

    @Test
    public void searchFindsQuestionsByKeywordOrSuggestedTagAndOpensThem() {
        QuestionAnswerActivity qa = qaHome(VERIFIED).get();
        click(qa, R.id.qa_search_btn);
        QuestionsSearch search = next(qa, QuestionsSearch.class);
        ViewGroup suggestions = view(search, R.id.activity_question_search_tags);
        // Before any typing, the search screen shows all five seed tags as suggestions.
        waitFor("suggestions", () -> suggestions.getChildCount() == 5);
        ListView results = view(search, R.id.activity_question_search_lv);

        // Typing a keyword must show the results list, hide the suggestions, and find only Q1.
        type(search, R.id.activity_question_search_edit, "佣金");
        waitFor("results", () -> results.getVisibility() == View.VISIBLE && rowCount(results) == 1);
        assertEquals(View.GONE, view(search, R.id.tag_layout).getVisibility());
        assertEquals(Q1, rowText(results, 0, R.id.item_question_search_content));

        // Clearing the box brings the suggestions back and hides the results.
        type(search, R.id.activity_question_search_edit, "");
        assertEquals(View.VISIBLE, view(search, R.id.tag_layout).getVisibility());
        assertEquals(View.GONE, results.getVisibility());

        // Tapping a suggestion copies its text into the box and searches it. Only question 2
        // carries this tag.
        tagView(suggestions, "开店").performClick();
        assertEquals("开店", text(search, R.id.activity_question_search_edit));
        waitFor("tag results", () -> results.getVisibility() == View.VISIBLE
                && rowCount(results) == 1 && rowText(results, 0, R.id.item_question_search_content).equals(Q2));
        clickRow(results, 0);
        QAInfoActivity info = next(search, QAInfoActivity.class);
        waitFor("detail", () -> text(info, R.id.iqa_content).equals(Q2));
    }

    // ---- J42 questions by tag ----

    @Test
    public void tappingATagListsItsQuestions() {
        QuestionAnswerActivity qa = qaHome(VERIFIED).get();
        ViewGroup tags = view(qa, R.id.fqa_tags_lyout);
        waitFor("tags", () -> tags.getChildCount() == 5);
        tags.getChildAt(4).findViewById(R.id.item_tags_content).performClick(); // 开店: only question 2's tag
        TagsQuestionSearchResult result = next(qa, TagsQuestionSearchResult.class);
        // The result screen's title is the tapped tag.
        assertEquals("开店", text(result, R.id.titlebar_title));
        ListView list = view(result, R.id.activity_tags_question_search_result_lv);
        waitFor("results", () -> rowCount(list) == 1);
        assertEquals(Q2, rowText(list, 0, R.id.iqa_content));
        clickRow(list, 0);
        QAInfoActivity info = next(result, QAInfoActivity.class);
        waitFor("detail", () -> text(info, R.id.iqa_content).equals(Q2));
    }

    @Test
    public void searchAndTagResultsTellWhenTheNetworkFails() {
        QuestionAnswerActivity qa = qaHome(VERIFIED).get();
        ViewGroup tags = view(qa, R.id.fqa_tags_lyout);
        waitFor("tags", () -> tags.getChildCount() == 5);
        // The network is dropped after the tags load, so a tag is still there to tap later.
        offline();
        click(qa, R.id.qa_search_btn);
        next(qa, QuestionsSearch.class);
        failureShown();

        tags.getChildAt(4).findViewById(R.id.item_tags_content).performClick();
        next(qa, TagsQuestionSearchResult.class);
        failureShown();
    }

    // ---- J43 detail ----

    @Test
    public void detailShowsTheQuestionItsAnswersAndRelatedQuestions() {
        // Question 3 shares a tag with question 1 and must be its one related question.
        addQuestion(3, 2, "团租佣金怎么分？", "佣金");
        QuestionAnswerActivity qa = qaHome(VERIFIED).get();
        QAInfoActivity info = openQuestion(qa, Q1);
        // The title is the asker's name followed by "的问题".
        assertEquals("李顾问的问题", text(info, R.id.titlebar_text));
        assertEquals("1", text(info, R.id.iqa_msgcount));
        assertEquals("佣金", text(info, R.id.iqa_tag1));
        // The time must be shown as year-month-day hours:minutes.
        assertTrue(text(info, R.id.aqi_name).matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));
        ListView answers = view(info, R.id.iqai_list);
        assertEquals(1, rowCount(answers));
        assertEquals("张经理", rowText(answers, 0, R.id.iqai_name));
        assertEquals(A1, rowText(answers, 0, R.id.iqai_content));
        // The seed answer carries one like and no treads.
        assertEquals("1", rowText(answers, 0, R.id.iqai_great));
        assertEquals("0", rowText(answers, 0, R.id.iqai_nogreate));
        ListView related = view(info, R.id.aqi_relatelist);
        assertEquals(1, rowCount(related));
        assertEquals("团租佣金怎么分？", rowText(related, 0, R.id.item_selectelement_des));
        clickRow(related, 0);
        QAInfoActivity relatedInfo = next(info, QAInfoActivity.class);
        waitFor("related detail", () -> text(relatedInfo, R.id.iqa_content).equals("团租佣金怎么分？"));
    }

    @Test
    public void detailWithoutAQuestionSaysParameterErrorAndCloses() {
        // With no "qe" extra, the screen must refuse and close.
        QAInfoActivity info = start(QAInfoActivity.class);
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
        assertTrue(info.isFinishing());
    }

    @Test
    public void detailOfAQuestionTheServerNoLongerHasSaysSoAndHidesTheLoader() {
        // No question 99 exists on the stub server.
        start(QAInfoActivity.class, new Intent().putExtra("qe", entity(99)));
        // The loading dialog is captured before the error toast so the test can check that the
        // dialog is closed afterwards.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitToast("问题信息出错");
        assertFalse(loading.isShowing());
    }

    // ---- J44 answer ----

    @Test
    public void answerShowsInTheDetailAndTheListReloadsOnReturn() {
        ActivityController<QuestionAnswerActivity> qa = qaHome(SUB_CHANNEL);
        QAInfoActivity info = openQuestion(qa.get(), Q2);
        click(info, R.id.aqi_answertext);
        // A logged-in user tapping the answer box must not get the login prompt.
        assertFalse(ShadowToast.showedToast("还没有登录，请登录后再尝试"));
        type(info, R.id.aqi_answertext, "先看人流量和租金占比");
        click(info, R.id.aqi_submit);
        waitToast("回复成功");
        // After a successful reply the box is cleared, and the new answer's author is the
        // logged-in user.
        assertEquals("", text(info, R.id.aqi_answertext));
        ListView answers = view(info, R.id.iqai_list);
        waitFor("answer shown", () -> rowCount(answers) == 1 && text(info, R.id.iqa_msgcount).equals("1"));
        assertEquals("先看人流量和租金占比", rowText(answers, 0, R.id.iqai_content));
        assertEquals("李顾问", rowText(answers, 0, R.id.iqai_name));
        assertTrue(view(info, R.id.aqi_submit).isClickable());

        ListView list = view(qa.get(), R.id.fqa_list);
        // Resuming reloads the list. Q2 is row 0 and must now count one answer.
        qa.pause().resume();
        waitFor("list reloaded", () -> rowText(list, 0, R.id.iqa_msgcount).equals("1"));
    }

    @Test
    public void aFailedAnswerHidesTheLoaderAndTheAnswerCanBeSentAgain() {
        login(SUB_CHANNEL);
        // Starts the detail screen directly with only the question id set; the screen loads the
        // rest itself.
        QAInfoActivity info = start(QAInfoActivity.class, new Intent().putExtra("qe", entity(2)));
        waitFor("detail", () -> text(info, R.id.iqa_content).equals(Q2));
        offline();
        type(info, R.id.aqi_answertext, "先看人流量和租金占比");
        click(info, R.id.aqi_submit);
        Dialog loading = ShadowDialog.getLatestDialog();
        waitToast("网络连接超时，请重试");
        assertFalse(loading.isShowing());
        // After a failure the submit button is usable again and the typed text is kept, so the
        // second click sends the same answer without retyping.
        assertTrue(view(info, R.id.aqi_submit).isClickable());
        StubServer.offline(false);
        click(info, R.id.aqi_submit);
        waitToast("回复成功");
    }

    @Test
    public void loggedOutVisitorIsSentToLoginAndRefusalsAreShown() {
        Intent intent = new Intent().putExtra("qe", entity(1));
        // No login happens in this test, so every action below is refused.
        QAInfoActivity info = start(QAInfoActivity.class, intent);
        ListView answers = view(info, R.id.iqai_list);
        waitFor("answers", () -> rowCount(answers) == 1);

        click(info, R.id.aqi_answertext);
        // Tapping the answer box while logged out gives this toast and opens login.
        assertEquals("还没有登录，请登录后再尝试", ShadowToast.getTextOfLatestToast());
        next(info, LoginActivity.class);

        type(info, R.id.aqi_answertext, "无需登录？");
        // Submitting while logged out is refused with a different message, and the button stays
        // usable.
        click(info, R.id.aqi_submit);
        waitToast("请先登录");
        assertTrue(view(info, R.id.aqi_submit).isClickable());

        row(answers, 0).findViewById(R.id.iqai_great).performClick();
        waitToast("未登录，请登录后再尝试");
        next(info, LoginActivity.class);
        assertEquals("1", rowText(answers, 0, R.id.iqai_great));
        // A refused like leaves the count at 1, and the refused answer adds no row to the answers
        // table.
        assertEquals(1, StubServer.table("answers").size());
    }

    // ---- J45 like / tread, §3.14 ----

    @Test
    public void eachAnswerTakesOneLikeOrTreadAndStaysVotedWhenReopened() {
        // Adds answer 2 to question 1, by user 3, as the second row of the detail.
        addAnswer(2, 1, 3, "先报备再带看。");
        ActivityController<QuestionAnswerActivity> qa = qaHome(SUB_CHANNEL);
        QAInfoActivity info = openQuestion(qa.get(), Q1);
        ListView answers = view(info, R.id.iqai_list);
        assertEquals(A1, rowText(answers, 0, R.id.iqai_content));

        // One like raises the count from 1 to 2 and removes the click listeners from both buttons
        // of that answer, so each answer takes only one vote.
        row(answers, 0).findViewById(R.id.iqai_great).performClick();
        waitToast("赞+1");
        waitFor("like counted", () -> rowText(answers, 0, R.id.iqai_great).equals("2"));
        assertFalse(row(answers, 0).findViewById(R.id.iqai_great).hasOnClickListeners());
        assertFalse(row(answers, 0).findViewById(R.id.iqai_nogreate).hasOnClickListeners());

        // A tread on the second answer raises its count from 0 to 1 and leaves its likes at 0.
        row(answers, 1).findViewById(R.id.iqai_nogreate).performClick();
        waitToast("踩+1");
        waitFor("tread counted", () -> rowText(answers, 1, R.id.iqai_nogreate).equals("1"));
        assertEquals("0", rowText(answers, 1, R.id.iqai_great));
        assertFalse(row(answers, 1).findViewById(R.id.iqai_great).hasOnClickListeners());

        // Reopening reads the votes back from the server, and the two votes are stored as two
        // rows.
        QAInfoActivity again = openQuestion(qa.get(), Q1);
        ListView reopened = view(again, R.id.iqai_list);
        assertEquals("2", rowText(reopened, 0, R.id.iqai_great));
        assertFalse(row(reopened, 0).findViewById(R.id.iqai_great).hasOnClickListeners());
        assertFalse(row(reopened, 1).findViewById(R.id.iqai_nogreate).hasOnClickListeners());
        assertEquals(2, StubServer.table("answerVotes").size());
    }

    // ---- J46 report ----

    @Test
    public void reportingAnAnswerThanksOnceAndARepeatKeepsTheDialogOpen() {
        QAInfoActivity info = openQuestion(qaHome(SUB_CHANNEL).get(), Q1);
        ListView answers = view(info, R.id.iqai_list);
        // Reporting opens a confirm dialog. The later clicks reuse this same dialog object.
        row(answers, 0).findViewById(R.id.iqai_report).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dar_ok).performClick();
        waitToast("举报成功");
        waitFor("dialog closed", () -> !dialog.isShowing());
        // The first report raises the answer's report count to 1.
        assertEquals(1, StubServer.num(StubServer.find("answers", "answerId", 1).get("reportQty")));

        row(answers, 0).findViewById(R.id.iqai_report).performClick();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dar_ok).performClick();
        // A repeat report is refused and the dialog stays open until it is cancelled.
        waitToast("您已举报过");
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dar_cancel).performClick();
        assertFalse(dialog.isShowing());
    }

    // ---- J47 adopt, §3.13 ----

    @Test
    public void askerAdoptsAnAnswerAndItsBadgeShows() {
        // Adds answer 2 to question 2, by user 2. The adopt link must show to the asker while no
        // answer is adopted.
        addAnswer(2, 2, 2, "看周边客流。");
        QAInfoActivity info = openQuestion(qaHome(VERIFIED).get(), Q2);
        ListView answers = view(info, R.id.iqai_list);
        View link = row(answers, 0).findViewById(R.id.iqai_adoption_text);
        assertEquals(View.VISIBLE, link.getVisibility());
        link.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dar_ok).performClick();
        waitToast("采纳成功");
        assertFalse(dialog.isShowing());
        waitFor("adopted badge", () -> row(answers, 0).findViewById(R.id.iqai_adoption_img).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, row(answers, 0).findViewById(R.id.iqai_adoption_text).getVisibility());
        // Adopting stores the answer id on the question.
        assertEquals(2, StubServer.num(question(2).get("goodsAnswerId")));
    }

    @Test
    public void adoptLinkShowsOnlyToTheAskerWhileNoAnswerIsAdopted() {
        // Question 2 gets two answers, and answer 2 is then marked as adopted on both the answer
        // and the question.
        addAnswer(2, 2, 2, "看周边客流。");
        addAnswer(3, 2, 3, "看租金。");
        StubServer.find("answers", "answerId", 2).addProperty("isGoodsAnswer", 1);
        question(2).addProperty("goodsAnswerId", 2);
        question(2).addProperty("goodsAnswerContent", "看周边客流。");
        ActivityController<QuestionAnswerActivity> qa = qaHome(VERIFIED);

        // On someone else's question, neither the link nor the badge shows.
        QAInfoActivity others = openQuestion(qa.get(), Q1);
        View row = row(view(others, R.id.iqai_list), 0);
        assertEquals(View.GONE, row.findViewById(R.id.iqai_adoption_text).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.iqai_adoption_img).getVisibility());

        QAInfoActivity own = openQuestion(qa.get(), Q2);
        ListView answers = view(own, R.id.iqai_list);
        assertEquals(2, rowCount(answers));
        // Once an answer is adopted, no row offers the link and only the adopted row shows the
        // badge.
        for (int i = 0; i < 2; i++)
            assertEquals(View.GONE, row(answers, i).findViewById(R.id.iqai_adoption_text).getVisibility());
        assertEquals(View.VISIBLE, row(answers, 0).findViewById(R.id.iqai_adoption_img).getVisibility());
        assertEquals(View.GONE, row(answers, 1).findViewById(R.id.iqai_adoption_img).getVisibility());
    }

    // ---- helpers ----

    /** Taps the row of the question in the Q&A list and waits for its detail. */
    private static QAInfoActivity openQuestion(QuestionAnswerActivity qa, String content) {
        ListView list = view(qa, R.id.fqa_list);
        // Walks the loaded rows until one matches content exactly, so the question must already be
        // in the list.
        int position = 0;
        while (!((QuestionEntity) list.getAdapter().getItem(position)).getContent().equals(content))
            position++;
        clickRow(list, position);
        QAInfoActivity info = next(qa, QAInfoActivity.class);
        // Waits for the detail title, which ends in "的问题" whichever question is opened.
        waitFor("detail", () -> text(info, R.id.titlebar_text).endsWith("的问题"));
        return info;
    }

    /**
     * Only the id is set; the detail screen fetches everything else by that id.
     */
    private static QuestionEntity entity(int id) {
        QuestionEntity entity = new QuestionEntity();
        entity.setQuestionsId(id);
        return entity;
    }

    private static void addAnswer(int id, int questionsId, int userId, String content) {
        // Builds lenient JSON with the content inside single quotes, so the content must not
        // contain a single quote.
        StubServer.table("answers").add(JsonParser.parseString("{answerId:" + id + ",questionsId:" + questionsId
                + ",userId:" + userId + ",author:'用户" + userId + "',answerContent:'" + content + "',addTime:"
                + StubServer.now() + ",likeQty:0,treadQty:0,isGoodsAnswer:0,reportQty:0}").getAsJsonObject());
        // Adds one to the question's answer count so the list and detail counts match the new row.
        JsonObject q = question(questionsId);
        q.addProperty("totalAnswerQty", StubServer.num(q.get("totalAnswerQty")) + 1);
    }
}
