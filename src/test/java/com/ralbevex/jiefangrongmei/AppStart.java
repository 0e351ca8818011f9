package com.ralbevex.jiefangrongmei;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (Robolectric is the app's host here): starts the park server stand-in, points api.url
 * at it, launches the manifest's LAUNCHER activity, follows the screens the app forwards to and
 * prints the screen reached. With -Dtry=FILE it then carries out the lines written to that file as
 * they come, "type ID TEXT" or "click ID" (view id names), printing each screen reached, until
 * the line "quit".
 */
public class AppStart extends AppTestCase {

    private Activity screen;

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
        open(launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name));
        if (System.getProperty("try") == null) {
            return;
        }
        BufferedReader in = Files.newBufferedReader(Paths.get(System.getProperty("try")), StandardCharsets.UTF_8);
        for (String line; !"quit".equals(line = in.readLine()); ) {
            if (line == null) {
                Thread.sleep(200);
                continue;
            }
            System.out.println("> " + line);
            String[] words = line.trim().split("\\s+", 3);
            View view = words.length < 2 ? null : screen.findViewById(screen.getResources()
                    .getIdentifier(words[1], "id", screen.getPackageName()));
            if (view == null) {
                System.out.println("no such view: " + line);
                continue;
            }
            if (words[0].equals("type") && words.length == 3) {
                ((android.widget.TextView) view).setText(words[2]);
            } else if (words[0].equals("click")) {
                view.performClick();
            }
            follow(screen);
        }
    }

    private void open(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        screen = Robolectric.buildActivity(cls, intent).setup().get();
        follow(screen);
    }

    /** Runs the looper a while (the server answers on the IO thread), opens a screen the app started, else prints this one. */
    private void follow(Activity from) throws Exception {
        for (int i = 0; i < 100; i++) {
            idle();
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null) {
                open(next);
                return;
            }
            Thread.sleep(30);
        }
        System.out.println("== " + from.getClass().getName() + "\n" + texts(from));
    }
}
