package com.ch.htcxs;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.BackendServer;

import com.ch.htcxs.beans.LoginBean;
import com.ch.htcxs.utils.SharedPreferenceUtils;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.robolectric.RuntimeEnvironment;

/** Test helper: one backend stand-in per test JVM on a free loopback port, the app pointed at it as a user would. */
public final class Backend {

    public static final BackendServer server;

    static {
        try (ServerSocket socket = new ServerSocket(0)) {
            int port = socket.getLocalPort();
            socket.close();
            server = new BackendServer(port);
            server.start();
            System.setProperty("htcxs.server", server.root());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private Backend() {
    }

    public static String root() {
        return server.root();
    }

    /** Runs the main looper until the condition holds, for replies that come back from the network. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs a phone in with the code the server sent it, and stores the token as LoginActivity does. */
    public static String login(String phone) throws IOException {
        OkHttpClient client = new OkHttpClient();
        post(client, "smsCode", new FormBody.Builder().add("phone", phone).add("action", "1").build());
        String body = post(client, "login", new FormBody.Builder().add("phone", phone).add("code", server.store.smsCodeSentTo(phone)).build());
        String token = body.replaceAll(".*\"access_token\":\"([^\"]+)\".*", "$1");
        LoginBean loginBean = new LoginBean();
        loginBean.setToken(token);
        loginBean.setUserName(phone);
        SharedPreferenceUtils.setLoginSp(RuntimeEnvironment.getApplication(), loginBean);
        return token;
    }

    /** Calls the stand-in directly as the logged-in user, to set up what a test starts from. */
    public static String api(String name, String... keysAndValues) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            form.add(keysAndValues[i], keysAndValues[i + 1]);
        }
        Request request = new Request.Builder().url(root() + "/api/" + name).post(form.build())
                .header("Authorization", "Bearer " + SharedPreferenceUtils.getLoginSp(RuntimeEnvironment.getApplication()).getToken()).build();
        return new OkHttpClient().newCall(request).execute().body().string();
    }

    /** The screen the given one started last, built and shown as the system would. */
    public static <T extends android.app.Activity> T next(android.app.Activity from, Class<T> expected) {
        android.content.Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " but got " + intent);
        }
        return org.robolectric.Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** The text a view of the screen shows. */
    public static String text(android.app.Activity screen, int id) {
        return ((android.widget.TextView) screen.findViewById(id)).getText().toString();
    }

    /** Types into an edit field of the screen. */
    public static void type(android.app.Activity screen, int id, String text) {
        ((android.widget.EditText) screen.findViewById(id)).setText(text);
    }

    /** A private field of a screen, read as the tests look inside it. */
    public static Object field(Object target, String name) {
        try {
            java.lang.reflect.Field f = target.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A finger's tap at the centre of a view: scrolled into sight, then down and up dispatched to its window. */
    public static void tap(android.view.View view) {
        frame();
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        frame();
        android.graphics.Rect shown = new android.graphics.Rect();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        if (!view.isShown() || !view.getGlobalVisibleRect(shown) || !shown.contains((int) x, (int) y)) {
            throw new AssertionError("not on the screen: " + view);
        }
        long down = android.os.SystemClock.uptimeMillis();
        for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            android.view.MotionEvent event = android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), action, x, y, 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
            // a finger rests a moment; lists confirm a tap once the pressed state has shown
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(android.view.ViewConfiguration.getPressedStateDuration()));
        }
    }

    /** The row a list shows at a position, once a frame has laid the list out. */
    public static android.view.View row(android.widget.AdapterView<?> list, int position) {
        frame();
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Lets a frame pass, so that what changed is laid out and drawn as on a device. */
    private static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
    }

    /** The text of the toast shown last. */
    public static String toast() {
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    private static String post(OkHttpClient client, String name, FormBody body) throws IOException {
        Request request = new Request.Builder().url(root() + "/api/" + name).post(body).build();
        return client.newCall(request).execute().body().string();
    }
}
