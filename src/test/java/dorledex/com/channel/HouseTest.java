/*
 * Drives the house screens end to end under Robolectric against StubServer: the filtered, paged
 * house list, the house detail with its info, dial, collect, gallery and floor-plan screens, and
 * one two-level region picker. Tests reach a screen either by logging in and clicking through
 * home, or by starting it directly with an intent that carries a house id. They then wait for the
 * stub's reply to show on screen before asserting. Several tests first edit StubServer tables or
 * handlers, or switch it offline, so the screens meet missing data or failed requests. The private
 * helpers at the end supply the house intent, the wait for a bound detail, and readers for rows,
 * cells and the collection star.
 */
package dorledex.com.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import dorledex.com.channel.control.activity.AllMainBrandActivity;
import dorledex.com.channel.control.activity.HomeActivity;
import dorledex.com.channel.control.activity.HouseFloorActivity;
import dorledex.com.channel.control.activity.InfoDynamicShow;
import dorledex.com.channel.control.activity.InfoFormatShow;
import dorledex.com.channel.control.activity.InfoMerchants;
import dorledex.com.channel.control.activity.InfoMerchantsShow;
import dorledex.com.channel.control.activity.InfoPrizeShow;
import dorledex.com.channel.control.activity.InfoTextShow;
import dorledex.com.channel.control.activity.LoginActivity;
import dorledex.com.channel.control.activity.PicShowAllActivity;
import dorledex.com.channel.control.activity.PicShowNewActivity;
import dorledex.com.channel.control.activity.RentInfoActivity;
import dorledex.com.channel.control.activity.RentListActivity;
import dorledex.com.channel.entity.Region;
import dorledex.com.channel.widget.DoubleListLinearLayout;
import dorledex.com.sddc.R;
import server.StubServer;

/**
 * House list with filters and paging (J9, jobs.md §3 item 8), house detail and its info pages (J10), collecting a house
 * (J11, §3 item 11), the picture gallery (J12) and the floor plans (J13).
 */
public class HouseTest extends AppCase {

    /**
     * Three houses are listed at first, and the filters combine. Type 主力店 leaves one row. Adding
     * region 广东省/广州市 leaves none, shown by the toast and an empty list. Setting the type back to
     * 不限 keeps the region, which leaves the single 广州市 house. Its row opens a detail titled with
     * the same name.
     */
    @Test
    public void houseListFiltersAndOpensAHouse() {
        RentListActivity list = openHouseList();
        ListView rows = view(list, R.id.activity_rent_list_lv);
        waitFor("houses", () -> rowCount(rows) == 3);
        assertEquals("西湖天地", rowText(rows, 0, R.id.item_houselist_sinfo_title));

        click(list, R.id.activity_rent_list_type);
        pick(list, "主力店");
        waitFor("main-store houses", () -> rowCount(rows) == 1
                && rowText(rows, 0, R.id.item_houselist_sinfo_title).equals("星河购物中心"));

        click(list, R.id.activity_rent_list_region);
        pick(list, "广东省");
        pick(list, "广州市");
        waitToast("未找到数据"); // no main store in 广州市: the list empties
        assertEquals(0, rowCount(rows));

        click(list, R.id.activity_rent_list_type);
        pick(list, "不限");
        waitFor("houses in 广州市", () -> rowCount(rows) == 1
                && rowText(rows, 0, R.id.item_houselist_sinfo_title).equals("海岸城二期"));

        clickRow(rows, 0);
        RentInfoActivity house = next(list, RentInfoActivity.class);
        assertEquals("海岸城二期", text(house, R.id.title_text));
    }

    @Test
    public void houseListPagesByTenStopsAtTheTotalAndFiltersStartOver() {
        // Twelve copies of the third house get ids 201 to 212, so the table holds 3 + 12 = 15
        // houses: one full page of 10 and a second page of 5.
        List<JsonObject> houses = StubServer.table("houses");
        JsonObject model = houses.get(2);
        for (int i = 1; i <= 12; i++) {
            JsonObject copy = model.deepCopy();
            copy.addProperty("houseId", 200 + i);
            copy.addProperty("houseName", "测试项目" + i);
            houses.add(copy);
        }
        RentListActivity list = openHouseList();
        ListView rows = view(list, R.id.activity_rent_list_lv);
        // The first page holds 10 rows and starts with the last copy added, 测试项目12.
        waitFor("first page", () -> rowCount(rows) == 10);
        assertEquals("测试项目12", rowText(rows, 0, R.id.item_houselist_sinfo_title));

        // The second load appends the other 5 rows, and 星河购物中心 ends up last at index 14.
        loadMore(rows);
        waitFor("second page", () -> rowCount(rows) == 15);
        assertEquals("星河购物中心", rowText(rows, 14, R.id.item_houselist_sinfo_title));
        // The footer count is read now so that the end of the list can be detected as exactly one
        // more footer, whatever footers the list already has.
        int footers = rows.getFooterViewsCount();

        // A third load finds nothing past 15: no rows are added, and the footer shows 没有更多项目了
        // instead.
        loadMore(rows);
        waitFor("end of the list", () -> rows.getFooterViewsCount() == footers + 1);
        assertEquals("没有更多项目了", ((TextView) footer(rows)).getText().toString());
        assertEquals(15, rowCount(rows));

        // A new filter starts again from the first page. The 15 loaded rows are replaced by the
        // one matching house rather than added to.
        click(list, R.id.activity_rent_list_project);
        pick(list, "意向登记");
        waitFor("filtered first page", () -> rowCount(rows) == 1
                && rowText(rows, 0, R.id.item_houselist_sinfo_title).equals("星河购物中心"));
    }

    @Test
    public void houseListTellsWhenTheNetworkFails() {
        List<JsonObject> houses = StubServer.table("houses");
        // The twelve extra houses make a second page exist, so loading more can be tried while
        // offline.
        for (int i = 1; i <= 12; i++) {
            JsonObject copy = houses.get(2).deepCopy();
            copy.addProperty("houseId", 200 + i);
            houses.add(copy);
        }
        HomeActivity home = login(VERIFIED);
        // Offline before the list opens: its first-page request fails, and the failure message is
        // shown on the new screen.
        offline();
        click(home, R.id.fhome_rent);
        next(home, RentListActivity.class);
        failureShown();

        StubServer.offline(false);
        click(home, R.id.fhome_rent);
        RentListActivity list = next(home, RentListActivity.class);
        ListView rows = view(list, R.id.activity_rent_list_lv);
        waitFor("first page", () -> rowCount(rows) == 10);
        // The first page loaded online; going offline now makes only the second-page load fail,
        // which is reported by the timeout toast.
        offline();
        loadMore(rows);
        latestToast("网络连接超时，请重试");
        StubServer.offline(false);
        loadMore(rows); // the failed page is asked for again
        // 10 + 5 = 15 rows shows that the retry fetched the second page and did not repeat the
        // first.
        waitFor("second page", () -> rowCount(rows) == 15);
    }

    /**
     * Opens the hot house 星河购物中心 and checks its bound detail fields, then follows each jump from
     * the same detail activity.
     */
    @Test
    public void houseDetailAndItsInfoPages() {
        RentInfoActivity info = openHotHouse(login(VERIFIED));
        assertEquals("星河购物中心", text(info, R.id.title_text));
        assertEquals("项目佣金：5000-20000元/㎡", text(info, R.id.ari_commission));
        assertEquals("激励：签约即奖励两千元", text(info, R.id.ari_reward_info));
        assertEquals("主力店签约率达到八成，进入精品招商阶段。", text(info, R.id.ari_dynamic_info));
        assertEquals("4.0分", text(info, R.id.ari_score_text));
        assertEquals("招商团队服务专业。", text(info, R.id.irr_review_info));
        // Each container holds one child view per entry: 2 main brands and 2 recommended houses.
        assertEquals(2, ((ViewGroup) view(info, R.id.ari_mainbrand_list)).getChildCount());
        assertEquals(2, ((ViewGroup) view(info, R.id.ari_recommend_rent)).getChildCount());

        click(info, R.id.ari_reward_jump);
        InfoPrizeShow prize = next(info, InfoPrizeShow.class);
        assertEquals("项目佣金:一个月租金", text(prize, R.id.activity_info_text_show_text_1));

        click(info, R.id.ari_para_jump);
        InfoTextShow params = next(info, InfoTextShow.class);
        assertEquals("项目参数", text(params, R.id.title_text));
        assertTrue(text(params, R.id.activity_info_text_show_text).contains("开 发 商：星河地产\n"));

        click(info, R.id.ari_dynamic_jump);
        InfoDynamicShow dynamics = next(info, InfoDynamicShow.class);
        // The dynamics rows handle clicks on their own views, so tapRow is used here instead of
        // clickRow.
        tapRow(view(dynamics, R.id.activity_info_dynamic_show_lv), 0);
        InfoTextShow dynamic = next(dynamics, InfoTextShow.class);
        assertEquals("主力店签约完成", text(dynamic, R.id.title_text));

        click(info, R.id.ari_merchants_100_jump);
        InfoMerchantsShow questions = next(info, InfoMerchantsShow.class);
        assertEquals("招商百问", text(questions, R.id.title_text));
        // Row 1, the second question, opens its answer screen, which shows both the question and
        // its answer.
        tapRow(view(questions, R.id.activity_info_dynamic_show_lv), 1);
        InfoMerchants answer = next(questions, InfoMerchants.class);
        assertEquals("是否有免租期？", text(answer, R.id.activity_info_merchants_q));
        assertEquals("新签约商户享三个月免租期。", text(answer, R.id.activity_info_merchants_a));

        click(info, R.id.ari_mainbrand_jump);
        AllMainBrandActivity brands = next(info, AllMainBrandActivity.class);
        assertEquals("主力品牌进驻", text(brands, R.id.title_text));
        assertEquals(2, ((GridView) view(brands, R.id.activity_pic_show_all_gridView)).getAdapter().getCount());

        // The contact jump first asks in an alert dialog with the number. Only the positive button
        // starts the call.
        click(info, R.id.ari_contact_jump);
        AlertDialog call = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认拨打\n4008001234", shadowOf(call).getMessage().toString());
        call.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets work posted by the button click run before the next started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = shadowOf(info).getNextStartedActivity();
        // The dial request is an ACTION_CALL intent whose data is the tel: form of the number
        // shown in the dialog.
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());
    }

    @Test
    public void houseScreensCloseWhenThereIsNothingToShow() {
        login(VERIFIED);
        // An id the stub does not know (999) ends the detail screen with the generic
        // request-failure toast.
        RentInfoActivity unknown = start(RentInfoActivity.class, houseIntent(999));
        waitToast("网络请求失败，可能是网络故障或者服务器挂了，请稍后重试");
        assertTrue(unknown.isFinishing());

        // House 103 has no pictures. bound waits for its detail first, so the picture click acts
        // on a loaded house. The gallery then opens, toasts 暂无图片 and finishes.
        RentInfoActivity noPictures = bound(start(RentInfoActivity.class, houseIntent(103)));
        click(noPictures, R.id.ari_img);
        PicShowAllActivity gallery = next(noPictures, PicShowAllActivity.class);
        waitToast("暂无图片");
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void houseDetailWithoutHouseOfferOrNetwork() {
        login(VERIFIED);
        // StubServer.on returns the handler it replaces. The one-element array lets the new lambda
        // call that earlier handler, although it is assigned by the same statement, and strip
        // data.house from its full reply.
        StubServer.Handler[] detail = new StubServer.Handler[1];
        detail[0] = StubServer.on("house/houseDetail.do", r -> {
            JsonObject reply = detail[0].handle(r);
            reply.getAsJsonObject("data").remove("house");
            return reply;
        });
        try {
            RentInfoActivity noHouse = start(RentInfoActivity.class, houseIntent(101));
            latestToast("网络请求失败，可能是网络故障或者服务器挂了，请稍后重试");
            // A reply without the house object ends the screen just like an unknown id does.
            assertTrue(noHouse.isFinishing());
        } finally {
            // The earlier handler is put back even if an assertion above fails, so the later steps
            // and other tests get full replies.
            StubServer.on("house/houseDetail.do", detail[0]);
        }

        // Removing preferential from house 101's row still leaves the offer jump working: the
        // offer screen opens with its title.
        StubServer.find("houses", "houseId", 101).remove("preferential");
        RentInfoActivity noOffer = bound(start(RentInfoActivity.class, houseIntent(101)));
        click(noOffer, R.id.ari_prefer_jump);
        InfoTextShow offer = next(noOffer, InfoTextShow.class);
        assertEquals("独享优惠", text(offer, R.id.title_text));

        offline();
        // Offline at start: the detail reports the failure and finishes.
        RentInfoActivity offline = start(RentInfoActivity.class, houseIntent(101));
        failureShown();
        assertTrue(offline.isFinishing());
    }

    @Test
    public void collectAndUncollectAHouse() {
        // The star drawable shows the collected state. It is plain at first, press after one click
        // and on a newly opened detail, and plain again after a second click.
        HomeActivity home = login(VERIFIED);
        RentInfoActivity info = openHotHouse(home);
        assertEquals(R.drawable.houseinfo_btn_colletion, star(info));
        click(info, R.id.fragment_houseinfo_collection_btn);
        waitToast("收藏成功");
        assertEquals(R.drawable.houseinfo_btn_colletion_press, star(info));

        RentInfoActivity again = openHotHouse(home);
        assertEquals(R.drawable.houseinfo_btn_colletion_press, star(again));
        // Clearing toasts first lets shownToastCount prove that uncollecting shows no toast.
        ShadowToast.reset();
        click(again, R.id.fragment_houseinfo_collection_btn);
        waitFor("uncollected", () -> star(again) == R.drawable.houseinfo_btn_colletion);
        assertEquals(0, ShadowToast.shownToastCount());

        // A third opening shows the plain star, so each new detail shows the state left by the
        // last click.
        assertEquals(R.drawable.houseinfo_btn_colletion, star(openHotHouse(home)));
    }

    @Test
    public void collectingWithoutASessionAsksToLogIn() {
        // Started directly without logging in. The collect click toasts 请先登录, opens LoginActivity
        // and leaves the star plain.
        RentInfoActivity info = bound(start(RentInfoActivity.class, houseIntent(101)));
        click(info, R.id.fragment_houseinfo_collection_btn);
        waitToast("请先登录");
        next(info, LoginActivity.class);
        assertEquals(R.drawable.houseinfo_btn_colletion, star(info));
    }

    @Test
    public void galleryFiltersByCategoryAndJumpsBetweenGridAndPager() {
        RentInfoActivity info = openHotHouse(login(VERIFIED));
        click(info, R.id.ari_img);
        PicShowAllActivity all = next(info, PicShowAllActivity.class);
        GridView grid = view(all, R.id.activity_pic_show_all_gridView);
        // All 6 pictures are listed. The category button image_7 narrows the grid to 2.
        waitFor("pictures", () -> grid.getAdapter().getCount() == 6);
        click(all, R.id.activity_pic_show_all_gridView_image_7); // 实景图
        assertEquals(2, grid.getAdapter().getCount());
        // Cell 1 of the filtered grid is the fifth picture overall. The pager therefore shows 5/6
        // overall and 2/2 within the category.
        tapCell(grid, 1);
        PicShowNewActivity pager = next(all, PicShowNewActivity.class);
        assertEquals("5/6", text(pager, R.id.activity_pic_show_number));
        assertEquals("2/2", text(pager, R.id.activity_pic_show_number_2));

        // "all pictures": pick one in the grid, the pager jumps to it
        click(pager, R.id.activity_pic_show_all_pic);
        // The pager asks for a pick with startActivityForResult. The test starts the requested
        // grid itself and sets the pager as its caller, so the grid's result has somewhere to go.
        ShadowActivity.IntentForResult request = shadowOf(pager).getNextStartedActivityForResult();
        assertNotNull(request);
        PicShowAllActivity pick = start(PicShowAllActivity.class, request.intent);
        shadowOf(pick).setCallingActivity(pager.getComponentName());
        GridView pickGrid = view(pick, R.id.activity_pic_show_all_gridView);
        waitFor("pictures to pick", () -> pickGrid.getAdapter().getCount() == 6);
        click(pick, R.id.activity_pic_show_all_gridView_image_3); // 商圈图
        // Category image_3 leaves a single picture; tapping it sets a result and finishes the
        // grid.
        assertEquals(1, pickGrid.getAdapter().getCount());
        tapCell(pickGrid, 0);
        assertTrue(pick.isFinishing());
        // Handing the grid's result to the pager moves it to that picture: first of 6 overall and
        // 1/1 in its category.
        shadowOf(pager).receiveResult(request.intent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        assertEquals("1/6", text(pager, R.id.activity_pic_show_number));
        assertEquals("1/1", text(pager, R.id.activity_pic_show_number_2));
    }

    @Test
    public void galleryTellsWhenTheNetworkFails() {
        RentInfoActivity info = openHotHouse(login(VERIFIED));
        // Offline once the detail is shown: the gallery opens and reports the failed picture
        // request.
        offline();
        click(info, R.id.ari_img);
        next(info, PicShowAllActivity.class);
        failureShown();
    }

    @Test
    public void pagerShowsVideoCoversWithoutVideoAddresses() {
        // The json extra holds only videoDefaultImages and no video addresses. The pager still
        // builds one page and counts it 1/1.
        String json = "{data:{videoDefaultImages:['http://www.channel.example/static/img/p101_real1.png']}}";
        PicShowNewActivity pager = start(PicShowNewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PicShowNewActivity.class).putExtra("json", json));
        assertEquals("1/1", text(pager, R.id.activity_pic_show_number));
    }

    /**
     * Two buildings are listed, and row 1 shows B座 with its format and area. Row 0 opens the
     * floors screen at its first floor, A座1F, with one label per floor (2 here). Clicking the
     * second label switches the floor name and brand and marks that label selected.
     */
    @Test
    public void buildingsAndTheirFloors() {
        RentInfoActivity info = openHotHouse(login(VERIFIED));
        click(info, R.id.ari_formatimg_jump);
        InfoFormatShow formats = next(info, InfoFormatShow.class);
        ListView buildings = view(formats, R.id.activity_info_dynamic_show_lv);
        waitFor("buildings", () -> buildings.getAdapter() != null && buildings.getAdapter().getCount() == 2);
        View row = row(buildings, 1);
        assertEquals("B座", text(row, R.id.item_dynamic_title));
        assertEquals("业态：餐饮娱乐", text(row, R.id.item_dynamic_content));
        assertEquals("面积：20000㎡", text(row, R.id.item_dynamic_time));

        clickRow(buildings, 0);
        HouseFloorActivity floors = next(formats, HouseFloorActivity.class);
        waitFor("first floor", () -> text(floors, R.id.af_floorname).equals("A座1F"));
        assertEquals("面积：8000㎡", text(floors, R.id.af_area));
        LinearLayout labels = view(floors, R.id.af_floorlist);
        assertEquals(2, labels.getChildCount());
        labels.getChildAt(1).performClick();
        assertEquals("A座2F", text(floors, R.id.af_floorname));
        assertEquals("茶语时光", text(floors, R.id.af_brandname));
        assertTrue(labels.getChildAt(1).isSelected());
    }

    /**
     * Offline after the buildings loaded: the floors screen reports the failure. Reopening the
     * buildings screen, still offline, fails too.
     */
    @Test
    public void buildingsAndFloorsTellWhenTheNetworkFails() {
        RentInfoActivity info = openHotHouse(login(VERIFIED));
        click(info, R.id.ari_formatimg_jump);
        InfoFormatShow formats = next(info, InfoFormatShow.class);
        ListView buildings = view(formats, R.id.activity_info_dynamic_show_lv);
        waitFor("buildings", () -> buildings.getAdapter() != null && buildings.getAdapter().getCount() == 2);
        offline();
        clickRow(buildings, 0);
        next(formats, HouseFloorActivity.class);
        failureShown();

        click(info, R.id.ari_formatimg_jump);
        next(info, InfoFormatShow.class);
        failureShown();
    }

    /**
     * The picker is built with one province and 广州市, then refreshInfo swaps in a new province
     * object with 深圳市. Clicking the province alone reports nothing, so picked[1] stays null.
     * Clicking the city reports the new province and 深圳市, which shows the listener sees the
     * refreshed data and not the data given to the constructor.
     */
    @Test
    public void pickerRefreshedWithNewDataShowsAndReportsTheNewData() {
        Activity screen = start(InfoTextShow.class);
        Region[] picked = new Region[2];
        Region old = region("广东省");
        DoubleListLinearLayout picker = new DoubleListLinearLayout(screen, List.of(old),
                Map.of(old, List.of(region("广州市"))), (one, two) -> { picked[0] = (Region) one; picked[1] = (Region) two; },
                R.layout.item_selectelemnt3, R.id.item_selectelement_des);
        screen.setContentView(picker);
        Region province = region("广东省");
        picker.refreshInfo(List.of(province), Map.of(province, List.of(region("深圳市"))));
        clickText(picker, "广东省");
        assertNull(picked[1]);
        clickText(picker, "深圳市");
        assertEquals(province, picked[0]);
        assertEquals("深圳市", picked[1].getContent());
    }

    /**
     * Builds a Region with only its region name set.
     */
    private static Region region(String name) {
        Region region = new Region();
        region.setRegionName(name);
        return region;
    }

    /**
     * Logs in as VERIFIED, taps the rent entry on home, and returns the list screen that the tap
     * started.
     */
    private static RentListActivity openHouseList() {
        HomeActivity home = login(VERIFIED);
        click(home, R.id.fhome_rent);
        return next(home, RentListActivity.class);
    }

    /**
     * Waits until the commission line starts with 项目佣金, which shows the detail reply is bound.
     * Returns the same activity for chaining.
     */
    private static RentInfoActivity bound(RentInfoActivity info) {
        waitFor("house detail", () -> text(info, R.id.ari_commission).startsWith("项目佣金"));
        return info;
    }

    /**
     * Builds the intent for the detail screen, with the house id as a long extra under houseid.
     */
    private static Intent houseIntent(long houseId) {
        return new Intent(RuntimeEnvironment.getApplication(), RentInfoActivity.class).putExtra("houseid", houseId);
    }

    /**
     * Returns the resource id that the collection button's current drawable was created from.
     * Tests use it to tell houseinfo_btn_colletion from its _press variant.
     */
    private static int star(Activity info) {
        return shadowOf(((ImageView) view(info, R.id.fragment_houseinfo_collection_btn)).getDrawable()).getCreatedFromResId();
    }

    /** Taps a row whose own click listener acts (rows of the info lists). */
    private static void tapRow(ListView list, int row) {
        // Builds the row view from the adapter and clicks that view, so its own listener runs.
        // Idling the main looper then runs whatever the click posted.
        list.getAdapter().getView(row, null, list).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tapCell(GridView grid, int cell) {
        // Fires the grid's item click at the given position, passing no view and using the
        // position as the id.
        grid.performItemClick(null, cell, cell);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
