package dorledex.com.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import dorledex.com.channel.catalog.FlagHolder;
import dorledex.com.channel.control.SddCApplication;
import dorledex.com.channel.control.activity.HomeActivity;
import dorledex.com.channel.control.activity.LoginActivity;
import dorledex.com.channel.control.activity.StartActivity;
import dorledex.com.channel.util.HttpUtil;
import dorledex.com.channel.util.PrefUtil;
import dorledex.com.sddc.R;
import server.StubServer;

/**
 * Base of the app's tests: one stand-in server per JVM, a clean store and a logged-out app per test, and the waits
 * the paused main looper needs (replies come from TaskQueue's worker thread through runOnUiThread).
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
        StubServer.reset();
        SddCApplication.clearCurrentUser();
        SddCApplication.setCurrentRegion(null);
        FlagHolder.getInstance().setFlag(false);
        // The app caches these per process; a new test is a new process.
        clearStatic(PrefUtil.class, "prefs");
        clearStatic(HttpUtil.class, "cookieStore");
    }

    private static void clearStatic(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Runs the main looper until the condition holds, for at most 20 s. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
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
        return Robolectric.buildActivity(screen).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Waits until {@code from} starts a screen, checks it is {@code screen}, and builds it from that intent. */
    protected static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent[] started = new Intent[1];
        waitFor(screen.getSimpleName() + " to start", () -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertNotNull(started[0].getComponent());
        assertEquals(screen.getName(), started[0].getComponent().getClassName());
        return start(screen, started[0]);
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

    /** Taps row {@code position} of a list (ZrcListView's refresh header is row 0; its listener gets the adapter position). */
    protected static void clickRow(ListView list, int position) {
        list.performItemClick(null, position + list.getHeaderViewsCount(), 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scrolls a list to its last row, as a user does to load the next page. */
    protected static void scrollToEnd(ListView list) {
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in through the app: start screen, login screen, home. */
    protected static HomeActivity login(String phone) {
        StartActivity startScreen = start(StartActivity.class);
        shadowOf(startScreen).getNextStartedActivity(); // the guide pages of a first launch
        click(startScreen, R.id.activity_start_login);
        LoginActivity loginScreen = next(startScreen, LoginActivity.class);
        type(loginScreen, R.id.activity_login_phone, phone);
        type(loginScreen, R.id.activity_login_password, PASSWORD);
        click(loginScreen, R.id.activity_login_commit);
        return next(loginScreen, HomeActivity.class);
    }
}
