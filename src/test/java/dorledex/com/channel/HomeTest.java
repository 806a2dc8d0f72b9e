/*
 * Robolectric tests of the home page, the city chooser and the gates on the home tiles and
 * hot-house rows. Location comes from the stub.location system properties: a test sets them and
 * clearLocation removes them after it. Regions, hot houses and users come from StubServer tables,
 * and some tests replace its handlers and then restore them. Tests go from login to HomeActivity,
 * into CityChose and back, checking the header city, the toasts, and the next started activity
 * that shadowOf recorded.
 */
package dorledex.com.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import dorledex.com.channel.control.SddCApplication;
import dorledex.com.channel.control.activity.AuthenActivity;
import dorledex.com.channel.control.activity.BBSandAActivity;
import dorledex.com.channel.control.activity.CityChose;
import dorledex.com.channel.control.activity.DynamicActivity;
import dorledex.com.channel.control.activity.HomeActivity;
import dorledex.com.channel.control.activity.LoginActivity;
import dorledex.com.channel.control.activity.QuestionAnswerActivity;
import dorledex.com.channel.control.activity.RentInfoActivity;
import dorledex.com.channel.control.activity.RentListActivity;
import dorledex.com.channel.control.activity.StartActivity;
import dorledex.com.channel.entity.Region;
import dorledex.com.channel.widget.BannerView;
import dorledex.com.sddc.R;
import server.StubServer;

/** Home page (J8), choosing the city (J7) and the gates on the home tiles and hot houses (jobs.md §3 item 6). */
public class HomeTest extends AppCase {

    /**
     * Same order as the targets array in the gating test: rent, news, Q&A, activity.
     */
    private static final int[] TILES = {R.id.fhome_rent, R.id.fhome_news, R.id.fhome_qa, R.id.fhome_activity};

    @After
    public void clearLocation() {
        // Clearing after each test means a location set by one test never gives the next one a
        // fix; the no-location test depends on that.
        System.clearProperty("stub.location.city");
        System.clearProperty("stub.location.address");
    }

    @Test
    public void homeShowsBannersHotHousesAndTheLocatedCity() {
        System.setProperty("stub.location.city", "深圳市");
        System.setProperty("stub.location.address", "深圳市福田区星河路1号");
        HomeActivity home = login(VERIFIED);
        ListView hot = hotHouses(home);
        assertEquals(2, hot.getAdapter().getCount());
        View row = row(hot, 0);
        assertEquals("星河购物中心", text(row, R.id.item_houselist_sinfo_title));
        assertEquals("合作经理人：2", text(row, R.id.item_houselist_sinfo_xzjlr));
        assertEquals("意向客户：2", text(row, R.id.item_houselist_sinfo_yxkh));
        assertEquals("最近成交：1", text(row, R.id.item_houselist_sinfo_zjcj));
        assertEquals("80-260元/㎡", text(row, R.id.item_houselist_sinfo_rent_money));
        assertEquals("佣金:5000-20000元/㎡", text(row, R.id.item_houselist_sinfo_yj));

        BannerView banner = view(home, R.id.fragment_home_banner);
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        waitFor("banners", () -> pages.getAdapter() != null);
        assertEquals(2 + 2, pages.getAdapter().getCount()); // two banners, looped

        // This toast carries a custom TextView, so it is matched through showedViewToast on the
        // view's text instead of the plain toast text.
        waitFor("location toast", () -> showedViewToast("定位位置\n\n深圳市福田区星河路1号"));
        assertEquals("深圳市", text(home, R.id.fragment_home_address));
        // the located city is saved and stays in the header when Home shows again
        waitFor("located city saved", () -> SddCApplication.getCurrentRegion() != null);
        returnTo(home);
        assertEquals("深圳市", text(home, R.id.fragment_home_address));
    }

    @Test
    public void homeWithoutLocationFixAsksToChooseTheCity() {
        HomeActivity home = login(VERIFIED);
        // With no stub.location property set there is no fix, so the header keeps "全国" and the
        // user is told to pick a city.
        waitToast("暂未定位成功，请稍后重试或手动选择城市");
        assertEquals("全国", text(home, R.id.fragment_home_address));
    }

    @Test
    public void homeShowsTheCitySavedBeforeTheAppRestarted() throws Exception {
        // Writing city.info into the app's private files before HomeActivity starts stands for a
        // city saved in an earlier run; its regionName appears in the header.
        try (FileOutputStream out = RuntimeEnvironment.getApplication().openFileOutput("city.info", Context.MODE_PRIVATE)) {
            out.write("{\"regionId\":330100,\"regionName\":\"杭州市\"}".getBytes(StandardCharsets.UTF_8));
        }
        HomeActivity home = start(HomeActivity.class);
        assertEquals("杭州市", text(home, R.id.fragment_home_address));
    }

    @Test
    public void chooseCityByProvinceHotCityAndGps() {
        System.setProperty("stub.location.city", "广州市");
        for (int i = 1; i <= 6; i++) { // ten hot cities on the server
            JsonObject city = new JsonObject();
            city.addProperty("regionId", 500000 + i);
            city.addProperty("regionName", "热门" + i + "市");
            city.addProperty("parentId", 440000);
            city.addProperty("isHot", 1);
            city.addProperty("sort", 10 + i);
            StubServer.table("regions").add(city);
        }
        HomeActivity home = login(VERIFIED);

        CityChose chose = openCityChose(home);
        GridView hotCities = view(chose, R.id.home_hotcitys);
        // With ten hot cities on the server, the grid holds 1 + 8 entries: "全国" first, then eight
        // of the hot cities.
        assertEquals(1 + 8, hotCities.getAdapter().getCount());
        assertEquals("全国", hotCities.getAdapter().getItem(0));
        ListView provinces = view(chose, R.id.home_province), cities = view(chose, R.id.home_city);
        // The seed has three provinces; "浙江省" has a single city, "杭州市".
        waitFor("provinces", () -> provinces.getAdapter() != null && provinces.getAdapter().getCount() == 3);
        clickRow(provinces, indexOf(provinces, "浙江省"));
        waitFor("cities of 浙江省", () -> cities.getAdapter() != null && indexOf(cities, "杭州市") >= 0);
        assertEquals(1, cities.getAdapter().getCount());
        clickRow(cities, 0);
        waitFor("city chosen", chose::isFinishing);
        returnTo(home);
        assertEquals("杭州市", text(home, R.id.fragment_home_address));

        chose = openCityChose(home);
        GridView hotAgain = view(chose, R.id.home_hotcitys);
        // Item 0 of the hot grid is the "全国" entry.
        hotAgain.performItemClick(null, 0, 0);
        waitFor("nationwide chosen", chose::isFinishing);
        returnTo(home);
        assertEquals("全国", text(home, R.id.fragment_home_address));

        CityChose gps = openCityChose(home);
        // The GPS entry shows the located city followed by " GPS"; tapping it chooses that city.
        waitFor("GPS city", () -> text(gps, R.id.citychose_gps_city).equals("广州市 GPS"));
        click(gps, R.id.citychose_gps_city);
        waitFor("GPS city chosen", gps::isFinishing);
        returnTo(home);
        assertEquals("广州市", text(home, R.id.fragment_home_address));
    }

    @Test
    public void regionRepliesWithoutDataLeaveTheNationwideEntryAndEmptyLists() {
        // on returns the handler it replaces, so the originals are kept both for the finally block
        // and for delegating at the later province request.
        StubServer.Handler hotList = StubServer.on("houseRegion/hotList.do", r -> StubServer.fail(0, "暂无数据"));
        StubServer.Handler regions = StubServer.on("houseRegion/list.do", r -> StubServer.fail(0, "暂无数据"));
        try {
            HomeActivity home = login(VERIFIED);
            CityChose chose = openCityChose(home);
            GridView hotCities = view(chose, R.id.home_hotcitys);
            assertEquals(1, hotCities.getAdapter().getCount());
            assertEquals("全国", hotCities.getAdapter().getItem(0));
            assertEquals(0, ((ListView) view(chose, R.id.home_province)).getAdapter().getCount());

            // Only the province request (parentId 1) goes to the original handler, and the city
            // request gets the no-data reply, so the city list gets an empty adapter instead of
            // staying null.
            StubServer.on("houseRegion/list.do", r -> r.num("parentId") == 1 ? regions.handle(r) : StubServer.fail(0, "暂无数据"));
            CityChose again = openCityChose(home);
            ListView provinces = view(again, R.id.home_province), cities = view(again, R.id.home_city);
            waitFor("provinces", () -> provinces.getAdapter() != null && provinces.getAdapter().getCount() == 3);
            clickRow(provinces, indexOf(provinces, "浙江省"));
            waitFor("cities of 浙江省", () -> cities.getAdapter() != null);
            assertEquals(0, cities.getAdapter().getCount());
        } finally {
            StubServer.on("houseRegion/hotList.do", hotList);
            StubServer.on("houseRegion/list.do", regions);
        }
    }

    @Test
    public void tilesAndHotHousesAreGatedByLoginAndValidation() {
        // Starting HomeActivity without login makes a guest, and every tile and hot row sends a
        // guest to login.
        HomeActivity guest = start(HomeActivity.class);
        ListView hot = hotHouses(guest);
        for (int tile : TILES) {
            click(guest, tile);
            assertEquals(LoginActivity.class.getName(), startedScreen(guest));
        }
        clickRow(hot, 0);
        assertEquals(LoginActivity.class.getName(), startedScreen(guest));

        HomeActivity notValidated = login(UNVERIFIED);
        for (int tile : TILES) {
            click(notValidated, tile);
            assertEquals(AuthenActivity.class.getName(), startedScreen(notValidated));
        }
        clickRow(hotHouses(notValidated), 0);
        assertEquals(AuthenActivity.class.getName(), startedScreen(notValidated));

        // Status 2 on the stub user leads to the review toast, and relaunch makes the app read the
        // user again.
        user(UNVERIFIED).addProperty("channelRentValidateStatus", 2);
        HomeActivity pending = relaunch();
        for (int tile : TILES) {
            // Resetting before each click lets the assertion see only this click's toast.
            ShadowToast.reset();
            click(pending, tile);
            assertTrue(ShadowToast.showedToast("团租认证审核中！"));
            assertNull(startedScreen(pending));
        }
        ShadowToast.reset();
        clickRow(hotHouses(pending), 0);
        assertTrue(ShadowToast.showedToast("团租认证审核中！"));
        assertNull(startedScreen(pending));

        user(UNVERIFIED).addProperty("channelRentValidateStatus", 1);
        HomeActivity validated = relaunch();
        Class<?>[] targets = {RentListActivity.class, DynamicActivity.class, QuestionAnswerActivity.class, BBSandAActivity.class};
        for (int i = 0; i < TILES.length; i++) {
            click(validated, TILES[i]);
            assertEquals(targets[i].getName(), startedScreen(validated));
        }
        clickRow(hotHouses(validated), 0);
        Intent house = shadowOf(validated).getNextStartedActivity();
        assertEquals(RentInfoActivity.class.getName(), house.getComponent().getClassName());
        // The first hot row opens RentInfoActivity with its house id, 101, under "houseid".
        assertEquals(101L, house.getLongExtra("houseid", -1));
    }

    @Test
    public void aCityChooserThatFailsToLoadHidesTheLoaderAndTellsTheUser() {
        HomeActivity home = login(VERIFIED);
        offline();
        click(home, R.id.fragment_home_address);
        next(home, CityChose.class);
        failureShown();
    }

    @Test
    public void aClosedCityChooserGetsNoLocation() {
        System.setProperty("stub.location.city", "广州市");
        // The chooser is only created, not resumed, and destroyed before the looper idles; the
        // location result that arrives afterwards must leave the GPS text unchanged.
        ActivityController<CityChose> chose = Robolectric.buildActivity(CityChose.class).create();
        TextView gps = view(chose.get(), R.id.citychose_gps_city);
        String before = gps.getText().toString();
        chose.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, gps.getText().toString());
    }

    private static CityChose openCityChose(HomeActivity home) {
        click(home, R.id.fragment_home_address);
        CityChose chose = next(home, CityChose.class);
        GridView hotCities = view(chose, R.id.home_hotcitys);
        // The hot grid getting an adapter marks the chooser as loaded.
        waitFor("hot cities", () -> hotCities.getAdapter() != null);
        return chose;
    }

    /** Launches the app again: the saved session logs in anew and reads the user from the server. */
    private static HomeActivity relaunch() {
        return next(start(StartActivity.class), HomeActivity.class);
    }

    private static String startedScreen(Activity from) {
        Intent started = shadowOf(from).getNextStartedActivity();
        // null when nothing was started, which is how the pending-review case proves that a tile
        // stayed on home.
        return started == null ? null : started.getComponent().getClassName();
    }

    private static int indexOf(ListView list, String regionName) {
        // Items are Region objects, compared by regionName; -1 when none match.
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (regionName.equals(((Region) list.getAdapter().getItem(i)).getRegionName()))
                return i;
        return -1;
    }

    private static boolean showedViewToast(String text) {
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts())
            if (toast.getView() instanceof TextView && text.equals(((TextView) toast.getView()).getText().toString()))
                return true;
        return false;
    }
}
