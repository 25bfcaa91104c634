package com.app.zapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.app.zapp.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The start command's launcher, not a test (the test command doesn't run it): starts the backend
 * stand-in, launches SplashActivity in Robolectric and follows each activity that the app starts,
 * printing each screen's activity, fragments and texts and saving a picture of it under
 * target/screens/. Then it reads commands from standard input, one a line:
 * type ID TEXT (stars for a rating bar), click ID, click-text TEXT, back, show, wait (ten seconds pass), quit.
 * System properties: zapp.account=PHONE:PIN stores an account; zapp.onboarded=true marks the
 * walkthrough as seen; zapp.guest=true marks a returning guest.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class AppLauncher {
    private int shots = 0;
    private Activity current;
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>(); // the task's activities, the shown one first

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
        open(new Intent(AppHost.context(), SplashActivity.class));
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
                View field = find(root, parts[1]);
                if (field instanceof RatingBar) {
                    // a rating bar takes the stars typed, as a tap on that star gives them
                    ((RatingBar) field).setRating(Float.parseFloat(parts.length > 2 ? parts[2] : "0"));
                } else {
                    ((TextView) field).setText(parts.length > 2 ? parts[2] : "");
                }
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
                break;
            case "wait":
                // ten seconds pass, on the app's clock as well, so that its timers fire (an order screen's refresh)
                for (int i = 0; i < 10; i++) {
                    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
                    AppHost.waitFor(() -> false, 1000);
                }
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
        backToOpen();
        print();
        Intent next;
        while ((next = AppHost.nextStarted(3000)) != null) {
            System.out.println("[launcher] started " + next.getComponent().getClassName()
                    + (next.getExtras() != null ? " extras " + next.getExtras() : ""));
            open(next);
            AppHost.waitFor(() -> false, 1500);
            print();
        }
    }

    /** Starts the activity as Android does: the shown one stops below it; finished ones, a cleared task or top go. */
    @SuppressWarnings("unchecked")
    private void open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        boolean clearTask = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0;
        boolean clearTop = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && screens.stream().anyMatch(c -> cls.isInstance(c.get()));
        boolean shown = true;
        while (!screens.isEmpty() && (screens.peek().get().isFinishing() || clearTask || clearTop)) {
            ActivityController<? extends Activity> gone = screens.pop();
            (shown ? gone.pause().stop() : gone).destroy();
            shown = false;
            if (clearTop && cls.isInstance(gone.get())) break;
        }
        if (shown && !screens.isEmpty()) screens.peek().pause().stop();
        screens.push(Robolectric.buildActivity(cls, intent).setup());
        current = screens.peek().get();
        AppHost.onTop(current);
    }

    /** When the shown activity has finished, the one below it comes back, as on a device. */
    private void backToOpen() {
        while (current.isFinishing() && screens.size() > 1) {
            screens.pop().pause().stop().destroy();
            screens.peek().restart().resume();
            current = screens.peek().get();
            AppHost.onTop(current);
            System.out.println("[launcher] back to " + current.getClass().getName());
            AppHost.waitFor(() -> false, 1500);
        }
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
