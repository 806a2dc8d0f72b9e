/*
 * Checks the house comment screens against the stub server's seeded house 101 and its two
 * comments. house() opens the detail and waits for its title, and comments() opens the list and
 * waits for both rows, so each test starts from loaded data. The tests cover the score summary,
 * likes that persist on the server and are refused a second time, failed or emptied reloads,
 * writing a comment, and the write screen's text rules. The last test shows that a signed-out
 * submit leads to login.
 */
package dorledex.com.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import dorledex.com.channel.control.activity.LoginActivity;
import dorledex.com.channel.control.activity.OnLineCommentHouseActivity;
import dorledex.com.channel.control.activity.OnLineWriteCommentActivity;
import dorledex.com.channel.control.activity.RentInfoActivity;
import dorledex.com.sddc.R;
import server.StubServer;

/** House comments: read them with their scores, like one, write one (jobs J14, J15; rule 15). */
public class CommentTest extends AppCase {

    /** The house detail of 星河购物中心 (two seed comments, the older one is essence), once its detail has loaded. */
    private static RentInfoActivity house() {
        RentInfoActivity house = start(RentInfoActivity.class,
                new Intent().putExtra("houseid", 101L));
        // Polls until the detail reply has filled the title, since the request completes
        // asynchronously.
        waitFor("house detail", () -> "星河购物中心".equals(text(house, R.id.title_text)));
        return house;
    }

    private static OnLineCommentHouseActivity comments(RentInfoActivity house) {
        click(house, R.id.ari_review_jump);
        OnLineCommentHouseActivity comments = next(house, OnLineCommentHouseActivity.class);
        ListView list = view(comments, R.id.activity_online_comment_house_listview);
        // Waits until the reply has filled both seeded comments.
        waitFor("comments", () -> rowCount(list) == 2);
        return comments;
    }

    @Test
    public void commentsShowTheScoresAndALikeIsCounted() {
        login(VERIFIED);
        RentInfoActivity house = house();
        OnLineCommentHouseActivity screen = comments(house);
        ListView list = view(screen, R.id.activity_online_comment_house_listview);

        // The overall average and each bar's score come straight from the reply; the bars gain a
        // unit suffix.
        assertEquals("4.0", text(screen, R.id.activity_online_comment_house_score_average_text));
        assertEquals("3.5分", text(screen, R.id.activity_online_comment_house_ratingbar_1_value));
        assertEquals("4.5分", text(screen, R.id.activity_online_comment_house_ratingbar_4_value));
        // Tab labels carry the counts: two in all, one essence.
        assertEquals("全部(2)", text(screen, R.id.activity_online_comment_house_btn_all));
        assertEquals("精华(1)", text(screen, R.id.activity_online_comment_house_btn_essence));
        assertEquals("招商团队服务专业。", rowText(list, 0, R.id.item_on_review_content));
        assertEquals("0", rowText(list, 0, R.id.item_on_review_praise_num));

        // Tapping the thumb image likes the first row, and its count goes from 0 to 1 in place.
        row(list, 0).findViewById(R.id.item_on_review_image_praise).performClick();
        waitToast("点赞成功");
        assertEquals("1", rowText(list, 0, R.id.item_on_review_praise_num));

        // The server keeps the like: the comments opened again count it.
        OnLineCommentHouseActivity again = comments(house);
        assertEquals("1", rowText(view(again, R.id.activity_online_comment_house_listview), 0, R.id.item_on_review_praise_num));
    }

    @Test
    public void anEssenceLikeCountsInBothListsAndASecondLikeIsRefused() {
        login(VERIFIED);
        OnLineCommentHouseActivity screen = comments(house());
        ListView list = view(screen, R.id.activity_online_comment_house_listview);
        assertEquals("位置好，客流大，租金略高。", rowText(list, 1, R.id.item_on_review_content));
        assertEquals("2", rowText(list, 1, R.id.item_on_review_praise_num));

        // The essence comment is one entity in both lists, and the like adds one to it, as on the server.
        row(list, 1).findViewById(R.id.item_on_review_praise_num).performClick();
        waitToast("点赞成功");
        assertEquals("3", rowText(list, 1, R.id.item_on_review_praise_num));

        // The essence tab filters to the one essence comment, which shows the same 3 because both
        // lists hold one entity.
        click(screen, R.id.activity_online_comment_house_btn_essence);
        assertEquals(1, rowCount(list));
        assertEquals("3", rowText(list, 0, R.id.item_on_review_praise_num));

        // A refused like shows the server's message and leaves the count.
        row(list, 0).findViewById(R.id.item_on_review_image_praise).performClick();
        waitToast("您已经赞过");
        assertEquals("3", rowText(list, 0, R.id.item_on_review_praise_num));

        click(screen, R.id.activity_online_comment_house_btn_all);
        assertEquals(2, rowCount(list));
    }

    @Test
    public void aFailedOrUnreadableReloadEndsTheLoaderAndKeepsTheListInStep() {
        // Runs without a login; reading comments needs none.
        OnLineCommentHouseActivity screen = comments(house());
        ListView list = view(screen, R.id.activity_online_comment_house_listview);
        offline();
        // Bringing the screen back reloads the list; offline, that reload fails.
        returnTo(screen);
        Dialog loading = ShadowDialog.getLatestDialog();
        waitToast("网络连接超时，请重试");
        assertFalse(loading.isShowing());
        // The failed reload leaves the two rows in place.
        assertEquals(2, rowCount(list));

        // A reply whose average score is null: the cleared comments no longer show.
        StubServer.offline(false);
        StubServer.Handler comments = StubServer.on("houseComment/comments.do",
                r -> StubServer.ok(JsonParser.parseString("{avgScore:null}")));
        try {
            returnTo(screen);
            waitFor("emptied list", () -> !loading.isShowing() && list.getChildCount() == list.getHeaderViewsCount());
        } finally {
            // Puts the seed handler back even if the wait fails, so the stub's shared reply table
            // is left as found.
            StubServer.on("houseComment/comments.do", comments);
        }
    }

    @Test
    public void aWrittenCommentShowsInTheListOnReturn() {
        login(VERIFIED);
        OnLineCommentHouseActivity screen = comments(house());
        click(screen, R.id.activity_online_comment_house_comment_btn);
        OnLineWriteCommentActivity write = next(screen, OnLineWriteCommentActivity.class);

        ((RatingBar) view(write, R.id.activity_online_write_comment_ratingBar_1)).setRating(5);
        assertEquals("5.0分", text(write, R.id.activity_online_write_comment_ratingBar_1_text));
        assertEquals("0.8分", text(write, R.id.activity_online_write_comment_avg_score));
        type(write, R.id.activity_online_write_comment_edit_text, "交通便利");
        // The counter shows the characters typed, here four.
        assertEquals("4字", text(write, R.id.activity_online_write_comment_num_text));
        click(write, R.id.activity_online_write_comment_commit_btn);
        waitToast("点评成功");
        assertTrue(write.isFinishing());

        returnTo(screen);
        ListView list = view(screen, R.id.activity_online_comment_house_listview);
        // Back on the list, the new comment is first, making three rows.
        waitFor("new comment", () -> rowCount(list) == 3);
        assertEquals("交通便利", rowText(list, 0, R.id.item_on_review_content));
        assertEquals("全部(3)", text(screen, R.id.activity_online_comment_house_btn_all));
    }

    @Test
    public void aFailedCommentHidesTheLoaderAndTellsTheUser() {
        login(VERIFIED);
        RentInfoActivity house = house();
        // The write screen also opens straight from the detail's review button.
        click(house, R.id.ari_review);
        OnLineWriteCommentActivity write = next(house, OnLineWriteCommentActivity.class);
        type(write, R.id.activity_online_write_comment_edit_text, "交通便利");
        offline();
        click(write, R.id.activity_online_write_comment_commit_btn);
        failureShown();
    }

    @Test
    public void writeCommentChecksTheTextStripsEmojiAndSendsTheLoggedOutToLogin() {
        RentInfoActivity house = house();
        click(house, R.id.ari_review);
        OnLineWriteCommentActivity write = next(house, OnLineWriteCommentActivity.class);

        // Whitespace alone counts as no text.
        type(write, R.id.activity_online_write_comment_edit_text, "  ");
        click(write, R.id.activity_online_write_comment_commit_btn);
        waitToast("亲~至少评价1个字哦！");

        // new char[301] is 301 NULs; replacing them gives 301 copies of one character, one over
        // the limit.
        type(write, R.id.activity_online_write_comment_edit_text, new String(new char[301]).replace('\0', '好'));
        click(write, R.id.activity_online_write_comment_commit_btn);
        waitToast("亲~评价不能超过300字哦!");

        type(write, R.id.activity_online_write_comment_edit_text, "好\u2600评");
        assertEquals("好评", text(write, R.id.activity_online_write_comment_edit_text));
        ((EditText) view(write, R.id.activity_online_write_comment_edit_text)).getText().insert(1, "很");
        assertEquals("3字", text(write, R.id.activity_online_write_comment_num_text));

        // No one is logged in: the server answers -2 and the app opens the login screen.
        click(write, R.id.activity_online_write_comment_commit_btn);
        next(write, LoginActivity.class);
        // The write screen stays open under the login screen.
        assertFalse(write.isFinishing());
    }
}
