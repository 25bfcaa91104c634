package com.app.zapp;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.IAccountAuthenticator;
import android.accounts.IAccountAuthenticatorResponse;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.app.zapp.NetWork.ApiResponsesSingelton;
import com.app.zapp.authenticator.AuthenticatorService;
import com.app.zapp.stubserver.StubServer;
import com.app.zapp.ui.MainActivity;
import com.app.zapp.ui.SplashActivity;
import com.app.zapp.utils.FrontEngine;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;

/**
 * Runs the app in its host for the tests and the launcher: starts the backend stand-in, points the
 * app at it the way LoginFragment's environment dialog does, starts activities the way Android
 * does and lets the main looper and the network catch up.
 */
public final class AppHost {
    /**
     * Started in the constructor and stopped only by close().
     */
    public final StubServer server = new StubServer();
    public final String rootUrl;

    public AppHost() throws Exception {
        // Robolectric keeps static fields from one test to the next but makes a new Application:
        // the app's singletons start afresh, as in a new process.
        FrontEngine.ourInstance = (FrontEngine) RuntimeEnvironment.getApplication();
        // Cleared so no logged-in user carries over from an earlier test.
        FrontEngine.ourInstance.user = null;
        ApiResponsesSingelton.ourInstance = new ApiResponsesSingelton();
        // A device has an ANDROID_ID, which the app sends as X-UDID; Robolectric's has none.
        Settings.Secure.putString(context().getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        // A device lets an ordinary app write no system settings (Settings.System.canWrite); Robolectric's app ops allow it.
        shadowOf((AppOpsManager) context().getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, android.os.Process.myUid(), context().getPackageName(), AppOpsManager.MODE_DEFAULT);
        // Started before the URLs are set, because they are built from the address it returns.
        rootUrl = server.start();
        FrontEngine.RootUrl = rootUrl;
        // Paths are appended to rootUrl as they are, so rootUrl must end with a slash.
        FrontEngine.ApiUrl = FrontEngine.RootUrl + "api/p3_mwallet/" + "v1/";
        FrontEngine.ApiUrlV2 = FrontEngine.RootUrl + "api/p3_mwallet/" + "v2/";
        // the help and terms pages, which the stand-in serves under the same paths
        FrontEngine.faqURl = rootUrl + "Support.html";
        FrontEngine.termsAndConditionUrl = rootUrl + "terms-and-conditions";
    }

    public void close() {
        server.stop();
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** The OAUTH_PREF preferences that the app keeps its flags in. */
    public static void setFlag(String key, boolean value) {
        // commit rather than apply, so the flag is written before the next activity reads it.
        context().getSharedPreferences("OAUTH_PREF", Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
    }

    /** Stores an account the way a successful login does (SplashPresenterImpl.createAccount). */
    public static void storeAccount(String phone, String pin) {
        Context c = context();
        Account account = new Account(c.getString(R.string.app_name), c.getString(R.string.account_type));
        Bundle data = new Bundle();
        // The phone goes in the account data, and the pin becomes the account password.
        data.putString("ARG_ACCOUNT_PHONE", phone);
        AccountManager.get(c).addAccountExplicitly(account, pin, data);
    }

    /**
     * Does the part of Android's account settings ("Add account", the app's account type): binds
     * the app's AuthenticatorService, asks its Authenticator through the binder to add an account
     * and returns the intent that it hands back. The system process that calls it holds
     * ACCOUNT_MANAGER, which the authenticator's binder checks.
     */
    public static Intent addAccountIntent() {
        // Granted before binding. Without it, the authenticator's binder refuses the call.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCOUNT_MANAGER);
        Intent bind = new Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT).setClass(context(), AuthenticatorService.class);
        IBinder binder = Robolectric.buildService(AuthenticatorService.class, bind).create().get().onBind(bind);
        // An array so the anonymous response can hand back its result.
        Bundle[] result = new Bundle[1];
        try {
            // AbstractAccountAuthenticator passes a returned bundle to onResult within this call,
            // so result[0] is set when the call returns.
            IAccountAuthenticator.Stub.asInterface(binder).addAccount(new IAccountAuthenticatorResponse.Stub() {
                @Override
                public void onResult(Bundle value) {
                    result[0] = value;
                }

                @Override
                public void onRequestContinued() {
                }

                @Override
                public void onError(int code, String message) {
                    throw new IllegalStateException("addAccount: " + message);
                }
            }, context().getString(R.string.account_type), null, null, new Bundle());
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
        // Fails here with a NullPointerException if nothing came back through onResult.
        Intent intent = result[0].getParcelable(AccountManager.KEY_INTENT);
        // The intent is started from outside an activity, which Android allows only with NEW_TASK.
        return intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        // setup runs create, start, postCreate, resume and visible, as a launch does.
        controller.setup();
        onTop(controller.get());
        return controller.get();
    }

    /** Logs in with a stored account through SplashActivity and waits for MainActivity's stores. */
    public static ActivityController<MainActivity> home(String phone, String pin) {
        storeAccount(phone, pin);
        return home(splash());
    }

    /** Starts SplashActivity with the walkthrough seen; the MainActivity intent that it logs in to. */
    public static Intent splash() {
        // Set before SplashActivity starts, so it goes straight to login.
        setFlag("ONBOARDING_SCREEN_SHOWN", true);
        start(SplashActivity.class, new Intent(context(), SplashActivity.class));
        return nextStarted(10000);
    }

    /** Starts MainActivity from SplashActivity's intent and waits for its stores. */
    public static ActivityController<MainActivity> home(Intent intent) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainActivity main = controller.get();
        onTop(main);
        // The heading appears only once the store requests have answered, which can take up to 10
        // s.
        if (!waitFor(() -> texts(main.getWindow().getDecorView()).contains("Stores Near You"), 10000)) {
            throw new AssertionError("the home screen shows no stores");
        }
        return controller;
    }

    /** Reports the activity as its task's top one, as a device's getRunningTasks does (Robolectric reports no task). */
    public static void onTop(Activity activity) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = activity.getComponentName();
        // Replaces the whole task list with this single task.
        shadowOf((ActivityManager) context().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(List.of(task));
    }

    /** Starts the activity that the app last asked for. */
    @SuppressWarnings("unchecked")
    public static Activity follow(Intent intent) throws ClassNotFoundException {
        // Needs an explicit component. An intent with only an action fails here.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return start(cls, intent);
    }

    /** Runs the main looper until the condition holds, giving the network time; false on timeout. */
    public static boolean waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            // Idles first, so a condition already met by queued work returns without sleeping.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            // Checked after the condition, so a condition met at the deadline still counts.
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    /** The next activity that the app started, waiting for it, or null. */
    public static Intent nextStarted(long millis) {
        Intent[] found = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each started activity is seen
        // once.
        waitFor(() -> (found[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, millis);
        return found[0];
    }

    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Gives a field the focus as a person's tap does (Robolectric's Activity.getCurrentFocus reads its own record of it). */
    public static void focus(Activity activity, View field) {
        field.requestFocus();
        shadowOf(activity).setCurrentFocus(field);
    }

    /**
     * Holds the URL each WebView last reported. Weak keys let WebViews of finished activities be
     * collected.
     */
    private static final Map<WebView, String> pagesLoaded = new WeakHashMap<>();

    /**
     * Robolectric's WebView has no web engine and tells its client nothing: for each WebView in the
     * tree that was given a new URL, this tells its client that the page loaded, as a device's
     * engine would, and returns those URLs.
     */
    public static List<String> loadPages(View v) {
        List<String> urls = new ArrayList<>();
        if (v instanceof WebView) {
            WebView web = (WebView) v;
            String url = shadowOf(web).getLastLoadedUrl();
            // A URL is reported once per WebView, so loading the same URL again is not reported.
            if (url != null && !url.equals(pagesLoaded.get(web))) {
                pagesLoaded.put(web, url);
                WebViewClient client = shadowOf(web).getWebViewClient();
                if (client != null) {
                    // Started comes before finished, in a device's order, with a null favicon.
                    client.onPageStarted(web, url, null);
                    client.onPageFinished(web, url);
                }
                urls.add(url);
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                urls.addAll(loadPages(((ViewGroup) v).getChildAt(i)));
            }
        }
        return urls;
    }

    /** The texts that a person sees in a view tree, in order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // A hidden or gone view is skipped along with all its children.
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            // Texts are trimmed, and text that is only whitespace is left out.
            if (t != null && t.toString().trim().length() > 0) {
                out.add(t.toString().trim());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** The fragments shown by an activity, nested ones included. */
    public static List<String> fragments(Activity activity) {
        List<String> out = new ArrayList<>();
        if (activity instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                addFragment(f, out);
            }
        }
        return out;
    }

    private static void addFragment(Fragment f, List<String> out) {
        // Fragments that are not added are left out, along with their children.
        if (!f.isAdded()) {
            return;
        }
        // Uses simple class names, so two fragments of the same class both appear.
        out.add(f.getClass().getSimpleName());
        for (Fragment child : f.getChildFragmentManager().getFragments()) {
            addFragment(child, out);
        }
    }
}
