package dorledex.com.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import dorledex.com.channel.catalog.FlagHolder;
import dorledex.com.channel.control.SddCApplication;
import dorledex.com.channel.control.activity.HomeActivity;
import dorledex.com.channel.control.activity.LoginActivity;
import dorledex.com.channel.control.activity.QuestionAnswerActivity;
import dorledex.com.channel.control.activity.RentInfoActivity;
import dorledex.com.channel.control.activity.StartActivity;
import dorledex.com.channel.net.TaskQueue;
import dorledex.com.channel.util.HttpUtil;
import dorledex.com.channel.util.PrefUtil;
import dorledex.com.sddc.R;
import server.StubServer;

/**
 * Base of the app's tests: one stand-in server per JVM, a clean store and a logged-out app per test, and the waits
 * the paused main looper needs (replies come from TaskQueue's worker thread through runOnUiThread), and the steps
 * and look-ups that several test classes share.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {
    /** Seed users: 1 and 2 verified (2 is 1's sub-channel), 3 not verified; all with password 123456. */
    protected static final String VERIFIED = "13800000001", SUB_CHANNEL = "13800000002", UNVERIFIED = "13800000003";
    protected static final String PASSWORD = "123456";

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Before
    public void cleanState() throws Exception {
        // The server is reset before the app state, so the seed data each test starts from is the
        // same whatever the previous test changed.
        StubServer.reset();
        SddCApplication.clearCurrentUser();
        SddCApplication.setCurrentRegion(null);
        FlagHolder.getInstance().setQuestionsChanged(false);
        // The app caches these per process; a new test is a new process.
        clearStatic(PrefUtil.class, "prefs");
        clearStatic(HttpUtil.class, "cookieStore");
    }

    /** Lets the requests of a test end within it, so that none answers into the next test. */
    @After
    public void drainRequests() {
        // A request leaves the list only once its reply has been handed on, and that hand-on can
        // be a task still waiting on the paused main looper; the idle after the wait runs it
        // inside this test.
        waitFor("the app's requests to end", () -> requests().isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The app's queued requests; TaskQueue lists each one until its reply has been handed on. */
    protected static List<?> requests() {
        try {
            // The field is private and read by name; if it is renamed, every test fails here
            // through IllegalStateException.
            Field pending = TaskQueue.class.getDeclaredField("pending");
            pending.setAccessible(true);
            return (List<?>) pending.get(TaskQueue.getInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Takes the server offline once the requests of the earlier steps have ended. */
    protected void offline() {
        // Earlier steps finish against the live server first, so only the requests made after this
        // call fail.
        drainRequests();
        StubServer.offline(true);
    }

    /**
     * After a step whose requests fail: the network error shows and the loader (the latest dialog) goes once they
     * have all failed.
     */
    protected static Dialog failureShown() {
        // The dialog is taken before any waiting, because the loader is the latest dialog only
        // until another one opens.
        Dialog loading = ShadowDialog.getLatestDialog();
        // This also forgets the toasts, so a later step can wait for the same error text again.
        latestToast("网络连接超时，请重试");
        waitFor("the loader to close", () -> !loading.isShowing());
        return loading;
    }

    /** Forgets a static field the app caches per process. */
    protected static void clearStatic(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Runs the main looper until the condition holds, for at most 20 s. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        // The deadline is wall-clock time. The condition is checked before the deadline, so a
        // condition that holds on the last round still passes. At a 20 ms sleep that is about 1000
        // rounds.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            // Idling comes first, so replies already posted from the worker thread run before the
            // condition is read.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean())
                return;
            if (System.currentTimeMillis() > end)
                fail("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected static void waitToast(String text) {
        waitFor("toast " + text, () -> ShadowToast.showedToast(text));
    }

    protected static <T extends Activity> T start(Class<T> screen) {
        // setup() takes the screen through create, start and resume, so views and first requests
        // exist on return.
        return Robolectric.buildActivity(screen).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Waits until {@code from} starts a screen, checks it is {@code screen}, and builds it from that intent. */
    protected static <T extends Activity> T next(Activity from, Class<T> screen) {
        return open(from, screen).get();
    }

    /** Like {@link #next}, but keeps the controller so the screen can be paused and resumed. */
    private static <T extends Activity> ActivityController<T> open(Activity from, Class<T> screen) {
        Intent started = nextIntent(from);
        // Intents with no component, such as calls and the dialer, fail here; use nextIntent for
        // those.
        assertNotNull(started.getComponent());
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup();
    }

    /** Waits until {@code from} starts something and returns its intent (calls and the dialer have no component). */
    protected static Intent nextIntent(Activity from) {
        Intent[] started = new Intent[1];
        // getNextStartedActivity consumes the intent it returns, so the one that ended the wait is
        // kept in the array; a lambda cannot assign a plain local variable.
        waitFor(from.getClass().getSimpleName() + " to start a screen",
                () -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Pauses and resumes a screen, as when the user comes back to it. */
    protected static void returnTo(Activity screen) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(screen);
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends View> T view(Activity screen, int id) {
        T view = screen.findViewById(id);
        assertNotNull(view);
        return view;
    }

    protected static void type(Activity screen, int id, String text) {
        ((TextView) view(screen, id)).setText(text);
    }

    protected static void click(Activity screen, int id) {
        view(screen, id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) view(screen, id)).getText().toString();
    }

    /** The text of TextView {@code id} inside {@code root} (a row, an entry). */
    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Waits until {@code text} is the latest toast, then forgets the toasts (so a repeated text is a new toast). */
    protected static void latestToast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    /** Waits for the code the SMS gateway sent to {@code phone} (a used code is gone) and the app's toast about it. */
    protected static String smsCode(String phone) {
        waitFor("SMS code", () -> StubServer.lastSmsCode(phone) != null);
        latestToast("验证码已发送");
        // This is read again after the wait, so the code is never null here.
        return StubServer.lastSmsCode(phone);
    }

    /** The shown TextView with this text inside {@code root}, or null. */
    protected static TextView find(View root, String text) {
        // Hidden views never match. The search is depth-first and returns the first match.
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString()))
            return (TextView) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }

    /** Taps the shown text: the nearest view around it that takes taps (android:onClick buttons carry no id). */
    protected static void clickText(View root, String text) {
        View found = find(root, text);
        assertNotNull("nothing shows " + text, found);
        // The text must sit inside some view that has a click listener; the walk only goes up
        // through parents.
        while (!found.hasOnClickListeners())
            found = (View) found.getParent();
        found.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until {@code text} shows inside {@code root} (a picker filling from a reply) and taps it. */
    protected static void pick(View root, String text) {
        waitFor("choice " + text, () -> find(root, text) != null);
        clickText(root, text);
    }

    /** {@link #pick} in the screen's picker dialog ({@code R.id.dialog_layout}). */
    protected static void pick(Activity screen, String text) {
        pick(view(screen, R.id.dialog_layout), text);
    }

    /** Taps row {@code position} of a list (ZrcListView's refresh header is row 0; its listener gets the adapter position). */
    protected static void clickRow(ListView list, int position) {
        // With one header, row 0 is list position 1. The row view is passed as null, so listeners
        // must not read it.
        list.performItemClick(null, position + list.getHeaderViewsCount(), 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scrolls a list to its last row, as a user does to load the next page. */
    protected static void scrollToEnd(ListView list) {
        // getCount includes headers and footers, so the last index is the load-more footer.
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scrolls to the last row and lets the list's one-second load-more delay pass. */
    protected static void loadMore(ListView list) {
        scrollToEnd(list);
        // idleFor moves the paused clock on by 1 s and runs the delayed load that falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Rows of a list without its header and footer views. */
    protected static int rowCount(ListView list) {
        // The wrapped adapter counts headers and footers. For example, 12 items with one header
        // and one footer give 10 rows. No adapter means 0 rows.
        return list.getAdapter() == null ? 0
                : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** Row {@code position} of a list (headers not counted) as the screen shows it, scrolled into view. */
    protected static View row(ListView list, int position) {
        int index = position + list.getHeaderViewsCount();
        waitFor("row " + position, () -> {
            // Only rows on screen have child views; child indexes start at the first visible row.
            // For example, first visible 4 and index 6 give child 2.
            if (index >= list.getFirstVisiblePosition() && index <= list.getLastVisiblePosition())
                return list.getChildAt(index - list.getFirstVisiblePosition()) != null;
            // This moves the row into view; the next round's idle lays it out before it is checked
            // again.
            list.setSelection(index);
            return false;
        });
        return list.getChildAt(index - list.getFirstVisiblePosition());
    }

    /** The text of TextView {@code id} in row {@code position} of a list. */
    protected static String rowText(ListView list, int position, int id) {
        return text(row(list, position), id);
    }

    /** The load-more footer of a list (its adapter hands out footer views as they are). */
    protected static View footer(ListView list) {
        // The last adapter position is the footer. It is asked for with no view to reuse.
        return list.getAdapter().getView(list.getCount() - 1, null, list);
    }

    /** The text of a list's load-more footer. */
    protected static String footerText(ListView list) {
        return text(footer(list), R.id.iblm_text);
    }

    /** Logs in through the app: start screen, login screen, home. */
    protected static HomeActivity login(String phone) {
        StartActivity startScreen = start(StartActivity.class);
        // Consumes the guide intent, so next() below sees the login screen's intent. If nothing
        // was started, this returns null and does no harm.
        shadowOf(startScreen).getNextStartedActivity(); // the guide pages of a first launch
        click(startScreen, R.id.activity_start_login);
        LoginActivity loginScreen = next(startScreen, LoginActivity.class);
        type(loginScreen, R.id.activity_login_phone, phone);
        type(loginScreen, R.id.activity_login_password, PASSWORD);
        click(loginScreen, R.id.activity_login_commit);
        return next(loginScreen, HomeActivity.class);
    }

    /** Taps tab {@code index} of Home (0 home, 1 customers, 2 my page). */
    protected static void tab(HomeActivity home, int index) {
        ((TabWidget) view(home, R.id.activity_home_tab)).getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** My page tab, then one of its rows, then the screen it opens. */
    protected static <T extends Activity> T openFromMy(HomeActivity home, int row, Class<T> screen) {
        tab(home, 2);
        click(home, row);
        return next(home, screen);
    }

    /** The hot houses list of Home, once filled. */
    protected static ListView hotHouses(HomeActivity home) {
        ListView hot = view(home, R.id.fhome_list_rent);
        waitFor("hot houses", () -> rowCount(hot) > 0);
        return hot;
    }

    /** Taps the first hot house on Home and waits for its detail. */
    protected static RentInfoActivity openHotHouse(HomeActivity home) {
        clickRow(hotHouses(home), 0);
        RentInfoActivity house = next(home, RentInfoActivity.class);
        waitFor("house detail", () -> text(house, R.id.ari_commission).startsWith("项目佣金"));
        return house;
    }

    /** The server's user with this phone. */
    protected static JsonObject user(String phone) {
        for (JsonObject user : StubServer.table("users"))
            if (phone.equals(StubServer.str(user.get("phone"))))
                return user;
        throw new AssertionError("no user " + phone);
    }

    /**
     * Answers the gallery the screen opened with a picture file the test writes, then the system crop it opens
     * next with that picture at the asked size.
     */
    protected static void pickPicture(Activity screen, int width, int height) throws IOException {
        // The source picture is 320×240. The crop reply is this file decoded and scaled to the
        // asked width×height.
        Bitmap picture = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(30, 120, 200));
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent gallery = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // The picked file goes back as the gallery's result, which makes the screen start the
        // crop.
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Intent crop = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(Uri.fromFile(file), crop.getData());
        assertEquals(width, crop.getIntExtra("outputX", 0));
        assertEquals(height, crop.getIntExtra("outputY", 0));
        Bitmap cropped = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(file.getPath()), width, height, true);
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
    }

    /** Logs in, taps the home Q&A tile and waits for the first page of questions. */
    protected static ActivityController<QuestionAnswerActivity> qaHome(String phone) {
        HomeActivity home = login(phone);
        click(home, R.id.fhome_qa);
        ActivityController<QuestionAnswerActivity> qa = open(home, QuestionAnswerActivity.class);
        ListView list = view(qa.get(), R.id.fqa_list);
        waitFor("questions", () -> rowCount(list) > 0);
        return qa;
    }

    /** The server's question {@code id}. */
    protected static JsonObject question(long id) {
        return StubServer.find("questions", "questionsId", id);
    }

    /** Adds a question of user {@code userId} to the server (a higher id is older), with these tags. */
    protected static void addQuestion(int id, int userId, String content, String... tags) {
        // addTime is now minus id, so id 3 is 3 ms older than now and a higher id sorts as older.
        // The text is parsed as lenient JSON inside single quotes, so content must not contain a
        // single quote.
        JsonObject question = JsonParser.parseString("{questionsId:" + id + ",userId:" + userId + ",content:'" + content
                + "',addTime:" + (StubServer.now() - id) + ",totalAnswerQty:0,newAnswerQty:0,goodsAnswerId:0,"
                + "goodsAnswerContent:''}").getAsJsonObject();
        // userId must be a user in the server's users table.
        question.add("author", StubServer.find("users", "userId", userId).get("realName"));
        question.add("tagList", StubServer.GSON.toJsonTree(tags));
        StubServer.table("questions").add(question);
    }

    /** The tag view showing {@code title} in a tag bar. */
    protected static View tagView(ViewGroup tags, String title) {
        // Every child of the bar is read as a TextView.
        for (int i = 0; i < tags.getChildCount(); i++)
            if (((TextView) tags.getChildAt(i)).getText().toString().equals(title))
                return tags.getChildAt(i);
        throw new AssertionError("no tag " + title);
    }
}
