package com.ralbevex.jiefangrongmei;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbevex.jiefangrongmei.app.GlobalFun;
import com.ralbevex.jiefangrongmei.util.SPStaticUtils;
import com.ralbevex.jiefangrongmei.util.SPUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.function.BooleanSupplier;

import parkserver.ParkServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Start-up and waiting for the app's tests: the park server stand-in on this machine, api.url
 * pointing at it, screens started as their callers start them, and the main looper run while the
 * IO thread talks to the server.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected static ParkServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        if (server == null) {
            server = new ParkServer().start();
            System.setProperty("api.url", server.url());
        }
    }

    /** Each test starts from the data file and logged out (the app's stores outlive a test). */
    @Before
    public void resetServer() {
        server.reset();
        SPStaticUtils.clear(SPUtils.getInstance(SPStaticUtils.DEFAULT_SP_NAME));
    }

    /** Logged in as a user of the data file: the token kept where the app reads it. */
    protected static void loginAs(String token, String userId) {
        SPStaticUtils.put("token", token);
        GlobalFun.setUserId(userId);
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent.setClass(
                org.robolectric.RuntimeEnvironment.getApplication(), cls)).setup().get();
        idle();
        return activity;
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent());
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (the IO thread may still be talking to the server). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void waitForToast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Runs a step with the park server out of reach (a network error) until a toast tells of it, then brings it back. */
    protected static void offline(Runnable step) throws IOException {
        server.stop();
        try {
            ShadowToast.reset();
            step.run();
            waitFor("the failure told", () -> ShadowToast.shownToastCount() > 0);
        } finally {
            server.start();
        }
    }

    /** The next screen the activity started, waiting for it. */
    protected static Intent waitForStarted(Activity activity) {
        Intent[] started = new Intent[1];
        waitFor("a started screen", () -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Every shown text of a view tree, one string. */
    protected static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        if (view instanceof TextView) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                sb.append(texts(group.getChildAt(i)));
            }
        }
        return sb.toString();
    }

    protected static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** A row of a list, scrolled to once the list holds it. */
    protected static View row(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        waitFor("row " + position, () -> list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Hands back a photo as the camera app would: a small JPEG written where the screen asked, then RESULT_OK. */
    protected static void takePhoto(Activity activity) throws IOException {
        Intent camera = waitForStarted(activity);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The FileProvider's roots (res/xml/file_paths.xml): "root" is "/", "external" the external storage.
        String root = out.getPathSegments().get(0);
        String rest = out.getPath().substring(root.length() + 2);
        File file = root.equals("root") ? new File("/", rest) : new File(Environment.getExternalStorageDirectory(), rest);
        try (OutputStream os = new FileOutputStream(file)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.RGB_565).compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }
}
