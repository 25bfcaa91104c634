package com.app.zapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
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
    private final java.util.ArrayDeque<Activity> below = new java.util.ArrayDeque<>(); // the activities under the current one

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
                current.onBackPressed();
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
        if (dialog != null && dialog.isShowing() && ownedByCurrent(dialog)) {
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
                if (target.getParent() instanceof android.widget.AdapterView) {
                    // a row of a list: the list handles its rows' taps
                    android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) target.getParent();
                    int position = list.getPositionForView(target);
                    return list.performItemClick(target, position, list.getItemIdAtPosition(position));
                }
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

    /** A dialog shows over the current screen only when that screen's activity opened it. */
    private boolean ownedByCurrent(Dialog dialog) {
        android.content.Context c = dialog.getContext();
        while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) {
            c = ((android.content.ContextWrapper) c).getBaseContext();
        }
        return !(c instanceof Activity) || c == current;
    }

    /** Prints the screen, then starts each activity the app asks for until it asks for none. */
    private void followAll() throws Exception {
        settle();
        print();
        Intent next;
        while ((next = AppHost.nextStarted(3000)) != null || returnFromFinished()) {
            if (next == null) {
                continue;
            }
            System.out.println("[launcher] started " + next.getComponent().getClassName()
                    + (next.getExtras() != null ? " extras " + next.getExtras() : ""));
            below.push(current);
            try {
                current = AppHost.follow(next);
            } catch (RuntimeException e) {
                // a screen that fails to start is reported, and the launcher stays where it was
                System.out.println("[launcher] " + next.getComponent().getClassName() + " failed to start: " + e);
                current = below.pop();
                continue;
            }
            settle();
            print();
        }
    }

    /** When the current activity has finished, goes back to the one under it and hands it the result, as Android does. */
    private boolean returnFromFinished() throws Exception {
        Activity back = null;
        while (current.isFinishing() && back == null && !below.isEmpty()) {
            back = below.pop();
            if (back.isFinishing()) {
                back = null;
            }
        }
        if (back == null) {
            return false;
        }
        Activity done = current;
        current = back;
        System.out.println("[launcher] finished " + done.getClass().getName() + ", back to " + current.getClass().getName());
        org.robolectric.shadows.ShadowActivity shadow = org.robolectric.Shadows.shadowOf(current);
        org.robolectric.shadows.ShadowActivity.IntentForResult asked;
        while ((asked = shadow.getNextStartedActivityForResult()) != null) {
            if (asked.intent.getComponent() != null && asked.intent.getComponent().getClassName().equals(done.getClass().getName())) {
                org.robolectric.shadows.ShadowActivity doneShadow = org.robolectric.Shadows.shadowOf(done);
                shadow.receiveResult(asked.intent, doneShadow.getResultCode(), doneShadow.getResultIntent());
                break;
            }
        }
        AppHost.onTop(current);
        settle();
        print();
        return true;
    }

    /** Gives the network time, and lets the screen's clock run on as it does while a person looks at it (delayed steps, lists laying out). */
    private static void settle() {
        AppHost.waitFor(() -> false, 1000);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        AppHost.waitFor(() -> false, 500);
    }

    private void print() throws Exception {
        System.out.println("==== screen: " + current.getClass().getName());
        System.out.println("fragments: " + AppHost.fragments(current));
        System.out.println("texts: " + AppHost.texts(current.getWindow().getDecorView()));
        Dialog dialog = AppHost.latestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog: " + AppHost.texts(dialog.getWindow().getDecorView()));
        }
        View decor = current.getWindow().getDecorView();
        if (decor.getWidth() > 0 && decor.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            File dir = new File("target/screens");
            dir.mkdirs();
            File file = new File(dir, String.format("%02d-%s.png", ++shots, current.getClass().getSimpleName()));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("picture: " + file.getPath());
        }
    }
}
