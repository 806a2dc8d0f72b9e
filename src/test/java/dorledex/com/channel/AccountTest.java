/*
 * Drives the account screens against the stub server with Robolectric: guide pages, automatic
 * login from a saved cookie, registration, login, password reset and logout. Each test uses
 * inherited helpers to start activities, type into fields and click. It then checks toasts, the
 * next started activity, the current user in SddCApplication and the cookie in PrefUtil. Tests
 * that call offline expect failureShown to report the failure. relaunch imitates a new process by
 * clearing in-memory session state while preferences survive.
 */
package dorledex.com.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.xiaomi.mipush.sdk.MiPushClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import dorledex.com.channel.control.SddCApplication;
import dorledex.com.channel.control.activity.ForgetPasswordActivity;
import dorledex.com.channel.control.activity.HomeActivity;
import dorledex.com.channel.control.activity.LeadPicActivity;
import dorledex.com.channel.control.activity.LoginActivity;
import dorledex.com.channel.control.activity.PersonalInformationActivity;
import dorledex.com.channel.control.activity.RegisterActivity;
import dorledex.com.channel.control.activity.StartActivity;
import dorledex.com.channel.control.activity.ToolsChildActivity;
import dorledex.com.channel.util.HttpUtil;
import dorledex.com.channel.util.PrefUtil;
import dorledex.com.sddc.R;
import server.StubServer;

/** Account jobs J1–J6: guide pages, auto-login, register, login, reset password, logout (jobs.md §3 items 1–5). */
public class AccountTest extends AppCase {
    /**
     * Eleven digits; this is the account the registration test creates. The phone checks below
     * reject ten-digit strings.
     */
    private static final String NEW_PHONE = "13900000009";

    // ---- J1 guide pages ----

    @Test
    public void guideIndicatorFollowsThePagesAndTheLastPageClosesIt() {
        StartActivity startScreen = start(StartActivity.class);
        LeadPicActivity guide = next(startScreen, LeadPicActivity.class);
        ViewPager pager = view(guide, R.id.lead_pager);
        RadioGroup dots = view(guide, R.id.radioGroup1);
        // The loop selects pages 1 to 3 and expects the radio button at the same index to become
        // checked.
        assertEquals(4, pager.getAdapter().getCount());
        for (int page = 1; page < 4; page++) {
            pager.setCurrentItem(page);
            // Draining the main looper lets the pager deliver the page change before the button is
            // checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(((RadioButton) dots.getChildAt(page)).isChecked());
        }
        click(guide, R.id.itemlt_finish);
        assertTrue(guide.isFinishing());
    }

    // ---- J2 auto-login, §3.1 ----

    @Test
    public void savedSessionLogsInAtNextLaunch() throws Exception {
        // Logs in so a cookie is saved, then drops in-memory state as a new process would.
        login(VERIFIED);
        relaunch();
        // Built with setup directly, keeping the controller so the later pause and resume can be
        // driven.
        ActivityController<StartActivity> launch = Robolectric.buildActivity(StartActivity.class).setup();
        next(launch.get(), HomeActivity.class);
        assertEquals(VERIFIED, SddCApplication.getCurrentUser().getPhone());
        // back from Home leaves the app: the start screen finishes when it comes up again
        launch.pause().resume();
        assertTrue(launch.get().isFinishing());
    }

    @Test
    public void rejectedSavedSessionShowsTheButtons() throws Exception {
        login(VERIFIED);
        StubServer.reset(); // the server forgets the session
        relaunch();
        // The cookie is still stored locally, so the start screen has to ask the server, which now
        // rejects it.
        assertNotEquals("", PrefUtil.getCookie());
        StartActivity startScreen = start(StartActivity.class);
        // The check is asynchronous, so the test waits until the start screen shows its login
        // button.
        waitFor("start buttons", () -> view(startScreen, R.id.activity_start_login).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, view(startScreen, R.id.activity_start_register).getVisibility());
        // No activity was started: the rejected session neither opens Home nor leaves a user set.
        assertNull(shadowOf(startScreen).getNextStartedActivity());
        assertNull(SddCApplication.getCurrentUser());
    }

    @Test
    public void aFailedSavedSessionCheckEndsTheLoadingAndShowsTheButtons() throws Exception {
        login(VERIFIED);
        relaunch();
        // Here the saved-session check fails. failureShown expects the loading to end with a
        // message before the buttons are checked.
        offline();
        StartActivity startScreen = start(StartActivity.class);
        failureShown();
        assertEquals(View.VISIBLE, view(startScreen, R.id.activity_start_login).getVisibility());
        assertEquals(View.VISIBLE, view(startScreen, R.id.activity_start_register).getVisibility());
    }

    // ---- J3 register, §3.3 ----

    @Test
    public void registerWithSmsCodeOpensHome() {
        StartActivity startScreen = start(StartActivity.class);
        shadowOf(startScreen).getNextStartedActivity(); // the guide
        click(startScreen, R.id.activity_start_register);
        RegisterActivity register = next(startScreen, RegisterActivity.class);
        type(register, R.id.activity_register_phone, NEW_PHONE);
        // A code must be requested first. Without one, the server answers with a code error, as
        // the next test shows.
        click(register, R.id.activity_register_code_btn);
        type(register, R.id.activity_register_code, smsCode(NEW_PHONE));
        type(register, R.id.activity_register_password_1, "abc123");
        type(register, R.id.activity_register_password_2, "abc123");
        click(register, R.id.activity_register_commit);
        next(register, HomeActivity.class);
        // After the success toast, the register screen closes and the new phone becomes the
        // current user.
        assertTrue(ShadowToast.showedToast("注册成功"));
        assertTrue(register.isFinishing());
        assertEquals(NEW_PHONE, SddCApplication.getCurrentUser().getPhone());
    }

    @Test
    public void registerChecksItsFieldsAndAgreement() {
        RegisterActivity register = start(RegisterActivity.class);
        // Ten digits are rejected both when asking for a code and on commit.
        type(register, R.id.activity_register_phone, "1390000000");
        click(register, R.id.activity_register_code_btn);
        latestToast("请填写正确电话号码");
        click(register, R.id.activity_register_commit);
        latestToast("请填写正确电话号码");

        type(register, R.id.activity_register_phone, NEW_PHONE);
        // A three-digit code is refused; the four-digit code below passes this check.
        type(register, R.id.activity_register_code, "123");
        click(register, R.id.activity_register_commit);
        latestToast("请输入正确验证码");

        type(register, R.id.activity_register_code, "1234");
        // Five characters fail the password rule; six characters pass.
        type(register, R.id.activity_register_password_1, "12345");
        click(register, R.id.activity_register_commit);
        latestToast("请输入正确密码");

        type(register, R.id.activity_register_password_1, "123456");
        // The two password fields must match.
        type(register, R.id.activity_register_password_2, "1234567");
        click(register, R.id.activity_register_commit);
        latestToast("两次输入密码不一致");

        type(register, R.id.activity_register_password_2, "123456");
        // With every local check passed, the request reaches the server and its error toast comes
        // back. The screen does not finish and no user is logged in.
        click(register, R.id.activity_register_commit);
        latestToast("验证码错误"); // no code was sent
        assertFalse(register.isFinishing());
        assertNull(SddCApplication.getCurrentUser());

        CheckBox agree = view(register, R.id.activity_register_protocolcheckbox);
        // Commit is enabled while the agreement box is ticked and disabled when it is unticked.
        assertTrue(view(register, R.id.activity_register_commit).isEnabled());
        agree.setChecked(false);
        assertFalse(view(register, R.id.activity_register_commit).isEnabled());
        agree.setChecked(true);
        assertTrue(view(register, R.id.activity_register_commit).isEnabled());

        // Tapping the agreement text opens the tools page showing the agreement title.
        click(register, R.id.activity_register_protocoltext);
        ToolsChildActivity agreement = next(register, ToolsChildActivity.class);
        assertEquals("铺易通渠道商用户协议", text(agreement, R.id.title_text));
    }

    @Test
    public void aFailedCodeRequestEndsTheLoadingAndIsTold() {
        RegisterActivity register = start(RegisterActivity.class);
        type(register, R.id.activity_register_phone, NEW_PHONE);
        // The failure is set after typing but before the code request, so only that request fails.
        offline();
        click(register, R.id.activity_register_code_btn);
        failureShown();
    }

    // ---- J4 login, §3.2 ----

    @Test
    public void loginOpensHomeAndClosesTheLoginScreen() {
        StartActivity startScreen = start(StartActivity.class);
        shadowOf(startScreen).getNextStartedActivity(); // the guide
        click(startScreen, R.id.activity_start_login);
        LoginActivity loginScreen = next(startScreen, LoginActivity.class);
        type(loginScreen, R.id.activity_login_phone, VERIFIED);
        type(loginScreen, R.id.activity_login_password, PASSWORD);
        click(loginScreen, R.id.activity_login_commit);
        next(loginScreen, HomeActivity.class);
        assertTrue(ShadowToast.showedToast("登录成功"));
        assertTrue(loginScreen.isFinishing());
        assertEquals(VERIFIED, SddCApplication.getCurrentUser().getPhone());
        // A non-empty saved cookie is what the auto-login tests rely on at the next launch.
        assertNotEquals("", PrefUtil.getCookie());
        // The push registration id known on the device must have been sent to the server and
        // stored on the user record.
        String pushId = MiPushClient.getRegId(RuntimeEnvironment.getApplication());
        assertEquals(pushId, StubServer.str(user(VERIFIED).get("extraPushId")));
    }

    @Test
    public void loginChecksPhoneAndPasswordLengthAndShowsTheServerMessage() {
        LoginActivity loginScreen = start(LoginActivity.class);
        // A ten-digit phone gets the phone message.
        type(loginScreen, R.id.activity_login_phone, "1380000000");
        type(loginScreen, R.id.activity_login_password, PASSWORD);
        click(loginScreen, R.id.activity_login_commit);
        latestToast("请输入正确的手机号码");

        type(loginScreen, R.id.activity_login_phone, VERIFIED);
        // Five and seventeen characters fail the local length check; sixteen characters pass it.
        type(loginScreen, R.id.activity_login_password, "12345");
        click(loginScreen, R.id.activity_login_commit);
        latestToast("请输入正确的密码");
        type(loginScreen, R.id.activity_login_password, "12345678901234567");
        click(loginScreen, R.id.activity_login_commit);
        latestToast("请输入正确的密码");

        // Sixteen characters reach the server, which answers with its wrong-credentials message.
        type(loginScreen, R.id.activity_login_password, "1234567890123456");
        click(loginScreen, R.id.activity_login_commit);
        latestToast("用户名或密码错误");
        // After the server refuses, the screen stays open, nothing is started and no user is set.
        assertFalse(loginScreen.isFinishing());
        assertNull(shadowOf(loginScreen).getNextStartedActivity());
        assertNull(SddCApplication.getCurrentUser());
    }

    @Test
    public void aFailedLoginEndsTheLoadingAndIsTold() {
        LoginActivity loginScreen = start(LoginActivity.class);
        type(loginScreen, R.id.activity_login_phone, VERIFIED);
        type(loginScreen, R.id.activity_login_password, PASSWORD);
        // Only the login request fails, because the fields were typed before going offline.
        offline();
        click(loginScreen, R.id.activity_login_commit);
        failureShown();
        assertFalse(loginScreen.isFinishing());
    }

    // ---- J5 reset password, §3.4 ----

    @Test
    public void forgotPasswordSetsANewOneThatLogsIn() {
        LoginActivity loginScreen = start(LoginActivity.class);
        click(loginScreen, R.id.login_forget_pass);
        ForgetPasswordActivity reset = next(loginScreen, ForgetPasswordActivity.class);
        type(reset, R.id.activity_register_phone, VERIFIED);
        // The reset screen reuses the register screen's field ids.
        click(reset, R.id.activity_register_code_btn);
        type(reset, R.id.activity_register_code, smsCode(VERIFIED));
        type(reset, R.id.activity_register_password_1, "654321");
        click(reset, R.id.activity_register_commit);
        // Only one password field is filled here. Success closes the reset screen.
        latestToast("密码重置成功");
        assertTrue(reset.isFinishing());

        // Back on the still-open login screen, the new password must log in.
        type(loginScreen, R.id.activity_login_phone, VERIFIED);
        type(loginScreen, R.id.activity_login_password, "654321");
        click(loginScreen, R.id.activity_login_commit);
        next(loginScreen, HomeActivity.class);
    }

    @Test
    public void resetChecksPhoneAndAcceptsFiveCharacterPasswords() {
        ForgetPasswordActivity reset = start(ForgetPasswordActivity.class);
        // The reset screen checks phone length as the register screen does.
        type(reset, R.id.activity_register_phone, "1380000000");
        click(reset, R.id.activity_register_code_btn);
        latestToast("请填写正确电话号码");

        type(reset, R.id.activity_register_code, "1234");
        // Reset has its own rule: four characters are too short and five already pass, while
        // registration rejects five.
        type(reset, R.id.activity_register_password_1, "1234");
        click(reset, R.id.activity_register_commit);
        latestToast("密码长度不够");

        type(reset, R.id.activity_register_password_1, "12345");
        click(reset, R.id.activity_register_commit);
        latestToast("验证码错误"); // sent to the server: no code was asked for
        assertFalse(reset.isFinishing());
    }

    @Test
    public void aFailedResetRequestEndsTheLoadingAndIsTold() {
        ForgetPasswordActivity reset = start(ForgetPasswordActivity.class);
        type(reset, R.id.activity_register_phone, VERIFIED);
        offline();
        // The failing request here is the code request.
        click(reset, R.id.activity_register_code_btn);
        failureShown();
    }

    // ---- J6 logout, §3.5 ----

    @Test
    public void logoutClearsTheSessionAndReturnsToStart() {
        HomeActivity home = login(VERIFIED);
        // Waits for Home's startup requests so a late one cannot set a cookie after the logout
        // checks.
        hotHouses(home); // Home's own requests are done
        // Tab 2 holds the head image that leads to personal information.
        tab(home, 2);
        click(home, R.id.fragment_my_head_img);
        PersonalInformationActivity personal = next(home, PersonalInformationActivity.class);
        // Clicking activity_personal_information_seve_btn logs out: the user and cookie are
        // cleared and the start screen opens with both buttons.
        click(personal, R.id.activity_personal_information_seve_btn);
        StartActivity startScreen = next(personal, StartActivity.class);
        assertTrue(personal.isFinishing());
        assertNull(SddCApplication.getCurrentUser());
        assertEquals("", PrefUtil.getCookie());
        assertEquals(View.VISIBLE, view(startScreen, R.id.activity_start_login).getVisibility());
        assertEquals(View.VISIBLE, view(startScreen, R.id.activity_start_register).getVisibility());
        assertFalse(home.isFinishing()); // back leads to Home, logged out

        tab(home, 1); // a request from Home after the logout
        // That request sets a new cookie even though no user is logged in.
        waitFor("the customer request", () -> !"".equals(PrefUtil.getCookie()));
        // Even with that cookie, a fresh start screen shows its buttons and opens nothing, so the
        // cookie alone does not log in.
        StartActivity again = start(StartActivity.class);
        waitFor("start buttons", () -> view(again, R.id.activity_start_login).getVisibility() == View.VISIBLE);
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    /** A new app process: only the preferences (the saved cookie) survive. */
    private static void relaunch() throws Exception {
        // Clears the in-memory user and HttpUtil's cookieStore through clearStatic; the cookie
        // saved in PrefUtil stays.
        SddCApplication.clearCurrentUser();
        clearStatic(HttpUtil.class, "cookieStore");
    }
}
