package com.app.zapp;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.app.zapp.ui.SplashActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * The start command's launcher, not a test (the test command doesn't run it): starts the backend
 * stand-in, launches SplashActivity in Robolectric and follows each activity that the app starts,
 * printing each screen's activity, fragments and texts and saving a picture of it under
 * target/screens/. Then it reads commands from standard input, one a line:
 * type ID TEXT (stars for a rating bar), enter ID (the keyboard's action key on a text box), click ID, click-text TEXT,
 * drag ID DX DY (a finger drawn across a view, in pixels), back, show, wait, quit, and push KEY=VALUE ...
 * (a Firebase push message, "title" and "body" its notification and the other keys its data, a value
 * with spaces in double quotes), which the app's MyFirebaseMessagingService receives as from Firebase.
 * scan TEXT hands TEXT to the scanner screen as its camera view does with a decoded QR code (the
 * camera can't be had here). add-account does what Android's account settings do on "Add account"
 * for the app (AppHost.addAccountIntent) and follows the screen that the app's Authenticator
 * returns; wait lets ten seconds pass on the app's clock. When an activity finishes, the one below
 * it comes back and gets its result, as on a device.
 * System properties: zapp.account=PHONE:PIN stores an account; zapp.onboarded=true marks the
 * walkthrough as seen; zapp.guest=true marks a returning guest.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class AppLauncher {
    /**
     * Numbers the pictures in the order they are taken, so that "%02d" in save gives names such as
     * 03-MainActivity.png that sort in that order.
     */
    private int shots = 0;
    private Activity current;
    /**
     * Top is the shown activity, and `current` is its activity; open pushes and returnFromFinished
     * pops.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /**
     * Kept so that a toast is printed once, not again with every later screen.
     */
    private Toast lastToast;

    @Test
    public void run() throws Exception {
        AppHost host = new AppHost();
        System.out.println("[launcher] backend stand-in at " + host.rootUrl);
        // this run's pictures replace an earlier run's, which would mix with them
        File[] earlier = new File("target/screens").listFiles((dir, name) -> name.endsWith(".png"));
        for (File f : earlier != null ? earlier : new File[0]) {
            f.delete();
        }
        String account = System.getProperty("zapp.account", "");
        if (account.contains(":")) {
            // Only the text before the first colon and between the first and second is used, so
            // "a:b:c" stores a and b.
            AppHost.storeAccount(account.split(":")[0], account.split(":")[1]);
        }
        // Boolean.getBoolean is true only for the value "true" (any case); an unset property
        // writes false.
        AppHost.setFlag("ONBOARDING_SCREEN_SHOWN", Boolean.getBoolean("zapp.onboarded"));
        AppHost.setFlag("GUEST_LOGIN", Boolean.getBoolean("zapp.guest"));
        // The person has allowed the camera, which the scanner screen needs before `scan`.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        open(new Intent(AppHost.context(), SplashActivity.class));
        followAll();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        // End of input ends the run as quit does, and the host is still closed.
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty()) {
                continue;
            }
            if (line.equals("quit")) {
                break;
            }
            // A failing command is printed and the next line is read; followAll still runs, so a
            // screen that the command started is followed.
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
        // Limit 3 keeps the TEXT's spaces: "type name Ann Lee" gives name and "Ann Lee". A missing
        // ID throws, and run reports it.
        String[] parts = line.split(" ", 3);
        // Taken before the command, so ids are looked up in a popup or dialog on top, and only
        // there.
        View root = root();
        switch (parts[0]) {
            case "type":
                View field = find(root, parts[1]);
                AppHost.focus(current, field); // a person taps the field first
                if (field instanceof RatingBar) {
                    // a rating bar takes the stars typed, as a tap on that star gives them
                    ((RatingBar) field).setRating(Float.parseFloat(parts.length > 2 ? parts[2] : "0"));
                } else {
                    ((TextView) field).setText(parts.length > 2 ? parts[2] : "");
                }
                break;
            case "enter":
                ((TextView) find(root, parts[1])).onEditorAction(EditorInfo.IME_ACTION_DONE);
                break;
            case "click":
                find(root, parts[1]).performClick();
                break;
            case "drag":
                String[] d = parts[2].split(" ");
                drag(find(root, parts[1]), Float.parseFloat(d[0]), Float.parseFloat(d[1]));
                break;
            case "click-text":
                // The whole rest of the line, with its spaces exactly as typed.
                clickText(root, line.substring("click-text ".length()));
                break;
            case "back":
                // Back closes a dialog that is showing before it reaches the screen under it.
                Dialog shown = dialog();
                if (shown != null) {
                    // the key goes to the dialog's key listener first, as on a device
                    shown.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
                    shown.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
                } else {
                    // Finishing here is handled by returnFromFinished in the following followAll.
                    current.onBackPressed();
                }
                break;
            case "scan":
                ((ZXingScannerView.ResultHandler) current).handleResult(new Result(line.substring("scan ".length()), null, null, BarcodeFormat.QR_CODE));
                break;
            case "show":
                break;
            case "wait":
                // ten seconds pass, on the app's clock as well, so that its timers fire (an order
                // screen's refresh); each frame is drawn, so that animations run
                Canvas frames = new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888));
                for (int second = 0; second < 10; second++) {
                    // 62 frames of 16 ms is 992 ms a pass, so ten passes move the app's clock 9.92
                    // s.
                    for (int frame = 0; frame < 62; frame++) {
                        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
                        drawFrame(frames);
                    }
                    // A condition never met makes this a pause for background work between passes.
                    AppHost.waitFor(() -> false, 300);
                }
                break;
            case "add-account":
                // Started from the app context, so the next followAll finds the screen that the
                // Authenticator's intent opens.
                AppHost.context().startActivity(AppHost.addAccountIntent());
                break;
            case "push":
                // The space left after "push" is skipped by the key pattern.
                MessagingHost.push(MessagingHost.keys(line.substring("push".length())));
                System.out.println("[launcher] notification: " + MessagingHost.lastNotification());
                break;
            default:
                System.out.println("[launcher] unknown command: " + line);
        }
    }

    private View root() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Dialog dialog = dialog();
        // a dialog lies over the activity's popups (a tooltip), not over its own
        if (popup != null && popup.isShowing() && (dialog == null
                || ((android.view.WindowManager.LayoutParams) popup.getContentView().getRootView().getLayoutParams()).token == dialog.getWindow().getDecorView().getWindowToken())) {
            return popup.getContentView();
        }
        return dialog != null ? dialog.getWindow().getDecorView() : current.getWindow().getDecorView();
    }

    /** The last dialog shown over the current activity that is still showing, or null. */
    private Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Newest first, so the dialog on top wins.
        for (int i = shown.size() - 1; i >= 0; i--) {
            Context c = shown.get(i).getContext();
            // A dialog's context may be a wrapper (a theme) around the activity; dialogs of other
            // activities are skipped.
            while (c instanceof ContextWrapper && !(c instanceof Activity)) {
                c = ((ContextWrapper) c).getBaseContext();
            }
            if (shown.get(i).isShowing() && c == current) {
                return shown.get(i);
            }
        }
        return null;
    }

    private View find(View root, String idName) {
        // An unknown name gives 0, which finds no view, so the error below names the id.
        int id = current.getResources().getIdentifier(idName, "id", current.getPackageName());
        View v = root.findViewById(id);
        if (v == null) {
            throw new IllegalArgumentException("no view with id " + idName + " on this screen");
        }
        return v;
    }

    private boolean clickText(View v, String text) {
        // Only a whole-text match on a shown view counts; depth first, the first match in child
        // order is tapped.
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
            // A person's tap on a label lands on the clickable view that holds it.
            View target = v;
            // With no clickable view above, the topmost view reached is clicked.
            while (!target.isClickable() && target.getParent() instanceof View) {
                // A list row isn't clickable itself; performItemClick reaches the list's item
                // listener with the row's position and id.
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

    private void drag(View v, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        // From the view's centre, in its own coordinates, since the events go straight to it.
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            // Down at the centre, then move and up both at centre + (DX, DY), 50 ms apart: "drag
            // list 0 -200" moves 200 px up.
            MotionEvent e = MotionEvent.obtain(t, t + i * 50, actions[i], x + (i > 0 ? dx : 0), y + (i > 0 ? dy : 0), 0);
            v.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /** Prints the screen, then starts each activity the app asks for until it asks for none. */
    private void followAll() throws Exception {
        settle();
        returnFromFinished();
        print();
        Intent next;
        while ((next = AppHost.nextStarted(3000)) != null) {
            // An intent without a component is an implicit one.
            if (next.getComponent() == null) {
                // a page or another app (WhatsApp, a browser) that Android would open; none is installed here
                System.out.println("[launcher] asked Android to open " + next.getAction() + " " + next.getData());
                continue;
            }
            System.out.println("[launcher] started " + next.getComponent().getClassName()
                    + (next.getExtras() != null ? " extras " + next.getExtras() : ""));
            try {
                open(next);
            } catch (RuntimeException e) {
                // a screen that fails to start is reported, and the launcher stays where it was
                System.out.println("[launcher] " + next.getComponent().getClassName() + " failed to start: " + e);
                // open paused and stopped this activity before the new one failed, so it is
                // restarted and resumed.
                stack.peek().restart().resume();
                AppHost.onTop(current);
                continue;
            }
            settle();
            returnFromFinished();
            print();
        }
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // a cleared task, or top, closes the activities that it clears, as Android does
        boolean clearTask = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0;
        // Without an instance of the class on the stack, FLAG_ACTIVITY_CLEAR_TOP only opens a new
        // one on top.
        boolean clearTop = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && stack.stream().anyMatch(c -> cls.isInstance(c.get()));
        boolean shown = true;
        while (!stack.isEmpty() && (clearTask || clearTop)) {
            ActivityController<? extends Activity> gone = stack.pop();
            (shown ? gone.pause().stop() : gone).destroy();
            shown = false;
            // The matching instance is destroyed too and a new one is built, as Android does for a
            // standard activity.
            if (clearTop && cls.isInstance(gone.get())) {
                break;
            }
        }
        // A finishing top is left alone here; returnFromFinished pauses, stops and destroys it, so
        // it isn't stopped twice.
        if (shown && !stack.isEmpty() && !stack.peek().get().isFinishing()) {
            stack.peek().pause().stop();
        }
        // setup runs create, start, resume and makes the window visible.
        stack.push(Robolectric.buildActivity(cls, intent).setup());
        current = stack.peek().get();
        AppHost.onTop(current);
    }

    /** Closes a finished activity; the one below it comes back (restart, its result, resume). */
    private void returnFromFinished() {
        while (current.isFinishing()) {
            ActivityController<? extends Activity> below = null;
            // The deque iterates from the top, so this is the nearest activity that isn't
            // finishing.
            for (ActivityController<? extends Activity> c : stack) {
                if (!c.get().isFinishing()) {
                    below = c;
                    break;
                }
            }
            if (below == null) {
                // Every activity is finishing: the launcher stays on the last screen, and the loop
                // would not end otherwise.
                return;
            }
            Activity finished = stack.pop().pause().stop().destroy().get();
            // Finishing activities between are dropped with no further lifecycle calls.
            while (stack.peek() != below) {
                stack.pop();
            }
            current = below.get();
            System.out.println("[launcher] back to " + current.getClass().getName());
            // Restart, then the result, then resume: onActivityResult comes before onResume, as on
            // a device.
            below.restart();
            try {
                shadowOf(current).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
            } catch (RuntimeException notStartedForResult) {
                // started with startActivity: no result to hand back
            }
            below.resume();
            AppHost.onTop(current);
            settle();
        }
    }

    /** Gives the network time, and lets the screen's clock run on as it does while a person looks at it (delayed steps, lists laying out). */
    private static void settle() {
        // About 2.5 s in all: 1 s of waiting, a second of the main looper's delayed tasks, then
        // 0.5 s more.
        AppHost.waitFor(() -> false, 1000);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        AppHost.waitFor(() -> false, 500);
    }

    /** " (title)" of a page served over HTTP (a WebView here shows nothing), else "". */
    private static String pageTitle(String url) {
        // "http" covers https too; file:, data: and about: pages get no title.
        if (!url.startsWith("http")) {
            return "";
        }
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            // Case-sensitive and on one line only: a <TITLE>, or a title spread over lines, isn't
            // found. The body is read as UTF-8.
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
        // Null while the decor isn't attached; it is then drawn with whatever time it has.
        if (attachInfo != null) {
            ReflectionHelpers.setField(attachInfo, "mDrawingTime", SystemClock.uptimeMillis());
        }
        decor.draw(canvas);
    }

    private void print() throws Exception {
        for (String url : AppHost.loadPages(current.getWindow().getDecorView())) {
            System.out.println("[launcher] web page loaded: " + url + pageTitle(url));
        }
        // A person looks a moment after the screen changed: a first frame starts its animations,
        // and they have played by the time the picture is taken.
        Dialog shown = dialog();
        for (View v : shown != null ? List.of(current.getWindow().getDecorView(), shown.getWindow().getDecorView()) : List.of(current.getWindow().getDecorView())) {
            if (v.getWidth() > 0 && v.getHeight() > 0) {
                v.draw(new Canvas(Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888)));
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        dropEndedAnimations(current.getWindow().getDecorView());
        if (shown != null) {
            dropEndedAnimations(shown.getWindow().getDecorView());
        }
        System.out.println("==== screen: " + current.getClass().getName());
        System.out.println("fragments: " + AppHost.fragments(current));
        System.out.println("texts: " + AppHost.texts(current.getWindow().getDecorView()));
        // Asked again, since during that second a dialog may have been closed or opened.
        Dialog dialog = dialog();
        save(current.getWindow().getDecorView(), current.getClass().getSimpleName());
        if (dialog != null) {
            System.out.println("dialog: " + AppHost.texts(dialog.getWindow().getDecorView()));
            save(dialog.getWindow().getDecorView(), current.getClass().getSimpleName() + "-dialog");
        }
        Toast toast = ShadowToast.getLatestToast();
        // Compared by identity, so the same toast isn't printed twice.
        if (toast != null && toast != lastToast) {
            lastToast = toast;
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            System.out.println("popup: " + AppHost.texts(popup.getContentView()));
        }
    }

    /** Drops animations that have played out, as a device's next frames do (one shared by two views stays on the second). */
    private static void dropEndedAnimations(View v) {
        if (v.getAnimation() != null && v.getAnimation().hasEnded()) {
            v.clearAnimation();
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dropEndedAnimations(g.getChildAt(i));
            }
        }
    }

    private void save(View decor, String name) throws Exception {
        // A view of zero size gives no picture and uses no number.
        if (decor.getWidth() > 0 && decor.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            // The activity is drawn at the app's time; a dialog's decor is drawn as it is.
            if (decor == current.getWindow().getDecorView()) {
                drawFrame(new Canvas(bitmap));
            } else {
                decor.draw(new Canvas(bitmap));
            }
            File dir = new File("target/screens");
            dir.mkdirs();
            // The count is shared with dialog pictures: 03-MainActivity.png, then
            // 04-MainActivity-dialog.png.
            File file = new File(dir, String.format("%02d-%s.png", ++shots, name));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("picture: " + file.getPath());
        }
    }
}
