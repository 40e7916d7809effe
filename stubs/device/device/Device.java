/*
 * Stand-in for the Android device (the host's part) under Robolectric 4.18.1, SDK 35, LooperMode PAUSED.
 * It runs the app's launcher (RegisterClientClass) with the real Application class and manifest, grants the
 * manifest's permissions, gives a GPS fix (GPS and network providers: last known location and updates, from
 * -Ddevice.gps=lat,lng, default 17.385,78.4867), follows each started Activity on a back stack, and takes
 * one command a line, printing the screen after each.
 *
 * Commands (<id> is an address, below):
 *   type <id> <text>    focus the field, set its text, move focus out (focus-loss listeners run, as under a finger)
 *   tap <id or text>    click the view at that address, else the first visible clickable view (or its
 *                       clickable parent, or its list row) whose text equals it; in a list row the view itself;
 *                       <list>[r]: row r itself (its own click, else the list's item click)
 *   pick <id> <item>    Spinner: select the item whose text equals <item> (or index; as on a phone, no
 *                       onItemSelected when the position stays); ListView/GridView: click the row whose text
 *                       contains <item>; <item> of digits: the row whose text equals it, else the row at that index
 *   dialog <button>     click a showing dialog's button: positive/negative/neutral or by text; or a list item
 *   back                back on the showing dialog, else onBackPressed on the activity
 *   date <yyyy-MM-dd>   set the showing DatePickerDialog to that day and confirm it (OK), or the visible
 *                       CalendarView to that day, its listener told; a day outside its min and max is refused
 *   sign <id>           draw a stroke across that view (a DrawingView signature)
 *   swipe <id> left|right|up|down  a finger's stroke across that view (down, moves, up), through the view tree
 *   key <id> [done|go|next|send|search|previous]  the soft keyboard's action key on that field, as the IME
 *                       sends it (the field's own imeOptions when none is named)
 *   network off|on      the device's network (what ConnectionDetector reads); on again, the app's timer
 *                       resends its offline queue
 *   screen              print the screen
 *   wait <seconds>      let time pass (timers)
 *   # comment, blank    skipped
 * Addresses: <idname> (resource id name); #N (the id number the code gave with setId, no resource name);
 * <list>[r]/<child> in row r (adapter position) of the ListView/GridView <list>, child = id name, #N or the
 * k-th view of the command's kind in the row (EditText for type, Spinner for pick, clickable for tap; the row
 * itself counts first when of that kind); <container>/<k> the k-th such view under <container>; dialog/<k>
 * the k-th such view in the showing dialog.
 * Automatic: services the app starts run (created, started; destroyed on stopService or when the app closes);
 * image-capture intents are answered by a camera app with a small photo (into EXTRA_OUTPUT, else
 * the "data" thumbnail); the device has an ANDROID_ID (5f3c9a1e7b2d4c60) and a phone's
 * screen (360 x 780 dp, 480 dpi); only the top activity's dialogs are seen, printed and take commands.
 * The screen: "== <activity>", the visible views (indented; id name or address, class, state, "text"; list
 * rows as [n] "texts", their fields under row addresses), "! " notes (errors, intents leaving the app,
 * services, the camera), "toast: " lines, then "dialog: " and the dialog's views. Back on
 * RegisterClientClass/LoginActivity ends the process (System.exit), as on a device.
 *
 * API (inside a Robolectric test, with the stub server running):
 *   Device d = Device.launch();               // the launcher, after its network calls finished
 *   String out = d.run("tap Continue");       // runs one command, waits, returns "> tap Continue" + screen
 *   String s = d.screen();                    // the screen now (new toasts and notes are shown once)
 *   Activity a = d.activity();                // the activity on top, or null when the app has closed
 *   Device.launch("com.dornetec.kristabApp.LoginActivity") starts at another activity.
 *
 * Run from a shell with the stub server up (no -Ddevice.commands = commands typed on stdin):
 *   mvn test-compile exec:exec@device -Ddevice.commands=stubs/device/example.txt
 * Other options (system properties): -Ddevice.gps=lat,lng  -Ddevice.launcher=<activity class>.
 */
package device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.Uri;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.CalendarView;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Device {

    public static final String LAUNCHER = "com.dornetec.kristabApp.RegisterClientClass";
    static final long QUIET_MS = 300, MAX_MS = 20000;
    static final String SCREEN = "w360dp-h780dp-xxhdpi";

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<String> notes = new ArrayList<>();
    private final Map<ComponentName, ServiceController<? extends Service>> services = new LinkedHashMap<>();
    private int startId;
    private final ShadowLocationManager location;
    private final double lat, lng;
    private int toastsSeen;
    private final Map<Network, NetworkInfo> networks = new LinkedHashMap<>();
    private NetworkInfo active;

    public static void main(String[] args) {
        if (args.length > 0) {
            System.setProperty("device.commands", args[0]);
        }
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        // a phone's Spinner: no onItemSelected when setSelection keeps the position
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        final boolean[] done = {false};
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            if (!done[0]) {
                System.out.println("== (the app ended the process)");
            }
        }));
        Result result = JUnitCore.runClasses(DeviceSession.class);
        done[0] = true;
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    public static Device launch() {
        return launch(System.getProperty("device.launcher", LAUNCHER));
    }

    public static Device launch(String activityClass) {
        // a phone's screen (1080 x 2340 px, 480 dpi), not Robolectric's default 320 x 470 dp at 160 dpi
        RuntimeEnvironment.setQualifiers(SCREEN);
        Device d = new Device();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        try {
            d.open(intent.setClassName(d.app.getPackageName(), activityClass));
        } catch (Throwable t) {
            d.notes.add(error(t));
        }
        d.settle(0);
        return d;
    }

    private Device() {
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                shadowOf(app).grantPermissions(info.requestedPermissions);
            }
        } catch (PackageManager.NameNotFoundException e) {
            notes.add("no package info: permissions not granted");
        }
        String[] latLng = System.getProperty("device.gps", "17.385,78.4867").split(",");
        lat = Double.parseDouble(latLng[0].trim());
        lng = Double.parseDouble(latLng[1].trim());
        location = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        location.setLocationEnabled(true);
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        location.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        fix(false);
        // a camera app for image-capture intents (answered in follow), and the device's ANDROID_ID
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.android.camera";
        camera.activityInfo.name = "com.android.camera.Camera";
        camera.activityInfo.applicationInfo = new ApplicationInfo();
        camera.activityInfo.applicationInfo.packageName = "com.android.camera";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f3c9a1e7b2d4c60");
    }

    // Fresh fix on both providers, same time (the app prefers GPS unless network is newer); updates go to listeners.
    private void fix(boolean updates) {
        long now = System.currentTimeMillis();
        for (String provider : new String[] {LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
            Location fix = new Location(provider);
            fix.setLatitude(lat);
            fix.setLongitude(lng);
            fix.setAccuracy(5);
            fix.setTime(now);
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            location.setLastKnownLocation(provider, fix);
            if (updates) {
                location.simulateLocation(fix);
            }
        }
    }

    public Activity activity() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    public String run(String line) {
        String cmd = line.trim();
        if (cmd.isEmpty() || cmd.startsWith("#")) {
            return null;
        }
        String[] verb = cmd.split("\\s+", 2);
        String rest = verb.length > 1 ? verb[1] : "";
        String[] arg = rest.split("\\s+", 2);
        String tail = arg.length > 1 ? arg[1] : "";
        long waitMs = 0;
        try {
            switch (verb[0]) {
                case "type": type(arg[0], tail); break;
                case "tap": tap(rest); break;
                case "pick": pick(arg[0], tail); break;
                case "dialog": dialogButton(rest); break;
                case "back": back(); break;
                case "network": network(rest.equals("on")); break;
                case "date": date(LocalDate.parse(rest)); break;
                case "sign": sign(rest); break;
                case "swipe": swipe(arg[0], tail); break;
                case "key": key(arg[0], tail); break;
                case "wait": waitMs = (long) (Double.parseDouble(rest) * 1000); break;
                case "screen": break;
                default: notes.add("unknown command: " + verb[0]);
            }
        } catch (Throwable t) {
            notes.add(error(t));
        }
        settle(waitMs);
        return "> " + cmd + "\n" + screen();
    }

    // A finger's typing: focus into the field, the text, then focus out (focus-loss listeners run).
    private void type(String id, String text) {
        View v = need(findId(id, EDIT), id);
        if (!(v instanceof TextView)) {
            throw new IllegalStateException(id + " is not a text field");
        }
        v.requestFocus();
        ((TextView) v).setText(text);
        v.clearFocus();
    }

    private void tap(String what) {
        Matcher m = LIST_ROW.matcher(what);
        View list = m.matches() ? findId(m.group(1), LIST) : null;
        if (list instanceof AdapterView) {
            // a finger on row r itself: the row's own click, else the list's item click
            AdapterView<?> a = (AdapterView<?>) list;
            int r = Integer.parseInt(m.group(2));
            View row = need(row(a, r), what);
            if (CLICK.test(row)) {
                row.performClick();
            } else {
                a.performItemClick(row, r, a.getItemIdAtPosition(r));
            }
            return;
        }
        View v = findId(what, CLICK);
        if (v == null) {
            tapText(roots(), what);
        } else if (!v.isEnabled()) {
            throw new IllegalStateException(what + " is disabled");
        } else {
            v.performClick();
        }
    }

    private void tapText(List<View> roots, String text) {
        Predicate<View> shows = v -> v instanceof TextView && text.equals(flat(((TextView) v).getText()));
        View t = find(roots, v -> shows.test(v) && (v.isClickable() || v.hasOnClickListeners()));
        t = need(t != null ? t : find(roots, shows), text);
        for (View v = t; v != null; ) {
            ViewParent p = v.getParent();
            if (v.isClickable() || v.hasOnClickListeners()) {
                if (!v.isEnabled()) {
                    throw new IllegalStateException(text + " is disabled");
                }
                v.performClick();
                return;
            }
            if (p instanceof AdapterView && !(p instanceof Spinner)) {
                AdapterView<?> list = (AdapterView<?>) p;
                int pos = list.getPositionForView(v);
                list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
                return;
            }
            v = p instanceof View ? (View) p : null;
        }
        throw new IllegalStateException(text + " is not clickable");
    }

    private void pick(String id, String item) {
        View v = need(findId(id, SPINNER), id);
        if (!(v instanceof AdapterView) || ((AdapterView<?>) v).getAdapter() == null) {
            throw new IllegalStateException(id + " is not a list or spinner with items");
        }
        AdapterView<?> list = (AdapterView<?>) v;
        int count = list.getAdapter().getCount(), pos = -1;
        boolean spinner = list instanceof Spinner;
        for (int i = 0; i < count && pos < 0; i++) {
            String row = rowText(list, i);
            if (spinner || item.matches("\\d+") ? row.equals(item) || String.valueOf(list.getAdapter().getItem(i)).equals(item) : row.contains(item)) {
                pos = i;
            }
        }
        if (pos < 0 && item.matches("\\d+")) {
            pos = Integer.parseInt(item);
        }
        if (pos < 0 || pos >= count) {
            throw new IllegalStateException("no item '" + item + "' in " + id);
        }
        if (spinner) {
            ((Spinner) list).setSelection(pos, false);
        } else {
            list.performItemClick(rowView(list, pos), pos, list.getItemIdAtPosition(pos));
        }
    }

    // Network off: no active network and none connected (what ConnectionDetector reads); on: the networks come back.
    // The phone announces each change (CONNECTIVITY_ACTION); the app's own timers resend its offline queue.
    private void network(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager shadow = shadowOf(cm);
        if (!on && networks.isEmpty()) {
            active = cm.getActiveNetworkInfo();
            for (Network n : cm.getAllNetworks()) {
                networks.put(n, cm.getNetworkInfo(n));
            }
            shadow.setActiveNetworkInfo(null);
            shadow.clearAllNetworks();
        } else if (on && !networks.isEmpty()) {
            networks.forEach(shadow::addNetwork);
            networks.clear();
            shadow.setActiveNetworkInfo(active);
        } else {
            return;
        }
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, !on);
        app.sendStickyBroadcast(change);
    }

    // The showing date picker set to that day and confirmed (OK), else the visible calendar set to it, its listener told.
    private void date(LocalDate day) throws ReflectiveOperationException {
        Dialog dialog = dialog();
        if (dialog instanceof DatePickerDialog) {
            DatePicker picker = ((DatePickerDialog) dialog).getDatePicker();
            inRange(day, picker.getMinDate(), picker.getMaxDate());
            picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
            ((DatePickerDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            return;
        }
        CalendarView calendar = (CalendarView) need(find(roots(), v -> v instanceof CalendarView), "date picker or calendar");
        inRange(day, calendar.getMinDate(), calendar.getMaxDate());
        calendar.setDate(day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
        Field delegate = CalendarView.class.getDeclaredField("mDelegate");
        delegate.setAccessible(true);
        Object d = delegate.get(calendar);
        for (Class<?> c = d.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field listener = c.getDeclaredField("mOnDateChangeListener");
                listener.setAccessible(true);
                CalendarView.OnDateChangeListener l = (CalendarView.OnDateChangeListener) listener.get(d);
                if (l != null) {
                    l.onSelectedDayChange(calendar, day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
                }
                return;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
    }

    // As on a phone, a day before the picker's min or after its max (compared by day) can't be chosen.
    private static void inRange(LocalDate day, long min, long max) {
        ZoneId zone = ZoneId.systemDefault();
        if (day.isBefore(Instant.ofEpochMilli(min).atZone(zone).toLocalDate()) || day.isAfter(Instant.ofEpochMilli(max).atZone(zone).toLocalDate())) {
            throw new IllegalStateException(day + " is outside the picker's range");
        }
    }

    // A finger's stroke across the view (a signature): down, moves, up, in the view's own coordinates.
    private void sign(String id) {
        View v = need(findId(id, u -> true), id);
        int w = v.getWidth(), h = v.getHeight();
        if (w == 0 || h == 0) {
            throw new IllegalStateException(id + " has no size on the screen");
        }
        float[][] points = {{w * 0.2f, h * 0.6f}, {w * 0.35f, h * 0.3f}, {w * 0.5f, h * 0.7f}, {w * 0.65f, h * 0.3f}, {w * 0.8f, h * 0.5f}};
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(down, down + 20L * i, action, points[i][0], points[i][1], 0);
            v.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    // A finger's stroke across the view in a direction: down near one edge, moves, up near the other, given to
    // the view's window (its root) at the view's place, so the views on the way take or intercept it.
    private void swipe(String id, String way) {
        View v = need(findId(id, u -> true), id);
        int dir = List.of("left", "right", "up", "down").indexOf(way);
        int w = v.getWidth(), h = v.getHeight();
        if (dir < 0) {
            throw new IllegalStateException("swipe left, right, up or down");
        }
        if (w == 0 || h == 0) {
            throw new IllegalStateException(id + " has no size on the screen");
        }
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float fromX = dir == 0 ? 0.8f : dir == 1 ? 0.2f : 0.5f, fromY = dir == 2 ? 0.8f : dir == 3 ? 0.2f : 0.5f;
        float toX = dir < 2 ? 1 - fromX : fromX, toY = dir < 2 ? fromY : 1 - fromY;
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= 5; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 5 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            float x = at[0] + w * (fromX + (toX - fromX) * i / 5), y = at[1] + h * (fromY + (toY - fromY) * i / 5);
            MotionEvent e = MotionEvent.obtain(down, down + 20L * i, action, x, y, 0);
            v.getRootView().dispatchTouchEvent(e);
            e.recycle();
        }
    }

    // The soft keyboard's action key: the field focused, the IME's editor action through the field's input
    // connection; the action named, else the one the field gives the IME (its imeOptions, or Next/Done).
    private void key(String id, String action) {
        View v = need(findId(id, EDIT), id);
        List<String> names = List.of("unspecified", "none", "go", "search", "send", "next", "done", "previous");
        if (!action.isEmpty() && names.indexOf(action.toLowerCase()) < 0) {
            throw new IllegalStateException("key " + id + " done, go, next, send, search or previous");
        }
        v.requestFocus();
        EditorInfo info = new EditorInfo();
        InputConnection input = v.onCreateInputConnection(info);
        if (input == null) {
            throw new IllegalStateException(id + " takes no keyboard");
        }
        input.performEditorAction(action.isEmpty() ? info.imeOptions & EditorInfo.IME_MASK_ACTION : names.indexOf(action.toLowerCase()));
    }

    private void dialogButton(String what) {
        Dialog dialog = dialog();
        if (dialog == null) {
            throw new IllegalStateException("no dialog is showing");
        }
        View root = content(dialog.getWindow().getDecorView());
        int[] buttons = {android.R.id.button1, android.R.id.button2, android.R.id.button3};
        int named = List.of("positive", "negative", "neutral").indexOf(what.toLowerCase());
        for (int i = 0; i < buttons.length; i++) {
            View b = root.findViewById(buttons[i]);
            if (b instanceof TextView && b.isShown()
                    && (named == i || named < 0 && what.equalsIgnoreCase(flat(((TextView) b).getText())))) {
                b.performClick();
                return;
            }
        }
        View list = find(List.of(root), v -> v instanceof AdapterView && !(v instanceof Spinner));
        if (list != null && named < 0) {
            AdapterView<?> items = (AdapterView<?>) list;
            for (int i = 0; i < items.getAdapter().getCount(); i++) {
                if (rowText(items, i).equals(what)) {
                    items.performItemClick(rowView(items, i), i, items.getItemIdAtPosition(i));
                    return;
                }
            }
        }
        tapText(List.of(root), what);
    }

    private void back() {
        Dialog dialog = dialog();
        if (dialog != null) {
            dialog.onBackPressed();
            if (dialog.isShowing()) {
                notes.add("the dialog stays (not cancelable)");
            }
        } else if (activity() != null) {
            activity().onBackPressed();
        } else {
            throw new IllegalStateException("no activity");
        }
    }

    // Runs the main looper in step with real time until the app's work is done (at least minMs, at most minMs + MAX_MS).
    private void settle(long minMs) {
        ShadowLooper main = ShadowLooper.shadowMainLooper();
        long start = System.currentTimeMillis(), last = start, quiet = start;
        boolean fixed = false;
        while (true) {
            long now = System.currentTimeMillis();
            boolean busy = !main.isIdle();
            try {
                main.idleFor(Duration.ofMillis(now - last));
            } catch (Throwable t) {
                notes.add(error(t));
                busy = true;
            }
            last = now;
            if (!fixed) {
                fix(true);
                fixed = busy = true;
            }
            busy |= follow() | asyncBusy();
            if (busy) {
                quiet = now;
            }
            if (now - start >= minMs && now - quiet >= QUIET_MS) {
                return;
            }
            if (now - start >= minMs + MAX_MS) {
                notes.add("still busy after " + (MAX_MS / 1000) + " s");
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private static boolean asyncBusy() {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        if (pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()) {
            return true;
        }
        Object serial = AsyncTask.SERIAL_EXECUTOR;
        try {
            Field tasks = serial.getClass().getDeclaredField("mTasks");
            Field active = serial.getClass().getDeclaredField("mActive");
            tasks.setAccessible(true);
            active.setAccessible(true);
            synchronized (serial) {
                return !((Collection<?>) tasks.get(serial)).isEmpty() || active.get(serial) != null;
            }
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }

    // Opens started activities, drops finished ones, resumes the one below; true if anything changed.
    private boolean follow() {
        boolean changed = false;
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            changed = true;
            try {
                if (MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction()) && !stack.isEmpty()) {
                    photo(intent);
                } else {
                    open(intent);
                }
            } catch (Throwable t) {
                notes.add(error(t));
            }
        }
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            changed = true;
            try {
                startService(intent);
            } catch (Throwable t) {
                notes.add(error(t));
            }
        }
        while ((intent = shadowOf(app).getNextStoppedService()) != null) {
            ServiceController<? extends Service> s = services.remove(intent.getComponent());
            if (s != null) {
                changed = true;
                notes.add("service stopped: " + intent.getComponent().getShortClassName());
                s.destroy();
            }
        }
        boolean topGone = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (c.get().isFinishing()) {
                changed = true;
                boolean top = i == stack.size() - 1;
                try {
                    if (top) {
                        c.pause().stop();
                    }
                    c.destroy();
                } catch (Throwable t) {
                    notes.add(error(t));
                }
                stack.remove(i);
                topGone |= top;
            }
        }
        if (topGone && !stack.isEmpty()) {
            try {
                stack.get(stack.size() - 1).restart().resume();
            } catch (Throwable t) {
                notes.add(error(t));
            }
        }
        if (stack.isEmpty() && !services.isEmpty()) {
            // the app has closed: its process ends, and its services with it
            services.values().forEach(ServiceController::destroy);
            services.clear();
        }
        return changed;
    }

    // A started service runs, as the system runs it: created once, then told of each start (onStartCommand).
    private void startService(Intent intent) throws ClassNotFoundException {
        ComponentName component = intent.getComponent();
        Class<?> type = component == null ? null : Class.forName(component.getClassName());
        if (type == null || !Service.class.isAssignableFrom(type)) {
            notes.add("service started outside the app (not run): " + intent);
            return;
        }
        ServiceController<? extends Service> s = services.get(component);
        if (s == null) {
            s = Robolectric.buildService(type.asSubclass(Service.class), intent).create();
            services.put(component, s);
            notes.add("service running: " + component.getShortClassName());
        }
        s.withIntent(intent).startCommand(0, ++startId);
    }

    // The camera app: covers the activity, takes a small photo (into EXTRA_OUTPUT if given, else as the "data"
    // thumbnail) and returns RESULT_OK to the activity that asked.
    private void photo(Intent request) throws Exception {
        ActivityController<? extends Activity> c = stack.get(stack.size() - 1);
        c.pause().stop();
        Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(90, 140, 200));
        Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Intent result = new Intent();
        if (output != null) {
            try (OutputStream out = app.getContentResolver().openOutputStream(output)) {
                picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        } else {
            result.putExtra("data", picture);
        }
        notes.add("camera: photo taken");
        shadowOf(c.get()).receiveResult(request, Activity.RESULT_OK, result);
        c.restart().resume();
    }

    private void open(Intent intent) {
        ComponentName component = intent.getComponent();
        Class<?> type = null;
        try {
            type = component == null ? null : Class.forName(component.getClassName());
        } catch (ClassNotFoundException e) {
            type = null;
        }
        if (type == null || !Activity.class.isAssignableFrom(type)) {
            notes.add("started outside the app (not followed): " + intent);
            return;
        }
        // CLEAR_TOP: the running instance of that activity and all above it finish; a new one starts (standard launch mode)
        for (int i = stack.size() - 1; i >= 0 && (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0; i--) {
            if (stack.get(i).get().getClass() == type) {
                stack.subList(i, stack.size()).forEach(c -> c.get().finish());
                break;
            }
        }
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null) {
            below.pause();
        }
        ActivityController<? extends Activity> c = Robolectric.buildActivity(type.asSubclass(Activity.class), intent);
        stack.add(c);
        c.setup();
        if (below != null) {
            below.stop();
        }
    }

    public String screen() {
        StringBuilder s = new StringBuilder();
        Activity a = activity();
        if (a == null) {
            s.append("== (no activity: the app has closed)\n");
        } else {
            s.append("== ").append(a.getClass().getName().replace(app.getPackageName() + ".", "")).append('\n');
            dump(content(a.getWindow().getDecorView()), 1, s);
        }
        for (String note : notes) {
            s.append("! ").append(note).append('\n');
        }
        notes.clear();
        List<Toast> toasts = shadowOf(app).getShownToasts();
        for (; toastsSeen < toasts.size(); toastsSeen++) {
            s.append("toast: ").append(toastText(toasts.get(toastsSeen))).append('\n');
        }
        Dialog dialog = dialog();
        if (dialog != null) {
            s.append("dialog: ").append(dialog.getClass().getSimpleName()).append('\n');
            dump(content(dialog.getWindow().getDecorView()), 2, s);
        }
        return s.toString();
    }

    // Prints the views under root (not root itself) from indent depth.
    private void dump(View root, int depth, StringBuilder s) {
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                dumpView(((ViewGroup) root).getChildAt(i), depth, s);
            }
        }
    }

    private void dumpView(View v, int depth, StringBuilder s) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String line = describe(v);
        if (line != null) {
            s.append("  ".repeat(depth)).append(line).append('\n');
        }
        int inner = line != null ? depth + 1 : depth;
        if (v instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v;
            int count = list instanceof Spinner || list.getAdapter() == null ? 0 : list.getAdapter().getCount();
            String name = idName(list) != null ? idName(list) : address(list);
            for (int i = 0; i < Math.min(count, 50); i++) {
                s.append("  ".repeat(inner)).append('[').append(i).append("] \"").append(rowText(list, i)).append("\"\n");
                if (name != null) {
                    fields(name + "[" + i + "]/", rowView(list, i), inner + 1, s);
                }
            }
            if (count > 50) {
                s.append("  ".repeat(inner)).append("... ").append(count - 50).append(" more\n");
            }
        } else if (!(v instanceof WebView)) {
            dump(v, inner, s);
        }
    }

    // The fields of a list row (EditText, Spinner, check box) under their row addresses.
    private void fields(String row, View v, int depth, StringBuilder s) {
        for (Predicate<View> kind : List.of(EDIT, SPINNER, CLICK)) {
            List<View> found = new ArrayList<>();
            find(v, u -> kind.test(u) && found.add(u) && false);
            for (int k = 0; k < found.size(); k++) {
                View f = found.get(k);
                if (kind == CLICK ? f instanceof CompoundButton : kind.test(f)) {
                    String text = f instanceof Spinner ? (((Spinner) f).getSelectedItemPosition() < 0 ? ""
                            : rowText((Spinner) f, ((Spinner) f).getSelectedItemPosition())) : flat(((TextView) f).getText());
                    s.append("  ".repeat(depth)).append(row).append(k).append(' ').append(f.getClass().getSimpleName())
                            .append(f instanceof CompoundButton ? (((CompoundButton) f).isChecked() ? " [x]" : " [ ]") : "")
                            .append(" \"").append(text).append("\"").append(f.isEnabled() ? "" : " (disabled)").append('\n');
                }
            }
        }
    }

    // How a command names a view without an id name: #N, <list>[r]/<k>, dialog/<k> or <container>/<k>; else null.
    private String address(View v) {
        Predicate<View> kind = v instanceof EditText ? EDIT : v instanceof Spinner ? SPINNER : v instanceof AdapterView ? LIST
                : CLICK.test(v) ? CLICK : null;
        if (kind == null) {
            return null;
        }
        for (View c = v; c.getParent() instanceof View; c = (View) c.getParent()) {
            View p = (View) c.getParent();
            if (p instanceof AdapterView && !(p instanceof Spinner)) {
                String list = idName(p) != null ? idName(p) : address(p);
                int k = kind.test(c) ? (c == v ? 0 : 1 + index(c, v, kind)) : index(c, v, kind);
                return list == null ? null : list + "[" + ((AdapterView<?>) p).getPositionForView(c) + "]/" + k;
            }
        }
        if (v.getId() > 0 && find(roots(), u -> u.getId() == v.getId() && idName(u) == null) == v) {
            return "#" + v.getId();
        }
        Dialog dialog = dialog();
        View top = dialog == null ? null : content(dialog.getWindow().getDecorView());
        for (View p = v; p.getParent() instanceof View; ) {
            p = (View) p.getParent();
            if (p == top) {
                return "dialog/" + index(p, v, kind);
            }
        }
        for (View p = v; p.getParent() instanceof View; ) {
            p = (View) p.getParent();
            String name = idName(p);
            if (name != null && findId(name, u -> true) == p) {
                return name + "/" + index(p, v, kind);
            }
        }
        return null;
    }

    private static int index(View box, View v, Predicate<View> kind) {
        List<View> found = new ArrayList<>();
        find(box, u -> u != box && kind.test(u) && found.add(u) && u == v);
        return found.size() - 1;
    }

    // One line for a view: [id name or address] Class [state] "text"; null for views without id that show no text.
    private String describe(View v) {
        String id = idName(v) == null && (v instanceof AdapterView || v instanceof EditText) ? address(v) : idName(v);
        String type = v.getClass().getSimpleName().isEmpty() ? v.getClass().getSuperclass().getSimpleName() : v.getClass().getSimpleName();
        StringBuilder b = new StringBuilder(id == null ? "" : id + " ").append(type);
        String text = null;
        if (v instanceof CompoundButton) {
            b.append(((CompoundButton) v).isChecked() ? " [x]" : " [ ]");
        }
        if (v instanceof Spinner) {
            Spinner spinner = (Spinner) v;
            int pos = spinner.getSelectedItemPosition();
            text = pos < 0 ? "" : rowText(spinner, pos);
            int count = spinner.getAdapter() == null ? 0 : spinner.getAdapter().getCount();
            StringBuilder items = new StringBuilder();
            for (int i = 0; i < Math.min(count, 30); i++) {
                items.append(i == 0 ? "" : "; ").append(rowText(spinner, i));
            }
            b.append(" \"").append(text).append("\" items: ").append(items).append(count > 30 ? "; ..." : "");
            return b.toString();
        } else if (v instanceof AdapterView) {
            Adapter adapter = ((AdapterView<?>) v).getAdapter();
            return b.append(" rows: ").append(adapter == null ? 0 : adapter.getCount()).toString();
        } else if (v instanceof WebView) {
            return b.append(" url: ").append(((WebView) v).getUrl()).toString();
        } else if (v instanceof TextView) {
            text = flat(((TextView) v).getText());
        }
        if (id == null && (text == null || text.isEmpty()) || text == null && !v.isClickable() && framework(v)) {
            return null;
        }
        if (id == null && (id = address(v)) != null) {
            b.insert(0, id + " ");
        }
        if (text != null) {
            b.append(" \"").append(text).append('"');
            if (text.isEmpty() && v instanceof EditText && ((EditText) v).getHint() != null) {
                b.append(" hint \"").append(flat(((EditText) v).getHint())).append('"');
            }
        }
        if (!v.isEnabled()) {
            b.append(" (disabled)");
        }
        return b.toString();
    }

    private static String idName(View v) {
        int id = v.getId();
        if (id == View.NO_ID || (id >>> 24) == 0) {
            return null;
        }
        try {
            return v.getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return null;
        }
    }

    // Framework decoration (a dialog's parentPanel, topPanel, ...).
    private static boolean framework(View v) {
        try {
            return "android".equals(v.getResources().getResourcePackageName(v.getId()));
        } catch (RuntimeException e) {
            return false;
        }
    }

    private static String rowText(AdapterView<?> list, int pos) {
        String text = "";
        try {
            text = texts(rowView(list, pos));
        } catch (RuntimeException e) {
            text = "";
        }
        return text.isEmpty() ? String.valueOf(list.getAdapter().getItem(pos)) : text;
    }

    // The row as shown when it is laid out, else a fresh one from the adapter.
    private static View rowView(AdapterView<?> list, int pos) {
        int first = list.getFirstVisiblePosition();
        if (!(list instanceof Spinner) && pos >= first && pos - first < list.getChildCount()) {
            return list.getChildAt(pos - first);
        }
        return list.getAdapter().getView(pos, null, list);
    }

    private static String texts(View v) {
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (v instanceof TextView) {
            String t = flat(((TextView) v).getText());
            return v instanceof CompoundButton ? (((CompoundButton) v).isChecked() ? "[x] " : "[ ] ") + t : t;
        }
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String t = texts(((ViewGroup) v).getChildAt(i));
                if (!t.isEmpty()) {
                    b.append(b.length() == 0 ? "" : " | ").append(t);
                }
            }
        }
        return b.toString();
    }

    private String toastText(Toast toast) {
        try {
            Field text = ShadowToast.class.getDeclaredField("text");
            text.setAccessible(true);
            Object t = text.get(Shadow.extract(toast));
            if (t != null) {
                return flat(t.toString());
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            // fall through to the toast's own view
        }
        return texts(toast.getView());
    }

    private static String flat(CharSequence text) {
        return text == null ? "" : text.toString().trim().replace("\n", " / ");
    }

    // The showing dialog of the activity on top, latest first (a dialog's window lies over its own activity only).
    private Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            Context owner = d.getOwnerActivity() != null ? d.getOwnerActivity() : d.getContext();
            while (!(owner instanceof Activity) && owner instanceof ContextWrapper && ((ContextWrapper) owner).getBaseContext() != null) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            if (d.isShowing() && (!(owner instanceof Activity) || owner == activity() && !((Activity) owner).isFinishing())) {
                return d;
            }
        }
        return null;
    }

    private static View content(View decor) {
        View content = decor.findViewById(android.R.id.content);
        return content == null ? decor : content;
    }

    // Where views are looked for: the showing dialog first, then the activity.
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        if (dialog() != null) {
            roots.add(content(dialog().getWindow().getDecorView()));
        }
        if (activity() != null) {
            roots.add(content(activity().getWindow().getDecorView()));
        }
        return roots;
    }

    static final Predicate<View> EDIT = v -> v instanceof EditText, SPINNER = v -> v instanceof Spinner,
            CLICK = v -> v.isClickable() || v.hasOnClickListeners(), LIST = v -> v instanceof AdapterView;
    static final Pattern ROW = Pattern.compile("(.+)\\[(\\d+)\\]/([^/\\[]+)"), IN = Pattern.compile("(.+)/(\\d+)"),
            LIST_ROW = Pattern.compile("(.+)\\[(\\d+)\\]");

    // An address: id name, #N (the number the code gave), <list>[r]/<child> or <container>/<k> (k-th view of the kind).
    private View findId(String name, Predicate<View> kind) {
        Matcher m = ROW.matcher(name);
        if (m.matches()) {
            View list = findId(m.group(1), LIST);
            View row = list instanceof AdapterView ? row((AdapterView<?>) list, Integer.parseInt(m.group(2))) : null;
            return row == null ? null : child(row, m.group(3), kind);
        }
        m = IN.matcher(name);
        if (m.matches()) {
            View box = m.group(1).equals("dialog") ? (dialog() == null ? null : content(dialog().getWindow().getDecorView()))
                    : findId(m.group(1), v -> true);
            return box == null ? null : nth(box, kind, Integer.parseInt(m.group(2)));
        }
        if (name.matches("#\\d+")) {
            int id = Integer.parseInt(name.substring(1));
            return find(roots(), v -> v.getId() == id && idName(v) == null);
        }
        return find(roots(), v -> name.equals(idName(v)));
    }

    private static View child(View row, String name, Predicate<View> kind) {
        if (name.matches("\\d+")) {
            return kind.test(row) ? (name.equals("0") ? row : nth(row, kind, Integer.parseInt(name) - 1)) : nth(row, kind, Integer.parseInt(name));
        }
        int id = name.startsWith("#") ? Integer.parseInt(name.substring(1)) : -1;
        return find(row, v -> id >= 0 ? v.getId() == id && idName(v) == null : name.equals(idName(v)));
    }

    // The k-th visible descendant of box (not box itself) of the kind, in screen order.
    private static View nth(View box, Predicate<View> kind, int k) {
        List<View> found = new ArrayList<>();
        find(box, v -> v != box && kind.test(v) && found.add(v) && found.size() > k);
        return found.size() > k ? found.get(k) : null;
    }

    // Row r of a list as laid out; a row out of sight is scrolled into view first.
    private View row(AdapterView<?> a, int r) {
        if (a.getAdapter() == null || r >= a.getAdapter().getCount()) {
            return null;
        }
        if (!(a instanceof Spinner) && (r < a.getFirstVisiblePosition() || r > a.getLastVisiblePosition())) {
            a.setSelection(r);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        return rowView(a, r);
    }

    private static View find(List<View> roots, Predicate<View> test) {
        for (View root : roots) {
            View v = find(root, test);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    private static View find(View v, Predicate<View> test) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (test.test(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View need(View v, String what) {
        if (v == null) {
            throw new IllegalStateException("no visible view '" + what + "'");
        }
        return v;
    }

    // "error: Type: message at app.Class.method(File:line)" for the deepest cause, full trace on stderr.
    private static String error(Throwable t) {
        if (t instanceof IllegalStateException && t.getStackTrace().length > 0
                && t.getStackTrace()[0].getClassName().equals(Device.class.getName())) {
            return t.getMessage();
        }
        t.printStackTrace();
        Throwable root = t;
        while (root.getCause() != null && root.getCause() != root) {
            root = root.getCause();
        }
        String where = "";
        for (StackTraceElement e : root.getStackTrace()) {
            if (!e.getClassName().matches("(java|javax|jdk|sun|android|androidx|com\\.android|org\\.robolectric|device)\\..*")) {
                where = " at " + e;
                break;
            }
        }
        return "error: " + root + where;
    }
}
