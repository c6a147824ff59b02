package earn.money;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.StubBackend;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import unnamed.SocketClientThread;

/**
 * The Android host's part, under Robolectric: starts the launcher activity of the manifest, runs
 * the main looper, opens each activity the app starts as Android would, and keeps the running and
 * recent tasks on the activity on top. Intents for other apps are kept in outside.
 */
public final class AppHost {
    /**
     * Intents for other packages, in the order waitFor met them; launch clears the list.
     */
    public static final List<Intent> outside = new ArrayList<>();

    private static ActivityController<? extends Activity> top;

    private AppHost() {
    }

    /**
     * Starts the app as a fresh process would (no screen, dialog or toast left over), with the
     * stand-in backend up.
     */
    public static Activity launch() {
        try {
            StubBackend.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // BaseActivity's statics outlive its activities, so each launch resets them by hand.
        BaseActivity.currentActivity = null;
        BaseActivity.progressDialog = null;
        BaseActivity.toast = null;
        outside.clear();
        top = null;
        Application app = RuntimeEnvironment.getApplication();
        return open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    public static Activity top() {
        return top.get();
    }

    private static Activity open(Intent intent) {
        ActivityController<? extends Activity> previous = top;
        try {
            top = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // As on Android, the old screen pauses, the new one is created and resumed, then the old
        // one stops, and it is destroyed only if it is finishing.
        if (previous != null) {
            previous.pause();
        }
        // The tasks are set before setup, so the new activity's onCreate already finds itself on
        // top.
        keepTasks(intent);
        top.setup();
        if (previous != null) {
            previous.stop();
            if (previous.get().isFinishing()) {
                previous.destroy();
            }
        }
        return top.get();
    }

    private static void keepTasks(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningTaskInfo running = new ActivityManager.RunningTaskInfo();
        running.topActivity = intent.getComponent();
        ActivityManager.RecentTaskInfo recent = new ActivityManager.RecentTaskInfo();
        // The recent task is always based on the launcher intent, whatever is on top.
        recent.baseIntent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setTasks(Collections.singletonList(running));
        shadowOf(am).setRecentTasks(Collections.singletonList(recent));
    }

    /** Runs the main looper, and the activities the app starts, until the condition holds. */
    public static boolean waitFor(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started;
            // One idle can start several activities, so the queue is drained. Own-package intents
            // open; the rest go to outside.
            while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                // An implicit intent has no component and counts as outside.
                if (started.getComponent() != null && started.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                    open(started);
                } else {
                    outside.add(started);
                }
            }
            if (condition.getAsBoolean()) {
                return true;
            }
            // Even with a timeout of 0 the looper runs and starts are drained at least once; tap
            // relies on this.
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as not met.
                return false;
            }
        }
    }

    public static Activity waitForScreen(Class<? extends Activity> screen) {
        // Returns whatever is on top, even on timeout, so callers check its type.
        waitFor(() -> screen.isInstance(top.get()), 5000);
        return top.get();
    }

    /** The device has this app installed. */
    public static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** A user's tap on a view of the screen on top; what it starts at once is opened. */
    public static void tap(int id) {
        top.get().findViewById(id).performClick();
        // A zero-time wait idles the looper and opens what the click started.
        waitFor(() -> true, 0);
    }

    public static void type(int id, String text) {
        ((TextView) top.get().findViewById(id)).setText(text);
    }

    public static boolean waitForToast(String text) {
        return waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), 5000);
    }

    /**
     * Runs the main looper until the app's background work has ended: its requests, and the
     * splash screen's delay before it moves on.
     */
    public static void settle() {
        // Done once the splash screen is gone and no SocketClientThread is alive, waiting up to 20
        // s.
        waitFor(() -> (top == null || !(top.get() instanceof SplashActivity))
                && Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t instanceof SocketClientThread), 20000);
    }

    /** The activity's name and the texts shown on it. */
    public static String screen() {
        StringBuilder out = new StringBuilder(top.get().getClass().getSimpleName());
        texts(top.get().getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        // A hidden view and its children add nothing.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field shows its hint instead.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                out.append("\n  ").append(shown);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
