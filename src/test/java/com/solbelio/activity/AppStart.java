/*
 * Boots the app inside Robolectric against StubServer and records what its first real screen
 * shows. The single test sets up LogoActivity and advances the main looper in 50 ms steps. Each
 * step also sleeps in real time, so replies from other threads can arrive, and it picks up the
 * intent the splash starts. It then builds MainActivity from that intent and runs another 2 s of
 * the same stepping. Finally it prints the visible view tree through print and draws the decor
 * view into a PNG under target. Only the splash hand-over is asserted; everything after it goes to
 * standard out or the file.
 */
package com.solbelio.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.StubServer;

/**
 * The start: runs the app on its host (Robolectric) against the server replacement. Starts the
 * server, launches LogoActivity, lets the splash pass, lands on MainActivity, prints what it shows
 * and writes a picture of it to target/start.png.
 * Run: mvn -q -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppStart {

    @Test
    public void start() throws Exception {
        // Started before any activity is built, so the splash's session restore has something to
        // answer it.
        System.out.println("server: " + StubServer.startForApp());
        ActivityController<LogoActivity> logo = Robolectric.buildActivity(LogoActivity.class).setup();
        // The splash task restores the session and holds the logo for 2.5 s, then opens MainActivity.
        Intent next = null;
        // Up to 300 rounds of 50 ms, about 15 s of both real and looper time. The real sleep lets
        // work on other threads finish, and idleFor moves posted delays such as the 2.5 s hold
        // forward.
        for (int i = 0; i < 300 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // getNextStartedActivity hands each started intent out once, so the loop stops on the
            // first one and keeps it for MainActivity.
            next = shadowOf(logo.get()).getNextStartedActivity();
        }
        if (next == null) throw new AssertionError("the splash did not open the next screen");
        // Built from the splash's own intent so any extras it carries reach the home screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Time for the start-up requests (banners, version check, map) to answer.
        for (int i = 0; i < 40; i++) {
            // Forty rounds give 2 s of real and looper time with no condition to wait on, so
            // replies slower than that are not in the printout or picture.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        View decor = main.getWindow().getDecorView();
        System.out.println("screen: " + main.getClass().getSimpleName());
        print(decor, "  ");
        // The bitmap takes the decor's laid-out size, which the w360dp-h640dp qualifier fixes;
        // NATIVE graphics mode lets draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        // Creates target if it does not exist yet; the result of mkdirs is not checked.
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + png.getAbsolutePath());
    }

    // Shown views that have an id or a text, one a line, indented by depth.
    private static void print(View v, String indent) {
        // A hidden or gone view is skipped together with its whole subtree, so the listing matches
        // what is on screen.
        if (v.getVisibility() != View.VISIBLE) return;
        String id = null;
        try {
            // Ids of 0 or below, View.NO_ID among them, are never looked up.
            if (v.getId() > 0) id = v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            // an id made at run time has no name
        }
        CharSequence text = v instanceof TextView ? ((TextView) v).getText() : null;
        // A view with neither id nor text prints nothing, and its children keep the parent's
        // indent, so unnamed wrappers add no depth: an unnamed LinearLayout holding a TextView
        // "OK" prints the TextView at the LinearLayout's own indent.
        boolean named = id != null || (text != null && text.length() > 0);
        if (named) {
            // One line gives the class, then #id, then the quoted text, then [selected] for a
            // checked CompoundButton, for example: TextView #title "Home".
            System.out.println(indent + v.getClass().getSimpleName() + (id != null ? " #" + id : "")
                    + (text != null && text.length() > 0 ? " \"" + text + "\"" : "")
                    + (v instanceof CompoundButton && ((CompoundButton) v).isChecked() ? " [selected]" : ""));
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), named ? indent + "  " : indent);
        }
    }
}
