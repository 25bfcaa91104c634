package com.app.zapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.app.zapp.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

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
 * type ID TEXT, click ID, click-text TEXT, back, show, wait (two seconds pass), quit; add-account does what Android's
 * account settings do on "Add account" for the app (AppHost.addAccountIntent) and follows the
 * screen that the app's Authenticator returns.
 * System properties: zapp.account=PHONE:PIN stores an account; zapp.onboarded=true marks the
 * walkthrough as seen; zapp.guest=true marks a returning guest.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class AppLauncher {
    private int shots = 0;
    private Activity current;
    private Toast lastToast;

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
                View field = find(root, parts[1]);
                AppHost.focus(current, field); // a person taps the field first
                ((TextView) field).setText(parts.length > 2 ? parts[2] : "");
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
                // lets two seconds pass on the app's clock, drawing each frame so that animations run
                Canvas frames = new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888));
                for (int frame = 0; frame < 125; frame++) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
                    drawFrame(frames);
                }
                break;
            case "add-account":
                AppHost.context().startActivity(AppHost.addAccountIntent());
                break;
            default:
                System.out.println("[launcher] unknown command: " + line);
        }
    }

    private View root() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            return popup.getContentView();
        }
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
            if (next.getComponent() == null) {
                // a page or another app (WhatsApp, a browser) that Android would open; none is installed here
                System.out.println("[launcher] asked Android to open " + next.getAction() + " " + next.getData());
                continue;
            }
            System.out.println("[launcher] started " + next.getComponent().getClassName()
                    + (next.getExtras() != null ? " extras " + next.getExtras() : ""));
            current = AppHost.follow(next);
            AppHost.waitFor(() -> false, 1500);
            print();
        }
    }

    /** " (title)" of a page served over HTTP (a WebView here shows nothing), else "". */
    private static String pageTitle(String url) {
        if (!url.startsWith("http")) {
            return "";
        }
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("<title>(.*?)</title>").matcher(new String(in.readAllBytes(), "UTF-8"));
            return m.find() ? " (" + m.group(1) + ")" : "";
        } catch (java.io.IOException e) {
            return " (" + e + ")";
        }
    }

    /** Draws the screen at the app's current time (ViewRootImpl, which sets a frame's time, doesn't draw here), so view animations move on. */
    private void drawFrame(Canvas canvas) {
        View decor = current.getWindow().getDecorView();
        Object attachInfo = ReflectionHelpers.getField(decor, "mAttachInfo");
        if (attachInfo != null) {
            ReflectionHelpers.setField(attachInfo, "mDrawingTime", SystemClock.uptimeMillis());
        }
        decor.draw(canvas);
    }

    private void print() throws Exception {
        for (String url : AppHost.loadPages(current.getWindow().getDecorView())) {
            System.out.println("[launcher] web page loaded: " + url + pageTitle(url));
        }
        System.out.println("==== screen: " + current.getClass().getName());
        System.out.println("fragments: " + AppHost.fragments(current));
        System.out.println("texts: " + AppHost.texts(current.getWindow().getDecorView()));
        Dialog dialog = AppHost.latestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog: " + AppHost.texts(dialog.getWindow().getDecorView()));
        }
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast != lastToast) {
            lastToast = toast;
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            System.out.println("popup: " + AppHost.texts(popup.getContentView()));
        }
        View decor = current.getWindow().getDecorView();
        if (decor.getWidth() > 0 && decor.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            drawFrame(new Canvas(bitmap));
            File dir = new File("target/screens");
            dir.mkdirs();
            File file = new File(dir, String.format("%02d-%s.png", ++shots, current.getClass().getSimpleName()));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("picture: " + file.getPath());
            View box = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
            if (box != null && box.getWidth() > 0 && box.getHeight() > 0) {
                Bitmap dialogBitmap = Bitmap.createBitmap(box.getWidth(), box.getHeight(), Bitmap.Config.ARGB_8888);
                box.draw(new Canvas(dialogBitmap));
                File dialogFile = new File(dir, String.format("%02d-%s-dialog.png", shots, current.getClass().getSimpleName()));
                try (FileOutputStream out = new FileOutputStream(dialogFile)) {
                    dialogBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("picture of the dialog: " + dialogFile.getPath());
            }
        }
    }
}
