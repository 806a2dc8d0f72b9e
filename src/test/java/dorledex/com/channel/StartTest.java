/*
 * Robolectric tests of StartActivity: the register and login buttons must be visible on each
 * launch, the first launch must lead to LeadPicActivity and a later one must start nothing, and a
 * logged-in session restored at launch must reach HomeActivity without any cleartext request to
 * StubServer.
 */
package dorledex.com.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;

import dorledex.com.channel.control.SddCApplication;
import dorledex.com.channel.control.activity.HomeActivity;
import dorledex.com.channel.control.activity.LeadPicActivity;
import dorledex.com.channel.control.activity.StartActivity;
import dorledex.com.channel.util.HttpUtil;
import dorledex.com.sddc.R;
import server.StubServer;

public class StartTest extends AppCase {

    @Test
    public void firstLaunchOpensTheGuideAndLaterLaunchesDoNot() {
        StartActivity first = start(StartActivity.class);
        assertEquals(View.VISIBLE, view(first, R.id.activity_start_register).getVisibility());
        assertEquals(View.VISIBLE, view(first, R.id.activity_start_login).getVisibility());
        next(first, LeadPicActivity.class);

        StartActivity later = start(StartActivity.class);
        assertEquals(View.VISIBLE, view(later, R.id.activity_start_register).getVisibility());
        assertEquals(View.VISIBLE, view(later, R.id.activity_start_login).getVisibility());
        // A null result means the later launch recorded no activity start.
        assertNull(shadowOf(later).getNextStartedActivity());
    }

    @Test
    public void loginAndTheSavedSessionGoOverHttps() throws Exception {
        login(VERIFIED);
        // With the cached user and the HttpUtil cookieStore static both cleared, the relaunch
        // holds no session in memory.
        SddCApplication.clearCurrentUser();
        clearStatic(HttpUtil.class, "cookieStore");
        hotHouses(next(start(StartActivity.class), HomeActivity.class));
        assertEquals("[]", StubServer.cleartextPaths().toString());
    }
}
