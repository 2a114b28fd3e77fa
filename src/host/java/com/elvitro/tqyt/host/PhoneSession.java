package com.elvitro.tqyt.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * The host's part of the start command, on Robolectric: creates the application of the manifest,
 * starts the launcher activity (or "start <activity class> [key=value ...]" as the first action),
 * and follows each activity the app starts or finishes, handing results back. Actions, one at a
 * time: tap <id name or text>, type <id name> <text>, back, wait <ms>, and allow or deny for a
 * permission the app asks for. After each action it prints the screen's texts and saves a PNG
 * under target/phone/.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneSession {
    private final List<Screen> stack = new ArrayList<>();
    private int toastsSeen;
    private android.speech.tts.TextToSpeech speechReady;
    private int step;

    /**
     * An activity on the stack and who waits for its result.
     */
    private static class Screen {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        final int requestCode;
        final Screen requester;

        Screen(ActivityController<? extends Activity> controller, Intent intent, int requestCode, Screen requester) {
            this.controller = controller;
            this.intent = intent;
            this.requestCode = requestCode;
            this.requester = requester;
        }

        Activity activity() {
            return controller.get();
        }
    }

    @Test
    public void run() throws Exception {
        List<String> actions = new ArrayList<>();
        for (String line : System.getProperty("phone.input", "").split("[;\n]")) {
            if (!line.isBlank()) {
                actions.add(line.trim());
            }
        }
        if (!actions.isEmpty() && actions.get(0).startsWith("start ")) {
            launch(named(actions.remove(0)));
        } else {
            launch(launcher());
        }
        show("launch");
        for (String action : actions) {
            if (stack.isEmpty()) {
                System.out.println("(the app has no screen left; stopped before: " + action + ")");
                return;
            }
            System.out.println("> " + action);
            act(action);
            show(action);
        }
    }

    private static Intent launcher() {
        Application application = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(application.getPackageName());
        ResolveInfo info = application.getPackageManager().queryIntentActivities(main, PackageManager.MATCH_ALL).get(0);
        return main.setClassName(info.activityInfo.packageName, info.activityInfo.name);
    }

    /**
     * "start com.x.SomeActivity key=value ...": the activity with string extras.
     */
    private static Intent named(String action) {
        String[] words = action.split("\\s+");
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), words[1]);
        for (int i = 2; i < words.length; i++) {
            int equals = words[i].indexOf('=');
            intent.putExtra(words[i].substring(0, equals), words[i].substring(equals + 1));
        }
        return intent;
    }

    private void launch(Intent intent) throws ClassNotFoundException {
        start(intent, -1, null);
        settle(1000);
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent, int requestCode, Screen requester) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Screen below = top();
        if (below != null) {
            below.controller.pause();
        }
        Screen screen = new Screen(Robolectric.buildActivity(type, intent), intent, requestCode, requester);
        stack.add(screen);
        screen.controller.setup();
        if (below != null && !below.activity().isFinishing()) {
            below.controller.stop();
        }
    }

    private Screen top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    /**
     * Lets the app run for a while, as time passes on a phone, following the activities it starts
     * and finishes.
     */
    private void settle(long millis) throws ClassNotFoundException {
        long end = SystemClock.uptimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            follow();
            if (SystemClock.uptimeMillis() >= end) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private void follow() throws ClassNotFoundException {
        // the phone's speech engine: ready once the app has created it
        android.speech.tts.TextToSpeech speech = org.robolectric.shadows.ShadowTextToSpeech.getLastTextToSpeechInstance();
        if (speech != null && speech != speechReady) {
            speechReady = speech;
            shadowOf(speech).getOnInitListener().onInit(android.speech.tts.TextToSpeech.SUCCESS);
        }
        Screen current = top();
        if (current != null) {
            ShadowActivity.IntentForResult started;
            while ((started = shadowOf(current.activity()).getNextStartedActivityForResult()) != null) {
                if (started.intent.getComponent() != null) {
                    start(started.intent, started.requestCode, current);
                } else if (!"android.content.pm.action.REQUEST_PERMISSIONS".equals(started.intent.getAction())) {
                    System.out.println("(outside the app: " + started.intent + ")");
                }
            }
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Screen screen = stack.get(i);
            if (screen.activity().isFinishing()) {
                boolean wasTop = screen == top();
                stack.remove(i);
                screen.controller.pause().stop().destroy();
                ShadowActivity finished = shadowOf(screen.activity());
                System.out.println("(" + screen.activity().getClass().getSimpleName() + " finished: "
                        + (finished.getResultCode() == Activity.RESULT_OK ? "RESULT_OK" : "RESULT_CANCELED")
                        + (finished.getResultIntent() != null ? " with " + finished.getResultIntent().getExtras() : "") + ")");
                if (screen.requester != null && screen.requestCode >= 0 && stack.contains(screen.requester)) {
                    shadowOf(screen.requester.activity()).receiveResult(screen.intent, finished.getResultCode(), finished.getResultIntent());
                }
                if (wasTop && top() != null) {
                    top().controller.restart().resume();
                }
            }
        }
    }

    private void act(String action) throws ClassNotFoundException {
        String[] words = action.split("\\s+", 3);
        switch (words[0]) {
            case "tap":
                tap(action.substring(4).trim());
                settle(1000);
                break;
            case "type":
                View field = find(words[1]);
                if (field instanceof EditText) {
                    ((EditText) field).setText(words.length > 2 ? words[2] : "");
                } else {
                    System.out.println("(no text field " + words[1] + ")");
                }
                settle(1000);
                break;
            case "back":
                back();
                settle(1000);
                break;
            case "wait":
                settle(Long.parseLong(words[1]));
                break;
            case "allow":
            case "deny":
                answerPermissions(words[0].equals("allow"));
                settle(1000);
                break;
            default:
                System.out.println("(unknown action; use tap, type, back, wait, allow, deny)");
        }
    }

    private void answerPermissions(boolean allow) {
        Activity activity = top().activity();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null) {
            System.out.println("(no permission request)");
            return;
        }
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        if (allow) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    private void back() {
        List<Dialog> dialogs = shownDialogs();
        if (!dialogs.isEmpty()) {
            dialogs.get(0).onBackPressed();
            return;
        }
        Activity activity = top().activity();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /**
     * The dialogs on screen, top-most first.
     */
    private static List<Dialog> shownDialogs() {
        List<Dialog> shown = new ArrayList<>();
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) {
                shown.add(dialogs.get(i));
            }
        }
        return shown;
    }

    /**
     * The root views on screen, top-most first: the showing dialogs, then the activity.
     */
    private List<View> windows() {
        List<View> windows = new ArrayList<>();
        for (Dialog dialog : shownDialogs()) {
            windows.add(dialog.getWindow().getDecorView());
        }
        if (top() != null) {
            windows.add(top().activity().getWindow().getDecorView());
        }
        return windows;
    }

    private View find(String target) {
        for (View window : windows()) {
            int id = window.getResources().getIdentifier(target, "id", RuntimeEnvironment.getApplication().getPackageName());
            View view = id == 0 ? null : findShown(window, shown -> shown.getId() == id);
            if (view == null) {
                view = findShown(window, shown -> shown instanceof TextView && target.contentEquals(((TextView) shown).getText()));
            }
            if (view == null) {
                view = findShown(window, shown -> shown instanceof TextView && ((TextView) shown).getText().toString().startsWith(target));
            }
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    /**
     * The first shown view, depth first, that matches.
     */
    private static View findShown(View view, Predicate<View> match) {
        if (!view.isShown()) {
            return null;
        }
        if (match.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findShown(((ViewGroup) view).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * A tap: on the view, or the nearest one around it that reacts to clicks; a view that only
     * follows touches gets a press and release at its centre.
     */
    private void tap(String target) {
        View view = find(target);
        if (view == null) {
            System.out.println("(nothing to tap: " + target + ")");
            return;
        }
        for (View clickable = view; clickable != null; clickable = clickable.getParent() instanceof View ? (View) clickable.getParent() : null) {
            if (clickable.hasOnClickListeners() || clickable instanceof android.widget.CompoundButton) {
                clickable.performClick();
                return;
            }
        }
        int[] location = new int[2];
        view.getLocationInWindow(location);
        float x = location[0] + view.getWidth() / 2f;
        float y = location[1] + view.getHeight() / 2f;
        View root = view.getRootView();
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private void show(String action) throws Exception {
        if (stack.isEmpty()) {
            System.out.println("== (no activity: the app is closed) ==");
            return;
        }
        Activity activity = top().activity();
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        List<View> windows = windows();
        for (View window : windows) {
            List<String> lines = new ArrayList<>();
            texts(window, lines);
            if (window != activity.getWindow().getDecorView()) {
                System.out.println("  [dialog]");
            }
            for (String line : lines) {
                System.out.println("  " + line);
            }
        }
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null && activity.checkSelfPermission(request.requestedPermissions[0]) != PackageManager.PERMISSION_GRANTED) {
            System.out.println("  [permission asked: " + String.join(", ", request.requestedPermissions) + " — allow / deny]");
        }
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toastsSeen < toasts.size(); toastsSeen++) {
            Toast toast = toasts.get(toastsSeen);
            List<String> lines = new ArrayList<>();
            if (toast.getView() != null) {
                texts(toast.getView(), lines);
            }
            System.out.println("  [toast] " + (lines.isEmpty() ? org.robolectric.shadows.ShadowToast.getTextOfLatestToast() : String.join(" ", lines)));
        }
        System.out.println("  screenshot: " + screenshot(activity, windows, action));
    }

    private static void texts(View view, List<String> lines) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            CharSequence text = textView.getText().length() > 0 ? textView.getText()
                    : view instanceof EditText && textView.getHint() != null ? "(" + textView.getHint() + ")" : "";
            Rect visible = new Rect();
            if (text.length() > 0 && view.getGlobalVisibleRect(visible)) {
                String id = view.getId() > 0 ? "[" + view.getResources().getResourceEntryName(view.getId()) + "] " : "";
                lines.add(id + text.toString().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), lines);
            }
        }
    }

    private String screenshot(Activity activity, List<View> windows, String action) throws Exception {
        View decor = activity.getWindow().getDecorView();
        int width = Math.max(1, decor.getWidth());
        int height = Math.max(1, decor.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        for (int i = windows.size() - 1; i >= 0; i--) {
            View window = windows.get(i);
            if (window != decor && window.getWidth() > 0) {
                canvas.drawColor(0x66000000);
                canvas.save();
                canvas.translate((width - window.getWidth()) / 2f, (height - window.getHeight()) / 2f);
                window.draw(canvas);
                canvas.restore();
            }
        }
        File dir = new File("target/phone");
        dir.mkdirs();
        File file = new File(dir, String.format("%02d-%s.png", step++, action.replaceAll("[^\\p{L}\\p{N}]+", "_")));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }
}
