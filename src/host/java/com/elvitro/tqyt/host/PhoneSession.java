/*
 * Plays a scripted phone session against the app under Robolectric. run reads the script from the
 * phone.input property and play hands each action to act, which changes the app and then calls
 * settle so time passes, before show prints the screen and saves a screenshot. The shared state is
 * stack: start pushes a Screen, and follow, run on every settle tick, removes finished screens,
 * delivers their results and restarts the new top. tap, type, swipe, back and find all work on
 * windows(), the top activity plus its showing dialogs. toastsSeen and spokenSeen are cursors, so
 * each toast and spoken line is printed once.
 */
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
 * starts the launcher activity (unless the first action is "start <activity class> [key=value ...]"),
 * and follows each activity the app starts or finishes, handing results back. Actions, one at a
 * time: tap <id name or text>, type <id name> <text>, swipe left|right|up|down, back, wait <ms>,
 * allow or deny for a permission the app asks for, and start (on top of the app's screens, as
 * am start does). After each action it prints the screen's texts and what the app spoke, and
 * saves a PNG under target/phone/.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneSession {
    /**
     * Launch order with the top last: start appends, and follow removes finished screens from any
     * position.
     */
    private final List<Screen> stack = new ArrayList<>();
    /**
     * Index into the application's shown-toast list, which grows over the whole run; show prints
     * from here on and advances it.
     */
    private int toastsSeen;
    /**
     * The TextToSpeech instance that follow has already answered with onInit; a different instance
     * replaces it.
     */
    private android.speech.tts.TextToSpeech speechReady;
    /**
     * Index into speechReady's spoken list; reset to 0 whenever a new speech instance is taken up.
     */
    private int spokenSeen;
    /**
     * Screenshot counter; its two-digit prefix keeps the saved files in the order of the actions.
     */
    private int step;

    /**
     * An activity on the stack and who waits for its result.
     */
    private static class Screen {
        /**
         * Drives this activity's lifecycle calls (setup, pause, stop, restart, resume, destroy).
         */
        final ActivityController<? extends Activity> controller;
        /**
         * Handed back to receiveResult as the request intent when this screen finishes.
         */
        final Intent intent;
        /**
         * -1 when not started for a result; follow delivers a result only when this is 0 or more.
         */
        final int requestCode;
        /**
         * The screen whose startActivityForResult opened this one; null for the launcher and for
         * start actions.
         */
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
        String input = System.getProperty("phone.input", "");
        // A script that opens with a start action picks the first screen itself, so the launcher
        // is skipped: "start com.x.A; tap OK" opens only A.
        if (!input.trim().startsWith("start ")) {
            start(launcher(), -1, null);
            settle(1000);
            show("launch");
        }
        play(input);
    }

    /**
     * Plays the actions, ";" or new lines between them.
     */
    void play(String input) throws Exception {
        // Either separator works: "tap a;;b" gives an empty piece, which is skipped.
        for (String line : input.split("[;\n]")) {
            String action = line.trim();
            if (action.isEmpty()) {
                continue;
            }
            // With no screen left only a start action can go on; any other action would need
            // top(), so the script ends here.
            if (stack.isEmpty() && !action.startsWith("start ")) {
                System.out.println("(the app has no screen left; stopped before: " + action + ")");
                return;
            }
            System.out.println("> " + action);
            act(action);
            show(action);
        }
    }

    /**
     * The activities on the phone, the top one last.
     */
    List<Activity> activities() {
        // A new list on each call, so callers may change it without touching stack.
        List<Activity> activities = new ArrayList<>();
        stack.forEach(screen -> activities.add(screen.activity()));
        return activities;
    }

    private static Intent launcher() {
        Application application = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(application.getPackageName());
        // The first launcher activity the package manager lists for this package; with none,
        // get(0) throws.
        ResolveInfo info = application.getPackageManager().queryIntentActivities(main, PackageManager.MATCH_ALL).get(0);
        return main.setClassName(info.activityInfo.packageName, info.activityInfo.name);
    }

    /**
     * "start com.x.SomeActivity key=value ...": the activity with string extras.
     */
    private static Intent named(String action) {
        // words[1] is the class name; each later word is split at its first '=', so "k=a=b" gives
        // the string extra k = "a=b".
        String[] words = action.split("\\s+");
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), words[1]);
        for (int i = 2; i < words.length; i++) {
            int equals = words[i].indexOf('=');
            intent.putExtra(words[i].substring(0, equals), words[i].substring(equals + 1));
        }
        return intent;
    }

    /**
     * Starts the activity on top, or, for a single-task one already on the stack, brings that one
     * forward as a phone does: the activities above it finish, it gets the intent, then (follow)
     * restarts and resumes.
     */
    @SuppressWarnings("unchecked")
    private void start(Intent intent, int requestCode, Screen requester) throws ClassNotFoundException {
        // An unknown class name throws ClassNotFoundException, which leaves act and ends the run.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        for (Screen screen : stack) {
            // Only a live instance of the same class whose manifest entry is single task is
            // reused; otherwise a new screen goes on top. With A, B, C on the stack and A single
            // task, starting A marks B and C finishing and gives A the intent.
            if (screen.activity().getClass() == type && !screen.activity().isFinishing() && singleTask(intent)) {
                // The screens above are only marked finishing here; follow removes them on the
                // next tick and restarts this one, since it is then the top.
                stack.subList(stack.indexOf(screen) + 1, stack.size()).forEach(above -> above.activity().finish());
                screen.controller.newIntent(intent);
                return;
            }
        }
        Screen below = top();
        if (below != null) {
            // The old top pauses before the new activity is created, in the order a phone uses.
            below.controller.pause();
        }
        Screen screen = new Screen(Robolectric.buildActivity(type, intent), intent, requestCode, requester);
        stack.add(screen);
        // setup takes the new activity through create, start and resume and makes it visible.
        screen.controller.setup();
        // A lower screen that already finished is left for follow to tear down instead of being
        // stopped here.
        if (below != null && !below.activity().isFinishing()) {
            below.controller.stop();
            // as a phone's stop does: the window is not laid out again until the activity restarts
            android.view.WindowManagerGlobal.getInstance().setStoppedState(below.activity().getActivityToken(), true);
        }
    }

    private static boolean singleTask(Intent intent) {
        try {
            // Reads launchMode from the manifest entry for the intent's component; a component the
            // package manager cannot find counts as not single task.
            return RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode
                    == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private Screen top() {
        // Null when the stack is empty; play keeps actions other than start from running in that
        // case.
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    /**
     * Lets the app run for a while, as time passes on a phone, following the activities it starts
     * and finishes, and drawing the screen every 100 ms (show draws the last frame).
     */
    private void settle(long millis) throws ClassNotFoundException {
        // The end is measured on the looper's clock, which idleFor moves on; when nothing else
        // moves it, wait 1000 ends on the 50th 20 ms tick.
        long end = SystemClock.uptimeMillis() + millis;
        for (int tick = 1; ; tick++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            follow();
            if (SystemClock.uptimeMillis() >= end) {
                return;
            }
            // Every fifth tick is every 100 ms; no frame is drawn once no screen is left.
            if (!stack.isEmpty() && tick % 5 == 0) {
                frame(windows());
            }
            try {
                // Real time as well, so threads outside the main looper get to run; an interrupt
                // ends the wait early.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /**
     * Order matters: speech first, then the top's new activities, then finished screens, so a
     * screen started and finished within one tick is still removed on that tick.
     */
    private void follow() throws ClassNotFoundException {
        // the phone's speech engine: ready once the app has created it
        android.speech.tts.TextToSpeech speech = org.robolectric.shadows.ShadowTextToSpeech.getLastTextToSpeechInstance();
        // Answering onInit with SUCCESS counts as the engine being ready; the spoken list of the
        // new instance is then printed from its start.
        if (speech != null && speech != speechReady) {
            speechReady = speech;
            spokenSeen = 0;
            shadowOf(speech).getOnInitListener().onInit(android.speech.tts.TextToSpeech.SUCCESS);
        }
        Screen current = top();
        if (current != null) {
            ShadowActivity.IntentForResult started;
            // Drains every start of the current top; current stays the requester even after start
            // pushes a new screen, so several starts in a row stack up in order.
            while ((started = shadowOf(current.activity()).getNextStartedActivityForResult()) != null) {
                // An intent without a component is not followed, and the permission dialog's
                // intent is not printed because allow and deny answer it.
                if (started.intent.getComponent() != null) {
                    start(started.intent, started.requestCode, current);
                } else if (!"android.content.pm.action.REQUEST_PERMISSIONS".equals(started.intent.getAction())) {
                    System.out.println("(outside the app: " + started.intent + ")");
                }
            }
        }
        // Runs downward so remove(i) leaves the lower indices valid.
        for (int i = stack.size() - 1; i >= 0; i--) {
            Screen screen = stack.get(i);
            if (screen.activity().isFinishing()) {
                // Taken before the removal, since afterwards top() is the screen below.
                boolean wasTop = screen == top();
                stack.remove(i);
                screen.controller.pause().stop().destroy();
                ShadowActivity finished = shadowOf(screen.activity());
                System.out.println("(" + screen.activity().getClass().getSimpleName() + " finished: "
                        + (finished.getResultCode() == Activity.RESULT_OK ? "RESULT_OK" : "RESULT_CANCELED")
                        + (finished.getResultIntent() != null ? " with " + finished.getResultIntent().getExtras() : "") + ")");
                // The result goes back only if this screen was started for a result and its
                // requester is still on the stack.
                if (screen.requester != null && screen.requestCode >= 0 && stack.contains(screen.requester)) {
                    shadowOf(screen.requester.activity()).receiveResult(screen.intent, finished.getResultCode(), finished.getResultIntent());
                }
                // Only removing the top exposes a new one. If that one is also finishing, it is
                // the next one the loop visits, and it is removed there instead of resumed.
                if (wasTop && top() != null && !top().activity().isFinishing()) {
                    top().controller.restart().resume();
                }
            }
        }
    }

    private void act(String action) throws ClassNotFoundException {
        // A limit of 3 keeps the rest of the line together, so "type name Ann Lee" types "Ann
        // Lee".
        String[] words = action.split("\\s+", 3);
        switch (words[0]) {
            case "tap":
                // Everything after "tap" is the target, so texts with spaces can be tapped.
                tap(action.substring(4).trim());
                settle(1000);
                break;
            case "type":
                View field = find(words[1]);
                // setText replaces the whole content; "type field" with no text clears it.
                if (field instanceof EditText) {
                    ((EditText) field).setText(words.length > 2 ? words[2] : "");
                } else {
                    System.out.println("(no text field " + words[1] + ")");
                }
                settle(1000);
                break;
            case "swipe":
                swipe(words.length > 1 ? words[1] : "");
                settle(1000);
                break;
            case "start":
                start(named(action), -1, null);
                settle(1000);
                break;
            case "back":
                back();
                settle(1000);
                break;
            case "wait":
                // The argument is in milliseconds and must be a whole number.
                settle(Long.parseLong(words[1]));
                break;
            case "allow":
            case "deny":
                answerPermissions(words[0].equals("allow"));
                settle(1000);
                break;
            default:
                // An unknown action does not settle; play still calls show afterwards.
                System.out.println("(unknown action; use tap, type, swipe, back, wait, allow, deny, start)");
        }
    }

    private void answerPermissions(boolean allow) {
        // Answers the last request the top activity made; every permission in it gets the same
        // answer.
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
            // The grant is recorded before the callback, so checkSelfPermission inside it already
            // agrees; deny leaves the recorded state as it was.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    private void back() {
        // The top-most showing dialog of the top activity takes the back press; only without one
        // does the key reach the activity.
        List<Dialog> dialogs = shownDialogs();
        if (!dialogs.isEmpty()) {
            dialogs.get(0).onBackPressed();
            return;
        }
        Activity activity = top().activity();
        // A down and then an up, the pair a real key press sends.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /**
     * The dialogs on screen, top-most first: those of the top activity (a lower one's stay behind it).
     */
    private List<Dialog> shownDialogs() {
        List<Dialog> shown = new ArrayList<>();
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Runs from the end of the list, so the dialog shown last comes first.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            android.content.Context owner = dialogs.get(i).getContext();
            // A dialog's context may wrap the activity; wrappers are peeled until an activity or a
            // non-wrapper is left.
            while (!(owner instanceof Activity) && owner instanceof android.content.ContextWrapper) {
                owner = ((android.content.ContextWrapper) owner).getBaseContext();
            }
            // A dialog whose context leads to no activity is counted as on screen whatever the top
            // is.
            if (dialogs.get(i).isShowing() && (!(owner instanceof Activity) || owner == top().activity())) {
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
            // Each dialog's decor view comes before the activity's, so callers that take index 0
            // get the top-most window.
            windows.add(dialog.getWindow().getDecorView());
        }
        if (top() != null) {
            windows.add(top().activity().getWindow().getDecorView());
        }
        return windows;
    }

    private View find(String target) {
        for (View window : windows()) {
            // getIdentifier gives 0 for an unknown name, which skips the id pass.
            int id = window.getResources().getIdentifier(target, "id", RuntimeEnvironment.getApplication().getPackageName());
            // Three passes per window: id name, then exact text, then text prefix. The first
            // window with any match wins, so a dialog's button beats an activity text. "同意"
            // matches a "同意并继续" button only by prefix, after no id or exact text matched.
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
        // isShown also checks the ancestors, so a hidden view cuts off its whole subtree.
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
        // Walks up the parents, so a label inside a clickable row clicks the row; a CompoundButton
        // counts even without a listener.
        for (View clickable = view; clickable != null; clickable = clickable.getParent() instanceof View ? (View) clickable.getParent() : null) {
            if (clickable.hasOnClickListeners() || clickable instanceof android.widget.CompoundButton) {
                clickable.performClick();
                return;
            }
        }
        int[] location = new int[2];
        view.getLocationInWindow(location);
        // The view's centre in window coordinates, which is what the root view expects.
        float x = location[0] + view.getWidth() / 2f;
        float y = location[1] + view.getHeight() / 2f;
        View root = view.getRootView();
        long now = SystemClock.uptimeMillis();
        // Both events share a down time; the up is stamped 50 ms later.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * A finger across the middle of the top window, from 20% to 80% of it (left and up: the other
     * way): down, a move each frame, up.
     */
    private void swipe(String direction) {
        // 0 moves the finger along x, 1 along y, and anything else is rejected.
        int axis = direction.matches("left|right") ? 0 : direction.matches("up|down") ? 1 : -1;
        if (axis < 0) {
            System.out.println("(swipe left, right, up or down)");
            return;
        }
        // Right and down move toward larger coordinates, so they start at 0.2; left and up start
        // at 0.8.
        float from = direction.equals("right") || direction.equals("down") ? 0.2f : 0.8f;
        // Index 0 is the top-most window: a showing dialog, else the activity.
        View root = windows().get(0);
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= 11; i++) {
            // For left, from is 0.8: i=0 gives 0.8, i=5 gives 0.5, i=10 gives 0.2; i=11 stays at
            // 0.2 for the release.
            float at = from + (1 - 2 * from) * Math.min(i, 10) / 10f;
            float x = root.getWidth() * (axis == 0 ? at : 0.5f);
            float y = root.getHeight() * (axis == 1 ? at : 0.5f);
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
            root.dispatchTouchEvent(event);
            event.recycle();
            // About one frame's time between events lets the looper run what the move starts, such
            // as scrolling.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    private void show(String action) throws Exception {
        if (stack.isEmpty()) {
            System.out.println("== (no activity: the app is closed) ==");
            return;
        }
        Activity activity = top().activity();
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        List<View> windows = windows();
        // drawn first, so that the texts are those of the frame the screenshot shows
        Bitmap frame = frame(windows);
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
        // Shown only while the first requested permission is still not granted, so it goes away
        // after allow.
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
            // A toast with no text in its view falls back to the text of the latest toast.
            System.out.println("  [toast] " + (lines.isEmpty() ? org.robolectric.shadows.ShadowToast.getTextOfLatestToast() : String.join(" ", lines)));
        }
        if (speechReady != null) {
            // Printed from spokenSeen on, so each line is spoken once in the output even though
            // the list keeps growing.
            List<String> spoken = shadowOf(speechReady).getSpokenTextList();
            for (; spokenSeen < spoken.size(); spokenSeen++) {
                System.out.println("  [spoken] " + spoken.get(spokenSeen));
            }
        }
        System.out.println("  screenshot: " + screenshot(frame, action));
    }

    private static void texts(View view, List<String> lines) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // An empty field shows its hint in parentheses; an empty non-field text is left out.
            CharSequence text = textView.getText().length() > 0 ? textView.getText()
                    : view instanceof EditText && textView.getHint() != null ? "(" + textView.getHint() + ")" : "";
            Rect visible = new Rect();
            // getGlobalVisibleRect is false when the view lies wholly outside the visible area,
            // such as scrolled away.
            if (text.length() > 0 && view.getGlobalVisibleRect(visible)) {
                // Views with an id are prefixed with its entry name, which is what tap and type
                // accept.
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

    private String screenshot(Bitmap bitmap, String action) throws Exception {
        File dir = new File("target/phone");
        dir.mkdirs();
        // Each run of characters other than letters or digits becomes "_": step 3 with "tap 同意"
        // gives 03-tap_同意.png.
        File file = new File(dir, String.format("%02d-%s.png", step++, action.replaceAll("[^\\p{L}\\p{N}]+", "_")));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG ignores the quality argument; the stream is closed even when compress fails.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /**
     * The screen drawn, as a phone draws a frame: what moves as it is drawn (flings, pages
     * turning) moves on.
     */
    private Bitmap frame(List<View> windows) {
        // The last window is always the activity's decor; its size, at least 1 px so an unlaid
        // window still gives a bitmap, sets the frame.
        View decor = windows.get(windows.size() - 1);
        int width = Math.max(1, decor.getWidth());
        int height = Math.max(1, decor.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        // Dialogs are drawn from the lowest to the top-most, each over a dark translucent layer
        // and centred on the frame; one with no width yet is skipped.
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
        return bitmap;
    }
}
