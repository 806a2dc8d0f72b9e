/*
 * Covers the customer features against the stub server. These are filing customers to a house's
 * project, the Customers tab with calls and detail, and adding a customer by form or from a fake
 * address book. They also cover a customer's filings with viewing requests and deal ratings, and
 * the sub-channel list. The helpers customers, detail and report open a screen and wait until its
 * list reaches an exact row count, so assertions never read a half-loaded list. Several tests take
 * the stub offline or swap one reply through replacing, which restores the previous handler, and
 * check that loading ends and a message is shown.
 */
package dorledex.com.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import dorledex.com.channel.control.SddCApplication;
import dorledex.com.channel.control.activity.AddRentClientActivity;
import dorledex.com.channel.control.activity.AddressBookActivity;
import dorledex.com.channel.control.activity.CustomerCommentActivity;
import dorledex.com.channel.control.activity.CustomerDetailActivity;
import dorledex.com.channel.control.activity.HomeActivity;
import dorledex.com.channel.control.activity.MyChannelActivity;
import dorledex.com.channel.control.activity.RentInfoActivity;
import dorledex.com.channel.control.activity.ReportedCustomerActivity;
import dorledex.com.sddc.R;
import server.StubServer;

/**
 * Customers: report them to a project, list and call them, add one (also from the address book), their filings with
 * viewing requests and ratings, my channel (jobs J16–J22; rules 7 and 16).
 */
public class CustomerTest extends AppCase {

    /** Stands in for the device's contacts (the two ContactsContract tables the address book reads). */
    public static class Contacts extends ContentProvider {
        /** Name, then the phone numbers. */
        static final String[][] PEOPLE = {{"王五", "13911112222"}, {"赵六", "13933330000", "13933334444"}, {"孙七"}};

        @Override
        public boolean onCreate() {
            // Returning true marks the provider as ready; it keeps no state of its own.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The contact list query: each person's id is their 1-based position in PEOPLE.
            if (uri.equals(ContactsContract.Contacts.CONTENT_URI)) {
                MatrixCursor people = new MatrixCursor(new String[] {ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME});
                for (int i = 0; i < PEOPLE.length; i++)
                    people.addRow(new Object[] {i + 1, PEOPLE[i][0]});
                return people;
            }
            // Any other uri is taken as the phone query. The contact id is parsed from the text
            // after the first '=' in the selection, so id 2 gives the second person. Anything else
            // there, such as a space or a '?' placeholder, makes parseInt throw.
            String[] person = PEOPLE[Integer.parseInt(selection.substring(selection.indexOf('=') + 1)) - 1];
            MatrixCursor phones = new MatrixCursor(new String[] {ContactsContract.CommonDataKinds.Phone.DATA1});
            // Starting at 1 skips the name, so a person with no numbers gives an empty cursor.
            for (int i = 1; i < person.length; i++)
                phones.addRow(new Object[] {person[i]});
            return phones;
        }

        @Override
        public String getType(Uri uri) {
            // The address book only reads, so type and the write methods return empty answers.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Taps the Customers tab and waits for its list. */
    private static ListView customers(HomeActivity home, int count) {
        // Tab index 1 is Customers. Tests call this again after changing the stub's guests table,
        // using the exact count to wait for the reload.
        tab(home, 1);
        ListView list = view(home, R.id.fragment_customer_listview);
        // An exact count keeps the wait going while a stale list of another length is shown.
        waitFor(count + " customers", () -> rowCount(list) == count);
        return list;
    }

    private static CustomerDetailActivity detail(HomeActivity home, ListView customers, int position, int filings) {
        clickRow(customers, position);
        CustomerDetailActivity detail = next(home, CustomerDetailActivity.class);
        ListView list = view(detail, R.id.activity_customer_detail_lv);
        // The list has one row per filing, and the adapter check keeps rowCount from running
        // before the reply arrives.
        waitFor("customer detail", () -> list.getAdapter() != null && rowCount(list) == filings);
        // Index -1 reaches the header above the filings; fetching it makes sure it exists before
        // the test reads its fields.
        row(list, -1); // the header: the customer's fields
        return detail;
    }

    /** The report screen of a house, opened from its detail, with its customer list loaded. */
    private static ReportedCustomerActivity report(long houseId, String name, int count) {
        RentInfoActivity house = start(RentInfoActivity.class, new Intent().putExtra("houseid", houseId));
        waitFor("house detail", () -> name.equals(text(house, R.id.title_text)));
        click(house, R.id.rentinfo_look);
        ReportedCustomerActivity report = next(house, ReportedCustomerActivity.class);
        ListView list = view(report, R.id.activity_reported_costomer_lv);
        waitFor("customers to report", () -> rowCount(list) == count);
        return report;
    }

    @Test
    public void reportingCustomersFilesThemAndClosesOnlyOnSuccess() {
        login(VERIFIED);
        // The customer list (153) fills the screen, which stays open.
        ReportedCustomerActivity report = report(101, "星河购物中心", 2);
        ListView list = view(report, R.id.activity_reported_costomer_lv);
        assertEquals("星河购物中心", text(report, R.id.activity_reported_costomer_title));
        // Loading the list leaves the screen open; only a successful filing closes it.
        assertFalse(report.isFinishing());
        assertEquals("刘小姐", rowText(list, 0, R.id.item_reported_customer_name));
        assertEquals("13900000002", rowText(list, 0, R.id.item_reported_customer_phone));
        // Each row lists the projects the customer is already filed to; the second customer
        // already has this house.
        assertEquals("[海岸城二期]", rowText(list, 0, R.id.item_reported_customer_projects));
        assertEquals("[星河购物中心, 海岸城二期]", rowText(list, 1, R.id.item_reported_customer_projects));

        // With none selected the button sends nothing: the only reply is that of the filing below.
        ShadowToast.reset();
        click(report, R.id.activity_reported_costomer_sure);
        // Selects the customer already filed to this project; the server refuses and the screen
        // stays.
        row(list, 1).findViewById(R.id.item_reported_customer_select).performClick();
        assertEquals("已选择报备客户 1 个", text(report, R.id.activity_reported_costomer_num));
        click(report, R.id.activity_reported_costomer_sure);
        waitToast("客户已报备过该项目");
        assertEquals(1, ShadowToast.shownToastCount());
        assertFalse(report.isFinishing());

        // Unselecting the second and selecting the first leaves one chosen, whose filing succeeds
        // and closes the screen.
        row(list, 1).findViewById(R.id.item_reported_customer_select).performClick();
        row(list, 0).findViewById(R.id.item_reported_customer_select).performClick();
        assertEquals("已选择报备客户 1 个", text(report, R.id.activity_reported_costomer_num));
        click(report, R.id.activity_reported_costomer_sure);
        waitToast("报备成功");
        assertTrue(report.isFinishing());

        // Reopened, the first customer now lists this house too, so the filing reached the server.
        ReportedCustomerActivity again = report(101, "星河购物中心", 2);
        assertEquals("[星河购物中心, 海岸城二期]",
                rowText(view(again, R.id.activity_reported_costomer_lv), 0, R.id.item_reported_customer_projects));
    }

    @Test
    public void aFailedCustomerListEndsTheReportLoadingAndIsTold() {
        login(VERIFIED);
        RentInfoActivity house = start(RentInfoActivity.class, new Intent().putExtra("houseid", 101L));
        waitFor("house detail", () -> "星河购物中心".equals(text(house, R.id.title_text)));
        // Offline before the tap, so the report screen's first load fails.
        offline();
        click(house, R.id.rentinfo_look);
        next(house, ReportedCustomerActivity.class);
        failureShown();
    }

    /** Runs the steps while the server answers {@code path} with {@code handler}, then puts its own handler back. */
    private static void replacing(String path, StubServer.Handler handler, Runnable steps) {
        // on returns the handler it replaced, and the finally block puts it back even when the
        // steps throw.
        StubServer.Handler own = StubServer.on(path, handler);
        try {
            steps.run();
        } finally {
            StubServer.on(path, own);
        }
    }

    @Test
    public void customerListShowsMyCustomersCallsAndOpensOne() {
        HomeActivity home = login(VERIFIED);
        ListView list = customers(home, 2);
        assertEquals("刘小姐", rowText(list, 0, R.id.item_customer_name));
        assertEquals("13900000002", rowText(list, 0, R.id.item_customer_phone));
        assertEquals("代理商", rowText(list, 0, R.id.item_customer_user_type));
        assertEquals("团租客户", rowText(list, 0, R.id.item_customer_user_type_2));
        // The time-and-title text ends with two spaces and the filing status.
        assertTrue(rowText(list, 0, R.id.item_customer_time_and_title).endsWith("  已签约"));

        // The list's call icon starts a direct call, not the dialer.
        row(list, 0).findViewById(R.id.item_customer_call_img).performClick();
        Intent call = nextIntent(home);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000002", call.getDataString());

        // Row 1 is the customer with two filings.
        CustomerDetailActivity detail = detail(home, list, 1, 2);
        assertEquals("陈先生", text(detail, R.id.customer_detail_head_name));
    }

    @Test
    public void aRowThatHidAMissingLogShowsTheNextCustomersLog() {
        // Copies guest 2 under a new id and name, with addTime 0; it sorts first in the list.
        JsonObject fresh = StubServer.find("guests", "guestId", 2).deepCopy();
        fresh.addProperty("guestId", 9);
        fresh.addProperty("realName", "周小姐");
        fresh.addProperty("addTime", 0); // no log time yet
        StubServer.table("guests").add(fresh);
        HomeActivity home = login(VERIFIED);
        ListView list = customers(home, 3);
        // A zero log time hides the log line of its row.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.item_customer_time_and_title).getVisibility());

        // After the removal, the first row view shows a customer with a log, so the line must be
        // visible again and not left hidden from the previous customer.
        StubServer.table("guests").remove(fresh);
        customers(home, 2);
        assertEquals("刘小姐", rowText(list, 0, R.id.item_customer_name));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.item_customer_time_and_title).getVisibility());
    }

    @Test
    public void anAddedCustomerIsStoredAndListedOnReturn() {
        HomeActivity home = login(VERIFIED);
        customers(home, 2);
        click(home, R.id.fragment_customer_add_customer);
        AddRentClientActivity add = next(home, AddRentClientActivity.class);
        // Opened from the tab, the button reads as save; from the address book it reads as submit.
        assertEquals("保存", text(add, R.id.activity_add_rent_client_commit));

        type(add, R.id.activity_add_rent_client_name, "周小姐");
        type(add, R.id.activity_add_rent_client_phone, "13955556666");
        click(add, R.id.activity_add_rent_client_girl);
        click(add, R.id.activity_add_rent_client_user_type_3);
        click(add, R.id.activity_add_rent_client_job);
        pick(add, "店长");
        assertEquals("店长", text(add, R.id.activity_add_rent_client_job));
        // Industry is two-level, category then sub-industry, and only the sub-industry is shown.
        click(add, R.id.activity_add_rent_client_industry);
        pick(add, "零售");
        pick(add, "珠宝");
        assertEquals("珠宝", text(add, R.id.activity_add_rent_client_industry));
        type(add, R.id.activity_add_rent_client_brand, "周大福");
        type(add, R.id.activity_add_rent_client_area, "80");
        click(add, R.id.activity_add_rent_user_level_2);
        click(add, R.id.activity_add_rent_client_commit);
        waitToast("添加成功");
        assertTrue(add.isFinishing());

        returnTo(home);
        ListView list = view(home, R.id.fragment_customer_listview);
        waitFor("the new customer", () -> rowCount(list) == 3);
        assertEquals("周小姐", rowText(list, 0, R.id.item_customer_name));
        // A new customer has no filings yet.
        CustomerDetailActivity detail = detail(home, list, 0, 0);
        assertEquals("13955556666", text(detail, R.id.customer_detail_head_phone_text));
        // The female option, user type 3 and level 2 come back as these labels, and the area gains
        // the square-metre unit.
        assertEquals("小姐", text(detail, R.id.customer_detail_head_sex));
        assertEquals("个人", text(detail, R.id.customer_detail_head_customer_type));
        assertEquals("店长", text(detail, R.id.customer_detail_head_post));
        assertEquals("珠宝", text(detail, R.id.customer_detail_head_industry));
        assertEquals("周大福", text(detail, R.id.customer_detail_head_brand));
        assertEquals("80㎡", text(detail, R.id.customer_detail_head_area));
        assertEquals("B级", text(detail, R.id.customer_detail_head_customer_level));
    }

    @Test
    public void addCustomerChecksNamePhoneAndJob() {
        HomeActivity home = login(VERIFIED);
        customers(home, 2);
        click(home, R.id.fragment_customer_add_customer);
        AddRentClientActivity add = next(home, AddRentClientActivity.class);

        // Checks run in the order name, phone, job, each stopping at the first failure.
        click(add, R.id.activity_add_rent_client_commit);
        waitToast("姓名不能为空");
        type(add, R.id.activity_add_rent_client_name, "周小姐");
        // Ten digits are rejected as a phone number.
        type(add, R.id.activity_add_rent_client_phone, "1395555666");
        click(add, R.id.activity_add_rent_client_commit);
        waitToast("请输入正确的手机号码");
        type(add, R.id.activity_add_rent_client_phone, "13955556666");
        click(add, R.id.activity_add_rent_client_commit);
        waitToast("请选择职务");
        assertFalse(add.isFinishing());
    }

    @Test
    public void addCustomerPickersEndTheLoadingOnAFailureOrAReplyWithoutData() {
        HomeActivity home = login(VERIFIED);
        customers(home, 2);
        click(home, R.id.fragment_customer_add_customer);
        AddRentClientActivity add = next(home, AddRentClientActivity.class);

        offline();
        click(add, R.id.activity_add_rent_client_job);
        // failureShown hands back the dialog it checked, so the test can confirm it is still
        // hidden after the second failure.
        Dialog loading = failureShown();
        StubServer.offline(false);

        // The industry list answers with failure code 0. The app shows its own no-data text and
        // must still hide the loader.
        replacing("brandCategory/industryAllList.do", r -> StubServer.fail(0, "暂无数据"), () -> {
            click(add, R.id.activity_add_rent_client_industry);
            latestToast("未找到数据");
        });
        assertFalse(loading.isShowing());
        assertFalse(add.isFinishing());
    }

    @Test
    public void addCustomerAndMyChannelOpenOnlyForAuthenticatedUsers() {
        HomeActivity home = login(UNVERIFIED);
        // The unverified user has no customers.
        customers(home, 0);
        click(home, R.id.fragment_customer_add_customer);
        waitToast("团租未认证");
        ShadowToast.reset();
        click(home, R.id.fragment_customer_my_channel);
        waitToast("团租未认证");
        assertNull(shadowOf(home).getNextStartedActivity());

        // The add screen checks again when it shows.
        AddRentClientActivity add = start(AddRentClientActivity.class);
        waitToast("团租认证未成功");
        assertTrue(add.isFinishing());

        // With no current user, the same taps give the not-logged-in toast and still open nothing.
        SddCApplication.clearCurrentUser();
        ShadowToast.reset();
        click(home, R.id.fragment_customer_add_customer);
        waitToast("未登录");
        ShadowToast.reset();
        click(home, R.id.fragment_customer_my_channel);
        waitToast("未登录");
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void aContactFromTheAddressBookBecomesAReportedCustomer() {
        // Registers Contacts under the contacts authority so the app's queries reach it.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        HomeActivity home = login(VERIFIED);
        ReportedCustomerActivity report = report(103, "西湖天地", 2);
        // The add button shows a choice layout; choosing the address book replaces the report
        // screen.
        click(report, R.id.activity_reported_costomer_add);
        assertEquals(View.VISIBLE, view(report, R.id.dialog_layout).getVisibility());
        click(report, R.id.dialog_layout_book_add);
        AddressBookActivity book = next(report, AddressBookActivity.class);
        assertTrue(report.isFinishing());

        // 孙七 has no number; 赵六 keeps his last one.
        ListView list = view(book, R.id.activity_address_book_lv);
        assertEquals(2, rowCount(list));
        assertEquals("13933334444", rowText(list, 1, R.id.item_address_book_phone));
        // Search matches on the number as well as the name.
        type(book, R.id.activity_address_book_secrch, "1391");
        assertEquals(1, rowCount(list));
        assertEquals("王五", rowText(list, 0, R.id.item_address_book_name));
        type(book, R.id.activity_address_book_secrch, "赵");
        assertEquals(1, rowCount(list));
        clickRow(list, 0);
        AddRentClientActivity add = next(book, AddRentClientActivity.class);
        assertTrue(book.isFinishing());
        // The picked contact fills name and phone, and the button reads submit, so saving files
        // the customer as reported.
        assertEquals("赵六", text(add, R.id.activity_add_rent_client_name));
        assertEquals("13933334444", text(add, R.id.activity_add_rent_client_phone));
        assertEquals("提交", text(add, R.id.activity_add_rent_client_commit));

        // Only the job is still required; the other fields may stay empty.
        click(add, R.id.activity_add_rent_client_job);
        pick(add, "老板");
        click(add, R.id.activity_add_rent_client_commit);
        waitToast("报备成功");
        assertTrue(add.isFinishing());

        // The tab now lists three customers, the new one first with the report status.
        ListView customers = customers(home, 3);
        assertEquals("赵六", rowText(customers, 0, R.id.item_customer_name));
        assertTrue(rowText(customers, 0, R.id.item_customer_time_and_title).endsWith("  报备成功"));
    }

    @Test
    public void customerDetailShowsTheFilingsAndRequestsAViewing() {
        HomeActivity home = login(VERIFIED);
        CustomerDetailActivity detail = detail(home, customers(home, 2), 1, 2);
        ListView list = view(detail, R.id.activity_customer_detail_lv);
        assertEquals("陈先生", text(detail, R.id.customer_detail_head_name));
        assertEquals("先生", text(detail, R.id.customer_detail_head_sex));
        assertEquals("老板", text(detail, R.id.customer_detail_head_post));
        assertEquals("中餐", text(detail, R.id.customer_detail_head_industry));
        assertEquals("200㎡", text(detail, R.id.customer_detail_head_area));
        assertEquals("A级", text(detail, R.id.customer_detail_head_customer_level));
        assertEquals("星河购物中心", rowText(list, 0, R.id.item_customer_detail_title));
        assertEquals("已接收", rowText(list, 0, R.id.item_customer_detail_status_1));
        assertEquals(2, ((ViewGroup) row(list, 0).findViewById(R.id.item_customer_detail_add_layout)).getChildCount());
        View tag = row(list, 0).findViewById(R.id.item_customer_detail_tag);
        // The tag offers a viewing request on an accepted filing.
        assertEquals(View.VISIBLE, tag.getVisibility());
        assertEquals("带看", ((TextView) tag).getText().toString());

        // The header phone opens the dialer, unlike the list's direct call.
        click(detail, R.id.customer_detail_head_phone_call);
        Intent dial = nextIntent(detail);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000001", dial.getDataString());

        // The reply to the request (273) reaches its own handler: toast and the row moves on.
        tag.performClick();
        waitToast("申请成功");
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.item_customer_detail_tag).getVisibility());
        assertEquals("同意带看", rowText(list, 0, R.id.item_customer_detail_status_2));
        // The request opens no screen.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void aFailedDetailRequestEndsTheLoadingAndIsTold() {
        HomeActivity home = login(VERIFIED);
        ListView customers = customers(home, 2);
        // Offline before opening, so the detail's first load fails.
        offline();
        clickRow(customers, 1);
        next(home, CustomerDetailActivity.class);
        failureShown();
    }

    @Test
    public void theEvaluateTagOpensTheRatingOfADeal() {
        HomeActivity home = login(VERIFIED);
        ListView customers = customers(home, 2);
        CustomerDetailActivity detail = detail(home, customers, 1, 2);
        ListView list = view(detail, R.id.activity_customer_detail_lv);
        assertEquals("海岸城二期", rowText(list, 1, R.id.item_customer_detail_title));
        // This filing is paid out, so its tag offers a rating.
        assertEquals("已结佣", rowText(list, 1, R.id.item_customer_detail_status_5));
        View tag = row(list, 1).findViewById(R.id.item_customer_detail_tag);
        assertEquals("评价", ((TextView) tag).getText().toString());
        tag.performClick();
        CustomerCommentActivity comment = next(detail, CustomerCommentActivity.class);

        // A lone space counts as no text.
        type(comment, R.id.comment_edit, " ");
        click(comment, R.id.comment_commit);
        waitToast("评论不少于1个字");
        ((RatingBar) view(comment, R.id.comment_ratingbar_1)).setRating(5);
        ((RatingBar) view(comment, R.id.comment_ratingbar_2)).setRating(4);
        ((RatingBar) view(comment, R.id.comment_ratingbar_3)).setRating(5);
        type(comment, R.id.comment_edit, "结佣及时");
        click(comment, R.id.comment_commit);
        waitToast("评价成功");
        assertTrue(comment.isFinishing());

        // Reopened, the filing shows as rated and its tag is gone.
        CustomerDetailActivity again = detail(home, customers, 1, 2);
        ListView rows = view(again, R.id.activity_customer_detail_lv);
        assertEquals("已评价", rowText(rows, 1, R.id.item_customer_detail_status_6));
        assertEquals(View.GONE, row(rows, 1).findViewById(R.id.item_customer_detail_tag).getVisibility());

        // Opened without a filing, the rating screen closes.
        assertTrue(start(CustomerCommentActivity.class).isFinishing());
    }

    @Test
    public void aFailedRatingEndsTheLoadingAndKeepsTheScreen() {
        HomeActivity home = login(VERIFIED);
        CustomerDetailActivity detail = detail(home, customers(home, 2), 1, 2);
        row(view(detail, R.id.activity_customer_detail_lv), 1).findViewById(R.id.item_customer_detail_tag).performClick();
        CustomerCommentActivity comment = next(detail, CustomerCommentActivity.class);
        type(comment, R.id.comment_edit, "结佣及时");
        // Offline at commit: the loader must end and the screen stays open for another try.
        offline();
        click(comment, R.id.comment_commit);
        failureShown();
        assertFalse(comment.isFinishing());
    }

    @Test
    public void myChannelListsMySubChannelUsersAndCallsThem() {
        HomeActivity home = login(VERIFIED);
        customers(home, 2);
        click(home, R.id.fragment_customer_my_channel);
        MyChannelActivity channel = next(home, MyChannelActivity.class);
        ListView list = view(channel, R.id.activity_my_channel_lv);
        waitFor("sub-channel users", () -> rowCount(list) == 1);
        // Sub-channel rows reuse the address-book item layout.
        assertEquals("李顾问", rowText(list, 0, R.id.item_address_book_name));
        assertEquals("13800000002", rowText(list, 0, R.id.item_address_book_phone));

        row(list, 0).findViewById(R.id.item_address_book_call_phone).performClick();
        Intent call = nextIntent(channel);
        // The call icon starts a direct call to the row's number.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000002", call.getDataString());
    }

    @Test
    public void aFailedSubChannelListEndsTheLoadingAndIsTold() {
        HomeActivity home = login(VERIFIED);
        customers(home, 2);
        // Offline before opening, so the sub-channel list's first load fails.
        offline();
        click(home, R.id.fragment_customer_my_channel);
        next(home, MyChannelActivity.class);
        failureShown();
    }
}
