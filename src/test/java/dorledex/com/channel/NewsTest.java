/*
 * Drives the news screens through a logged-in home screen against the stub server and checks
 * several behaviours: the list per category, paging through the list footer, failed requests, the
 * article view and the bookmark toggle. Each test reaches the list through openNews and waits for
 * rows before it acts. openArticle and icon build on that to reach the article screen and read its
 * bookmark state. Tests that need other server data either add rows to the stub tables before the
 * list opens, or swap a handler and put the old one back in a finally block.
 */
package dorledex.com.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import dorledex.com.channel.control.activity.DynamicActivity;
import dorledex.com.channel.control.activity.DynamicDetailsActivity;
import dorledex.com.channel.control.activity.LoginActivity;
import dorledex.com.sddc.R;
import server.StubServer;

/** News (资讯): the list by category with paging, the article and its bookmark. */
public class NewsTest extends AppCase {
    /**
     * Title expected at row 0 of the default category. openArticle also waits for it, so if the
     * newest seed item changes, this constant must change with it.
     */
    private static final String FIRST = "商业地产渠道合作新政发布";

    @Test
    public void newsListShowsTheCategoryNewestFirstAndOpensAnArticle() {
        DynamicActivity news = openNews();
        ListView list = view(news, R.id.fn_list);
        // The default category holds three seed items, fewer than one page, so the footer must
        // already say there is no more data.
        waitFor("news of 行业资讯", () -> rowCount(list) == 3);
        assertEquals(FIRST, rowText(list, 0, R.id.item_houselist_sinfo_title));
        assertEquals("餐饮品牌开店选址指南", rowText(list, 1, R.id.item_houselist_sinfo_title));
        assertEquals("多家项目上调渠道佣金比例。", rowText(list, 0, R.id.item_houselist_sinfo_des));
        assertEquals("没有更多数据", footerText(list));
        ViewGroup banner = view(news, R.id.fn_banner);
        // Waits until the banner's second child holds one view, which happens once the banner data
        // have arrived.
        waitFor("banner", () -> ((ViewGroup) banner.getChildAt(1)).getChildCount() == 1);

        ((ViewGroup) view(news, R.id.fn_titlelist)).getChildAt(1).performClick();
        // Tapping the second title tab switches category. The wait checks both the count and the
        // title, so a stale one-row list cannot pass.
        waitFor("news of 政策法规", () -> rowCount(list) == 1
                && rowText(list, 0, R.id.item_houselist_sinfo_title).equals("星河购物中心完成主力店签约"));
        // The tapped tab must stay marked as selected after the reload.
        assertTrue(((ViewGroup) view(news, R.id.fn_titlelist)).getChildAt(1).isSelected());

        clickRow(list, 0);
        DynamicDetailsActivity article = next(news, DynamicDetailsActivity.class);
        waitFor("article", () -> text(article, R.id.titlebar_text).equals("星河购物中心完成主力店签约"));
        // The article body is loaded into the WebView by URL. The URL must end with the id of the
        // tapped item, which is 4 for this seed row.
        assertTrue(shadowOf((WebView) view(article, R.id.activity_dynamic_details_web)).getLastLoadedUrl()
                .endsWith("/user_mobile/dynamic/dynamicDetail.do?dynamicId=4"));
    }

    @Test
    public void newsListPagesByTenThroughTheFooter() {
        // Adds twelve copies of item 3 with ids 100 to 111. With the three seed items in the
        // category that makes 15 rows: a first page of 10, then 5 more.
        for (int i = 0; i < 12; i++) {
            JsonObject d = StubServer.find("dynamics", "dynamicId", 3).deepCopy();
            d.addProperty("dynamicId", 100 + i);
            d.addProperty("title", "旧闻" + i);
            // Each copy is dated earlier than now() by 86400 times (10 + i), so copy 11 is the
            // oldest and must land last in the newest-first list.
            d.addProperty("addTime", StubServer.now() - 86400 * (10 + i));
            StubServer.table("dynamics").add(d);
        }
        DynamicActivity news = openNews();
        ListView list = view(news, R.id.fn_list);
        waitFor("first page", () -> rowCount(list) == 10);
        assertEquals("点击加载更多", footerText(list));
        footer(list).performClick();
        waitFor("second page", () -> rowCount(list) == 15);
        assertEquals(FIRST, rowText(list, 0, R.id.item_houselist_sinfo_title));
        // Row 14 is the last of the 15 rows, and it holds the oldest copy.
        assertEquals("旧闻11", rowText(list, 14, R.id.item_houselist_sinfo_title));
        assertEquals("没有更多数据", footerText(list));
    }

    @Test
    public void failedNewsRequestsEndTheirLoadingAndTellTheUser() {
        // Eight copies plus the three seed items make 11 rows, so the first page is full and the
        // footer offers more.
        for (int i = 0; i < 8; i++) {
            JsonObject d = StubServer.find("dynamics", "dynamicId", 3).deepCopy();
            d.addProperty("dynamicId", 100 + i);
            StubServer.table("dynamics").add(d);
        }
        DynamicActivity news = openNews();
        ListView list = view(news, R.id.fn_list);
        waitFor("first page", () -> rowCount(list) == 10);
        // From here on every request to the stub server fails.
        offline();
        footer(list).performClick();
        latestToast("网络连接超时，请重试");
        // After the failure the footer goes back to offering more, so the user can tap it again.
        assertEquals("点击加载更多", footerText(list));

        ((ViewGroup) view(news, R.id.fn_titlelist)).getChildAt(1).performClick();
        // The category switch shows a loading dialog. It is captured before the failure toast so
        // the test can then check that it closes.
        Dialog loading = ShadowDialog.getLatestDialog();
        latestToast("网络连接超时，请重试");
        waitFor("loading dialog to close", () -> !loading.isShowing());
    }

    @Test
    public void newsReplyWithoutDataShowsAnEmptyList() {
        // on returns the handler it replaces; the finally block puts that handler back. fail(0, …)
        // sends a refusal instead of a list, and the screen must treat it as an empty list that
        // ends paging.
        StubServer.Handler dynamics = StubServer.on("dynamic/list.do", r -> StubServer.fail(0, "暂无资讯"));
        try {
            ListView list = view(openNews(), R.id.fn_list);
            waitFor("no more news", () -> footerText(list).equals("没有更多数据"));
            assertEquals(0, rowCount(list));
        } finally {
            StubServer.on("dynamic/list.do", dynamics);
        }
    }

    @Test
    public void articleIsCollectedAndUncollectedAndKeepsItsState() {
        DynamicActivity news = openNews();
        ListView list = view(news, R.id.fn_list);
        waitFor("news", () -> rowCount(list) == 3);
        DynamicDetailsActivity article = openArticle(news, list);
        // A freshly opened article starts with the not-collected icon.
        assertEquals(R.drawable.houseinfo_btn_colletion, icon(article));
        click(article, R.id.titlebar_like);
        waitFor("collected", () -> icon(article) == R.drawable.houseinfo_btn_colletion_press);
        assertEquals("收藏成功", toastText());
        // Collecting must store exactly one row on the server.
        assertEquals(1, StubServer.table("dynamicCollections").size());

        // Opening the same article again has to read the collected state back from the server.
        DynamicDetailsActivity again = openArticle(news, list);
        waitFor("collected state", () -> icon(again) == R.drawable.houseinfo_btn_colletion_press);
        click(again, R.id.titlebar_like);
        waitFor("uncollected", () -> icon(again) == R.drawable.houseinfo_btn_colletion);
        assertEquals("取消收藏成功", toastText());
        assertTrue(StubServer.table("dynamicCollections").isEmpty());
    }

    @Test
    public void aFailedArticleRequestHidesTheLoaderAndTellsTheUser() {
        DynamicActivity news = openNews();
        ListView list = view(news, R.id.fn_list);
        waitFor("news", () -> rowCount(list) == 3);
        offline();
        clickRow(list, 0);
        next(news, DynamicDetailsActivity.class);
        failureShown();
    }

    @Test
    public void collectingWithAnExpiredSessionOpensLogin() {
        DynamicActivity news = openNews();
        ListView list = view(news, R.id.fn_list);
        waitFor("news", () -> rowCount(list) == 3);
        DynamicDetailsActivity article = openArticle(news, list);
        // With no session on the server, the collect request is refused.
        StubServer.reset(); // the server forgets every session
        click(article, R.id.titlebar_like);
        next(article, LoginActivity.class);
        // A refused collect must open login and must leave the icon unchanged.
        assertEquals(R.drawable.houseinfo_btn_colletion, icon(article));
    }

    // ---- helpers ----

    private static DynamicActivity openNews() {
        Activity home = login(VERIFIED);
        click(home, R.id.fhome_news);
        return next(home, DynamicActivity.class);
    }

    /** Taps the first article and waits until its detail is shown. */
    private static DynamicDetailsActivity openArticle(Activity news, ListView list) {
        clickRow(list, 0);
        DynamicDetailsActivity article = next(news, DynamicDetailsActivity.class);
        // Waits for FIRST, so this helper only works when row 0 of the list is FIRST.
        waitFor("article", () -> text(article, R.id.titlebar_text).equals(FIRST));
        return article;
    }

    private static int icon(Activity article) {
        ImageView like = view(article, R.id.titlebar_like);
        // Returns the resource id the drawable was inflated from, or 0 when the view has no
        // drawable, so a missing icon fails the equality checks instead of throwing.
        return like.getDrawable() == null ? 0 : shadowOf(like.getDrawable()).getCreatedFromResId();
    }

    /** The text of the latest toast; the article screen shows its own centred view. */
    private static String toastText() {
        // Runs the tasks posted to the main looper so any pending toast is shown before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }
}
