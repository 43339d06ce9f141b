/*
 * Robolectric tests that drive the account screens against the loopback backend in Backend. The
 * tests type into fields and tap views the way a user would. Where a reply comes back from the
 * network, they poll with await. They check what the app shows as toasts and text, what it stores
 * in the login preferences, and which screen it starts next. Results that the system would deliver
 * between screens are passed by hand with receiveResult.
 */
package com.ch.htcxs;

import static com.ch.htcxs.Backend.tap;
import static com.ch.htcxs.Backend.await;
import static com.ch.htcxs.Backend.next;
import static com.ch.htcxs.Backend.type;
import static com.ch.htcxs.Backend.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ch.htcxs.activitys.LoginActivity;
import com.ch.htcxs.activitys.WebViewsActivity;
import com.ch.htcxs.activitys.WebViewsNoTitleActivity;
import com.ch.htcxs.activitys.myActivitys.FeedbackActivity;
import com.ch.htcxs.activitys.myActivitys.InfoActivity;
import com.ch.htcxs.activitys.myActivitys.MyHeadActivity;
import com.ch.htcxs.activitys.myActivitys.UpdateNickNameActivity;
import com.ch.htcxs.utils.SharedPreferenceUtils;
import com.yuyh.library.imgsel.ui.ISListActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Native graphics mode makes the bitmap created and compressed in the profile test real PNG data.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountTest {

    /**
     * The token reads back as "" when nothing is stored, so an empty value here means logged out.
     */
    private static String token() {
        return SharedPreferenceUtils.getLoginSp(RuntimeEnvironment.getApplication()).getToken();
    }

    /**
     * Looks the view up by id and taps it at its centre through Backend.tap, so a hidden or
     * covered view fails the test.
     */
    private static void click(Activity screen, int id) {
        tap(screen.findViewById(id));
    }

    @Test
    public void logInWithSmsCodeStoresTokenAndCloses() {
        // Touching Backend first runs its static setup, which starts the server and sets the
        // address property before the screen sends anything.
        Backend.root();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The checks run in order: getting a code with no phone and logging in with no phone each
        // stop with their own toast before any request is made.
        click(login, R.id.getCodeText);
        assertEquals("请输入手机号再获取验证码", toast());
        click(login, R.id.loginTV);
        assertEquals("请输入手机号", toast());

        type(login, R.id.phoneET, "13700001111");
        click(login, R.id.getCodeText);
        // The server records the code it sent, and polling lets the reply arrive; the code button
        // is then expected to be disabled.
        await(() -> Backend.server.store.smsCodeSentTo("13700001111") != null);
        assertFalse(login.findViewById(R.id.getCodeText).isEnabled());
        click(login, R.id.loginTV);
        assertEquals("请输入验证码", toast());

        type(login, R.id.codeET, "bad");
        click(login, R.id.loginTV);
        // The wrong-code message comes from the server's reply, so the test waits for it;
        // afterwards no token is stored and the screen stays open.
        await(() -> "验证码错误".equals(toast()));
        assertEquals("", token());
        assertFalse(login.isFinishing());

        // Uses the exact code the server recorded for this phone; a correct login closes the
        // screen and stores the token with the phone as user name.
        type(login, R.id.codeET, Backend.server.store.smsCodeSentTo("13700001111"));
        click(login, R.id.loginTV);
        await(login::isFinishing);
        assertFalse(token().isEmpty());
        assertEquals("13700001111", SharedPreferenceUtils.getLoginSp(login).getUserName());
    }

    @Test
    public void memberAgreementOpensServedPage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.member_agreementTV);
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        WebViewsActivity page = next(login, WebViewsActivity.class);
        // The opened page's URL must start with the backend root, which shows the app builds links
        // from the address Backend set.
        assertEquals(Backend.root() + "/pages/member_agreement", page.getIntent().getStringExtra("urlStr"));
    }

    @Test
    public void myTabShowsAccountSummary() throws Exception {
        // Backend.login gets a token over HTTP and stores it the way the login screen does, so the
        // app starts out logged in.
        Backend.login("13700002222");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tab3TV);
        // Idling the main looper lets the tab switch and the work it posts finish.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.view.View my = main.findViewById(R.id.threeFrame);
        // For phone 13700002222, the expected texts are the name "用户" followed by the last four
        // digits and the phone with its middle four digits masked; a new account expects zero
        // orders and 0%.
        await(() -> ((TextView) my.findViewById(R.id.nameTV)).getText().toString().equals("用户2222"));
        assertEquals("137****2222", ((TextView) my.findViewById(R.id.phoneTV)).getText().toString());
        assertEquals("共0个", ((TextView) my.findViewById(R.id.orderTV)).getText().toString());
        assertEquals("已减0%", ((TextView) my.findViewById(R.id.cashTV)).getText().toString());
    }

    @Test
    public void loggedOutMyTabOpensLogin() {
        // With no login stored, opening the third tab is expected to start the login screen.
        Backend.root();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tab3TV);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        next(main, LoginActivity.class);
    }

    @Test
    public void editProfileIsSavedAndReadAgain() throws Exception {
        Backend.login("13700003333");
        // Writes an 8×8 PNG into DCIM so the album picker has exactly this photo to list first.
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/me.png");
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class).setup().get();
        // Waits until the profile reply has filled in the name before editing anything.
        await(() -> ((TextView) info.findViewById(R.id.nameTV)).getText().length() > 0);

        click(info, R.id.nickNameLayout);
        UpdateNickNameActivity nick = next(info, UpdateNickNameActivity.class);
        type(nick, R.id.nameET, "小明");
        click(nick, R.id.saveTV1);
        // Passes the nickname screen's result back to the profile screen the way the system would.
        shadowOf(info).receiveResult(nick.getIntent(), shadowOf(nick).getResultCode(), shadowOf(nick).getResultIntent());

        click(info, R.id.sexLayout);
        // The latest dialog is the one opened by the sex row; choosing the woman option and
        // confirming shows "女" at once.
        Dialog sex = ShadowDialog.getLatestDialog();
        tap(sex.findViewById(R.id.womanRB));
        tap(sex.findViewById(R.id.common_dialog_confirm_tv));
        assertEquals("女", ((TextView) info.findViewById(R.id.sexTV)).getText().toString());

        click(info, R.id.birthdayLayout);
        ((DatePicker) info.findViewById(R.id.date_picker1)).updateDate(1990, 4, 2);
        click(info, R.id.okTV);

        click(info, R.id.headLayout);
        MyHeadActivity head = next(info, MyHeadActivity.class);
        click(head, R.id.moreImg);
        // The popup is a private field, so reflection is used to reach its option that leads to
        // the album screen.
        java.lang.reflect.Field popup = MyHeadActivity.class.getDeclaredField("mPopWindow");
        popup.setAccessible(true);
        tap(((android.widget.PopupWindow) popup.get(head)).getContentView().findViewById(R.id.tv2));
        ISListActivity album = next(head, ISListActivity.class);
        // The album's list is the first child of the content view; its first item must be the path
        // of the photo written above.
        ListView list = (ListView) ((android.view.ViewGroup) album.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(photo.getAbsolutePath(), list.getAdapter().getItem(0));
        tap(Backend.row(list, 0));
        // The album's result goes back to the avatar screen as the reply to the request that
        // screen started. The avatar screen then finishes, and its result is passed on to the
        // profile screen, which uploads the photo.
        shadowOf(head).receiveResult(shadowOf(head).getNextStartedActivityForResult().intent, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        assertTrue(head.isFinishing());
        shadowOf(info).receiveResult(head.getIntent(), shadowOf(head).getResultCode(), shadowOf(head).getResultIntent());
        await(() -> "上传成功".equals(toast()));

        click(info, R.id.closeImg);
        await(info::isFinishing);

        // A freshly built profile screen reads the saved name, sex and birthday back from the
        // server, which shows the edits were kept there.
        InfoActivity again = Robolectric.buildActivity(InfoActivity.class).setup().get();
        await(() -> ((TextView) again.findViewById(R.id.nameTV)).getText().toString().equals("小明"));
        assertEquals("女", ((TextView) again.findViewById(R.id.sexTV)).getText().toString());
        assertEquals("1990-5-2", ((TextView) again.findViewById(R.id.birthdayTV)).getText().toString());
    }

    @Test
    public void logOutClearsTokenAndOpensLogin() throws Exception {
        Backend.login("13700004444");
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class).setup().get();
        click(info, R.id.outLoginTV);
        // Confirming logout clears the token with no network wait, then the login screen opens.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_confirm_tv));
        assertEquals("", token());
        next(info, LoginActivity.class);
    }

    @Test
    public void deleteAccountForgetsUser() throws Exception {
        Backend.login("13700005555");
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class).setup().get();
        click(info, R.id.zxLayout);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_confirm_tv));
        // Account deletion finishes the screen only after a server reply, hence the wait; the
        // stored token is cleared afterwards.
        await(info::isFinishing);
        assertEquals("", token());
        next(info, LoginActivity.class);
    }

    @Test
    public void feedbackIsKeptByServerWithoutLogin() {
        Backend.root();
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // Submitting empty feedback only shows a toast.
        click(feedback, R.id.submitTV);
        assertEquals("请先填写内容在提交", toast());
        type(feedback, R.id.contentET, "希望增加更多车型");
        click(feedback, R.id.submitTV);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The server keeps each feedback body; a submission without login is expected to carry the
        // content and no phone field.
        com.google.gson.JsonObject kept = Backend.server.store.kept.get("feedbackSubmit").get(0);
        assertEquals("希望增加更多车型", kept.get("content").getAsString());
        assertTrue(!kept.has("phone"));
    }

    @Test
    public void faqAndOwnerPagesOpenServedPages() throws Exception {
        Backend.login("13600007777");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tab3TV);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Discards whatever the tab switch started, so the next checks see just the activities
        // that the two rows open.
        shadowOf(main).getNextStartedActivity();
        click(main, R.id.queryLayout);
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(Backend.root() + "/pages/problem", next(main, WebViewsActivity.class).getIntent().getStringExtra("urlStr"));
        click(main, R.id.qiehuanTV);
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(Backend.root() + "/pages/owner_h5", next(main, WebViewsNoTitleActivity.class).getIntent().getStringExtra("urlStr"));
    }
}
