/*
 * Drives the two-screen channel authentication flow against the stub server. Each test logs in a
 * seeded user and opens step one from the home rent tile. It then works the pickers, text fields
 * and ID-picture upload, and asserts on toasts, finished screens and the record the server stored.
 * fillStepOne is shared by every test that needs step two, so those checks start after a complete
 * step one. The last three tests read the status screen under My for an unverified, a rejected and
 * a verified user.
 */
package dorledex.com.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import dorledex.com.channel.control.activity.Authen2Activity;
import dorledex.com.channel.control.activity.AuthenActivity;
import dorledex.com.channel.control.activity.HomeActivity;
import dorledex.com.channel.control.activity.MyAuthentication;
import dorledex.com.sddc.R;
import server.StubServer;

/**
 * Channel authentication J25 (two steps, ID card upload) and its status J26, with jobs.md §3 items 10 (bank card
 * 16–19 digits) and 16 (Authen/Authen2 reply routing: 256/258).
 */
public class AuthenticationTest extends AppCase {

    @Test
    public void unverifiedUserAppliesInTwoStepsAndWaitsForReview() throws Exception {
        // As the unverified user, the rent tile opens step one instead of a review notice.
        HomeActivity home = login(UNVERIFIED);
        click(home, R.id.fhome_rent);
        AuthenActivity step1 = next(home, AuthenActivity.class);
        Authen2Activity step2 = fillStepOne(step1);

        click(step2, R.id.activity_authen_job);
        pick(step2, "拓展经理");
        assertEquals("拓展经理", text(step2, R.id.activity_authen_job));
        click(step2, R.id.activity_authen2_id_image);
        click(step2, R.id.dialog_update_check_pic);
        // The ID picture must be uploaded before commit: the bank-card test shows that a valid
        // card without it is stopped by the picture prompt.
        pickPicture(step2, 252, 155);
        waitToast("上传成功");
        // Nineteen digits, the top of the accepted 16–19 range.
        type(step2, R.id.activity_authen2_bank_card, "6222020000000000099");
        type(step2, R.id.activity_authen2_company, "王记餐饮有限公司");
        type(step2, R.id.activity_authen2_email, "wang@example.com");
        type(step2, R.id.activity_authen2_id_card, "44030119900101123X");
        // A successful commit closes both steps, not just the second.
        click(step2, R.id.activity_authen2_commit);
        waitToast("提交成功，请等待审核");
        assertTrue(step2.isFinishing());
        assertTrue(step1.isFinishing());

        // The first validations row is the one just sent; the picked labels arrive as server ids,
        // for example the chosen city as 440300 and the picked post as 2.
        JsonObject sent = StubServer.table("validations").get(0);
        assertEquals(3, StubServer.num(sent.get("validateBackgroundId")));
        assertEquals(440300, StubServer.num(sent.get("cityId")));
        assertEquals("王五", StubServer.str(sent.get("realName")));
        assertEquals(2, StubServer.num(sent.get("industryCategoryId")));
        assertEquals("5年", StubServer.str(sent.get("industryExperience")));
        assertEquals("老客户介绍", StubServer.str(sent.get("guestSource")));
        assertEquals(2, StubServer.num(sent.get("postId")));
        assertEquals("6222020000000000099", StubServer.str(sent.get("bankCardNumber")));
        assertEquals("44030119900101123X", StubServer.str(sent.get("idCardNumber")));
        // Only the prefix from the stub's imageBase setting is fixed, so only that part is
        // checked.
        assertTrue(StubServer.str(sent.get("idCardImage")).startsWith(StubServer.config("imageBase")));
        // Status 2 is the pending state, and the tile toast and the status text below both follow
        // from it.
        assertEquals(2, StubServer.num(user(UNVERIFIED).get("channelRentValidateStatus")));

        // the gated tiles now wait for the review, and my page tells it
        click(home, R.id.fhome_rent);
        assertEquals("团租认证审核中！", ShadowToast.getTextOfLatestToast());
        MyAuthentication status = openFromMy(home, R.id.fragment_my_auth, MyAuthentication.class);
        assertEquals("待审核", text(status, R.id.activity_my_authen_status_tv));
        click(status, R.id.activity_my_authen_status_tv);
        // While the request is pending, tapping the status starts no screen.
        assertNull(shadowOf(status).getNextStartedActivity());
    }

    @Test
    public void stepTwoKeepsTheIdCardInTheAppIgnoresAnEmptyCropAndEndsFailedRequests() throws Exception {
        HomeActivity home = login(UNVERIFIED);
        click(home, R.id.fhome_rent);
        Authen2Activity step2 = fillStepOne(next(home, AuthenActivity.class));

        // the crop comes back without a picture
        click(step2, R.id.activity_authen2_id_image);
        click(step2, R.id.dialog_update_check_pic);
        // Drives both results by hand: the gallery returns a content URI, then the crop returns an
        // Intent with no data, which the app must ignore without uploading.
        Intent gallery = shadowOf(step2).getNextStartedActivity();
        shadowOf(step2).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        shadowOf(step2).receiveResult(shadowOf(step2).getNextStartedActivity(), Activity.RESULT_OK, new Intent());

        click(step2, R.id.activity_authen2_id_image);
        click(step2, R.id.dialog_update_check_pic);
        pickPicture(step2, 252, 155);
        latestToast("上传成功");
        // The cropped file goes to the app's cache directory and not to shared external storage.
        assertTrue(new File(step2.getCacheDir(), "head.jpg").exists());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "head.jpg").exists());

        // With the stub offline, both a picker request and an upload must end in the failure
        // message.
        offline();
        click(step2, R.id.activity_authen_job);
        failureShown();
        click(step2, R.id.activity_authen2_id_image);
        click(step2, R.id.dialog_update_check_pic);
        pickPicture(step2, 252, 155);
        latestToast("网络连接超时，请重试");
    }

    @Test
    public void aFailedPickerRequestOfStepOneEndsTheLoadingAndIsTold() {
        HomeActivity home = login(UNVERIFIED);
        click(home, R.id.fhome_rent);
        AuthenActivity step1 = next(home, AuthenActivity.class);
        offline();
        // The background picker loads from the server, so going offline makes it fail.
        click(step1, R.id.activity_authen_background);
        failureShown();
    }

    @Test
    public void stepOneWantsABackgroundAndStepTwoABankCardOf16To19Digits() {
        HomeActivity home = login(UNVERIFIED);
        click(home, R.id.fhome_rent);
        AuthenActivity step1 = next(home, AuthenActivity.class);
        // Commit with no background chosen stays on step one with a prompt.
        click(step1, R.id.activity_authen_commit);
        assertEquals("请选择您要认证的背景", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(step1).getNextStartedActivity());

        Authen2Activity step2 = fillStepOne(step1);
        type(step2, R.id.activity_authen2_company, "王记餐饮有限公司");
        type(step2, R.id.activity_authen2_email, "wang@example.com");
        type(step2, R.id.activity_authen2_id_card, "44030119900101123X");
        // Cards of 15, 16, 19 and 20 digits. The two range ends pass the card check and hit the
        // next rule, the missing ID picture. Lengths 15 and 20 get the card-format toast.
        String[] cards = {"622202000000009", "6222020000000009", "6222020000000000099", "62220200000000000999"};
        String[] toasts = {"银行卡号格式有误", "请上传身份证图片", "请上传身份证图片", "银行卡号格式有误"};
        for (int i = 0; i < cards.length; i++) {
            type(step2, R.id.activity_authen2_bank_card, cards[i]);
            click(step2, R.id.activity_authen2_commit);
            assertEquals(cards[i], toasts[i], ShadowToast.getTextOfLatestToast());
        }
        // None of the four commits reached the server.
        assertTrue(StubServer.table("validations").isEmpty());
    }

    // ---- J26 status ----

    @Test
    public void unverifiedStatusOpensTheApplication() {
        HomeActivity home = login(UNVERIFIED);
        MyAuthentication status = openFromMy(home, R.id.fragment_my_auth, MyAuthentication.class);
        assertEquals("未认证", text(status, R.id.activity_my_authen_status_tv));
        click(status, R.id.activity_my_authen_status_tv);
        next(status, AuthenActivity.class);
    }

    @Test
    public void rejectedStatusOpensTheApplicationAgain() {
        // The status is changed on the stub's user record before login so the app reads the
        // rejected value.
        user(UNVERIFIED).addProperty("channelRentValidateStatus", -1); // the operator turned the request down
        HomeActivity home = login(UNVERIFIED);
        MyAuthentication status = openFromMy(home, R.id.fragment_my_auth, MyAuthentication.class);
        assertEquals("审核失败", text(status, R.id.activity_my_authen_status_tv));
        click(status, R.id.activity_my_authen_status_tv);
        next(status, AuthenActivity.class);
    }

    @Test
    public void verifiedStatusOpensNothing() {
        HomeActivity home = login(VERIFIED);
        MyAuthentication status = openFromMy(home, R.id.fragment_my_auth, MyAuthentication.class);
        assertEquals("已认证", text(status, R.id.activity_my_authen_status_tv));
        click(status, R.id.activity_my_authen_status_tv);
        // Once verified, tapping the status leads nowhere.
        assertNull(shadowOf(status).getNextStartedActivity());
    }

    /** Fills step 1 through its pickers (backgrounds and industries from the server, cities from the app). */
    private static Authen2Activity fillStepOne(AuthenActivity step1) {
        click(step1, R.id.activity_authen_background);
        pick(step1, "置业顾问");
        // City is a two-level picker: province first, then city.
        click(step1, R.id.activity_authen_city);
        pick(step1, "广东省");
        pick(step1, "深圳市");
        type(step1, R.id.activity_authen_name, "王五");
        click(step1, R.id.activity_authen_industry);
        pick(step1, "零售");
        assertEquals("置业顾问", text(step1, R.id.activity_authen_background));
        assertEquals("深圳市", text(step1, R.id.activity_authen_city));
        assertEquals("零售", text(step1, R.id.activity_authen_industry));
        type(step1, R.id.activity_authen_year, "5年");
        type(step1, R.id.activity_authen_user_res, "老客户介绍");
        // Commit passes only with every field above set; next expects step two to have started.
        click(step1, R.id.activity_authen_commit);
        return next(step1, Authen2Activity.class);
    }
}
