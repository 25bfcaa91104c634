package com.app.zapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.app.zapp.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.time.Duration;

/**
 * The start command's launcher, not a test (the test command doesn't run it): starts the backend
 * stand-in, launches SplashActivity in Robolectric and follows each activity that the app starts,
 * printing each screen's activity, fragments and texts and saving a picture of it under
 * target/screens/. Then it reads commands from standard input, one a line:
 * type ID TEXT, click ID, click-text TEXT, back, show, wait, quit.
 * System properties: zapp.account=PHONE:PIN stores an account; zapp.onboarded=true marks the
 * walkthrough as seen; zapp.guest=true marks a returning guest.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class AppLauncher {
    private int shots = 0;
    private Activity current;

    @Test
    public void run() throws Exception {
        AppHost host = new AppHost();
        System.out.println("[launcher] backend stand-in at " + host.rootUrl);
        String account = System.getProperty("zapp.account", "");
        if (account.contains(":")) {
            AppHost.storeAccount(account.split(":")[0], account.split(":")[1]);
        }
        AppHost.setFlag("ONBOARDING_SCREEN_SHOWN", Boolean.getBoolean("zapp.onboarded"));
        AppHost.setFlag("GUEST_LOGIN", Boolean.getBoolean("zapp.guest"));
        current = AppHost.start(SplashActivity.class, new Intent(AppHost.context(), SplashActivity.class));
        followAll();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty()) {
                continue;
            }
            if (line.equals("quit")) {
                break;
            }
            try {
                command(line);
            } catch (RuntimeException e) {
                System.out.println("[launcher] " + line + ": " + e);
            }
            followAll();
        }
        host.close();
    }

    private void command(String line) {
        String[] parts = line.split(" ", 3);
        View root = root();
        switch (parts[0]) {
            case "type":
                ((TextView) find(root, parts[1])).setText(parts.length > 2 ? parts[2] : "");
                break;
            case "click":
                find(root, parts[1]).performClick();
                break;
            case "click-text":
                clickText(root, line.substring("click-text ".length()));
                break;
            case "back":
                // Back closes a dialog that is showing before it reaches the screen under it.
                Dialog dialog = AppHost.latestDialog();
                if (dialog != null && dialog.isShowing()) {
                    dialog.onBackPressed();
                } else {
                    current.onBackPressed();
                }
                break;
            case "show":
            case "wait":
                break;
            default:
                System.out.println("[launcher] unknown command: " + line);
        }
    }

    private View root() {
        Dialog dialog = AppHost.latestDialog();
        if (dialog != null && dialog.isShowing()) {
            return dialog.getWindow().getDecorView();
        }
        return current.getWindow().getDecorView();
    }

    private View find(View root, String idName) {
        int id = current.getResources().getIdentifier(idName, "id", current.getPackageName());
        View v = root.findViewById(id);
        if (v == null) {
            throw new IllegalArgumentException("no view with id " + idName + " on this screen");
        }
        return v;
    }

    private boolean clickText(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
            // A person's tap on a label lands on the clickable view that holds it.
            View target = v;
            while (!target.isClickable() && target.getParent() instanceof View) {
                target = (View) target.getParent();
            }
            target.performClick();
            return true;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (clickText(g.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Prints the screen, then starts each activity the app asks for until it asks for none. */
    private void followAll() throws Exception {
        AppHost.waitFor(() -> false, 1500);
        print();
        Intent next;
        while ((next = AppHost.nextStarted(3000)) != null) {
            System.out.println("[launcher] started " + next.getComponent().getClassName()
                    + (next.getExtras() != null ? " extras " + next.getExtras() : ""));
            current = AppHost.follow(next);
            AppHost.waitFor(() -> false, 1500);
            print();
        }
    }

    private void print() throws Exception {
        // A person looks a moment after the screen changed: a first frame starts its animations,
        // and they have played by the time the picture is taken.
        picture(current.getWindow().getDecorView());
        Dialog dialog = AppHost.latestDialog();
        if (dialog != null && dialog.isShowing()) {
            picture(dialog.getWindow().getDecorView());
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle(current.getWindow().getDecorView());
        if (dialog != null && dialog.isShowing()) {
            settle(dialog.getWindow().getDecorView());
        }
        System.out.println("==== screen: " + current.getClass().getName());
        System.out.println("fragments: " + AppHost.fragments(current));
        System.out.println("texts: " + AppHost.texts(current.getWindow().getDecorView()));
        save(current.getWindow().getDecorView(), current.getClass().getSimpleName());
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog: " + AppHost.texts(dialog.getWindow().getDecorView()));
            save(dialog.getWindow().getDecorView(), current.getClass().getSimpleName() + "-dialog");
        }
    }

    /** Drops animations that have played out, as a device's next frames do (one shared by two views stays on the second). */
    private static void settle(View v) {
        if (v.getAnimation() != null && v.getAnimation().hasEnded()) {
            v.clearAnimation();
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                settle(g.getChildAt(i));
            }
        }
    }

    private static Bitmap picture(View decor) {
        if (decor.getWidth() <= 0 || decor.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        return bitmap;
    }

    private void save(View decor, String name) throws Exception {
        Bitmap bitmap = picture(decor);
        if (bitmap != null) {
            File dir = new File("target/screens");
            dir.mkdirs();
            File file = new File(dir, String.format("%02d-%s.png", ++shots, name));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("picture: " + file.getPath());
        }
    }
}
