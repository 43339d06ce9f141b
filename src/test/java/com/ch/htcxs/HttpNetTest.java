/*
 * Calls HttpNet methods directly against the test backend and records what their listener
 * receives. reply is an instance field, so each test starts with an empty array. Callbacks fill
 * its slots, and each test waits for slot 0 or 1 to become non-null. screen() calls Backend.root()
 * and then builds a bare Activity that serves as the request's context.
 */
package com.ch.htcxs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;

import com.ch.htcxs.https.net.HttpNet;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.file.Files;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpNetTest {

    /**
     * Lambdas cannot assign local variables, so callback results go into this array.
     */
    private final String[] reply = new String[3];

    private Activity screen() {
        Backend.root();
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void replyReachesListenerOnMainThreadWithCodeAndBody() {
        HttpNet.cities_net(screen(), (code, body) -> {
            reply[0] = code;
            reply[1] = body;
            // Records whether the listener ran on the main looper, and the test expects true.
            reply[2] = String.valueOf(Looper.myLooper() == Looper.getMainLooper());
        });
        Backend.await(() -> reply[0] != null);
        assertEquals("0", reply[0]);
        assertTrue(reply[1].contains("杭州"));
        assertEquals("true", reply[2]);
    }

    @Test
    public void callWithoutValidTokenIsAskedToLogIn() throws Exception {
        Activity screen = screen();
        // Joins the code and the JSON message with a space, and split(" ") takes them apart again.
        // Without a login the code must differ from 0 and the message must be 请先登录.
        HttpNet.infos_net(screen, (code, body) -> reply[0] = code + " " + new JsonParser().parse(body).getAsJsonObject().get("message").getAsString());
        Backend.await(() -> reply[0] != null);
        assertNotEquals("0", reply[0].split(" ")[0]);
        assertEquals("请先登录", reply[0].split(" ")[1]);

        Backend.login("13911112222");
        HttpNet.infos_net(screen, (code, body) -> reply[1] = code);
        Backend.await(() -> reply[1] != null);
        assertEquals("0", reply[1]);
    }

    @Test
    public void uploadComesBackAsPathTheServerServes() throws Exception {
        Activity screen = screen();
        Backend.login("13911113333");
        File photo = File.createTempFile("photo", ".jpg");
        // A small fixed byte array. Comparing it with the bytes the server returns checks that the
        // upload arrives unchanged, byte for byte.
        byte[] content = {(byte) 0xff, (byte) 0xd8, 1, 2, 3, 0, 13, 10, (byte) 0xff, (byte) 0xd9};
        Files.write(photo.toPath(), content);
        HttpNet.imgUpload_net(screen, photo.getPath(), (code, body) -> {
            reply[0] = code;
            reply[1] = new JsonParser().parse(body).getAsJsonObject().getAsJsonObject("data").get("path").getAsString();
        });
        Backend.await(() -> reply[0] != null);
        assertEquals("0", reply[0]);
        byte[] served = new OkHttpClient().newCall(new Request.Builder().url(reply[1]).build()).execute().body().bytes();
        // The path in data.path must be a URL that serves exactly the bytes that were written.
        assertArrayEquals(content, served);
    }
}
