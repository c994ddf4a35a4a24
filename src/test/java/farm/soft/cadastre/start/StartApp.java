package farm.soft.cadastre.start;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Message;
import android.os.MessageQueue;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.Polyline;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import javax.xml.parsers.DocumentBuilderFactory;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The start command: runs the app under Robolectric from the manifest's launcher activity, as a
 * person would, and follows an optional steps file. Not a test: pom.xml keeps it out of `mvn test`.
 * <pre>
 *   mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false [-Dsteps=steps.txt] [-Dout=target/start] [-Dsettle=5000]
 * </pre>
 * Steps, one a line ('#' starts a comment):
 * <pre>
 *   click &lt;view id name or visible text&gt;   type &lt;view id name&gt; &lt;text&gt;   back
 *   menu &lt;item title or id name&gt;            wait &lt;ms&gt;                     location &lt;lat&gt; &lt;lon&gt;
 *   intent &lt;activity class name&gt;          tap &lt;lat&gt; &lt;lon&gt; (on the map)          camera &lt;lat&gt; &lt;lon&gt; &lt;zoom&gt;
 *   bluetooth &lt;name&gt; &lt;address&gt; (a bonded Bluetooth GPS receiver stand-in, see BluetoothGpsReceiver)
 *   drawer (opens the screen's drawer, as a swipe from the left edge)
 *   pull &lt;view id name or text in a pull-to-refresh list&gt;
 * </pre>
 * After the start and after each step it saves out/NN-step.png and prints the current activity and
 * its visible texts (views, toasts shown since the last step, a showing dialog) and what the map
 * holds (the Maps stand-in draws nothing: its polygons, lines and markers are listed). Started activities
 * are followed (results go back to the starter); a finished one gives way to the one below. Each
 * step is followed by running the main looper (its clock kept with real time, so that delayed posts
 * and the app's background threads get done) until it is quiet for 500 ms, or -Dsettle ms passed;
 * `wait` gives slower work more time.
 * The manifest's permissions are granted, as a person would allow them, and its services can be bound.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    private static final long TICK = 50, QUIET = 500;
    private final long settleMax = Long.getLong("settle", 5000);
    private final File out = new File(System.getProperty("out", "target/start"));
    private final Application app = RuntimeEnvironment.getApplication();
    private final Deque<Screen> stack = new ArrayDeque<>(); // first = the current activity
    private String pkg;
    private int shots, toastsSeen;

    private static final class Screen {
        final ActivityController<? extends Activity> ctl;
        final Intent intent;
        final int requestCode; // >= 0: started for a result
        boolean stopped;
        Screen(ActivityController<? extends Activity> ctl, Intent intent, int requestCode) {
            this.ctl = ctl; this.intent = intent; this.requestCode = requestCode;
        }
        Activity activity() { return ctl.get(); }
    }

    // @BeforeClass runs in Robolectric's sandbox before the Application is created: stand-ins first
    @BeforeClass public static void startStandIns() throws Exception { standIns("start"); }
    @AfterClass public static void stopStandIns() throws Exception { standIns("stop"); }

    private static void standIns(String method) throws Exception {
        Class<?> c;
        try { c = Class.forName("stubs.StandIns"); } catch (ClassNotFoundException absent) { return; }
        c.getMethod(method).invoke(null);
    }

    @Test public void run() throws Exception {
        Document manifest = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new File("src/main/AndroidManifest.xml"));
        pkg = manifest.getDocumentElement().getAttribute("package");
        NodeList perms = manifest.getElementsByTagName("uses-permission");
        for (int i = 0; i < perms.getLength(); i++)
            shadowOf(app).grantPermissions(((Element) perms.item(i)).getAttribute("android:name"));
        NodeList services = manifest.getElementsByTagName("service");
        for (int i = 0; i < services.getLength(); i++) { // bindService hands the app the service's binder
            Class<? extends android.app.Service> cls = Class.forName(className(((Element) services.item(i))
                    .getAttribute("android:name"))).asSubclass(android.app.Service.class);
            Intent bind = new Intent(app, cls);
            shadowOf(app).setComponentNameAndServiceForBindService(bind.getComponent(),
                    Robolectric.buildService(cls, bind).create().get().onBind(bind));
        }
        out.mkdirs();
        // one external storage, as on a device (Robolectric keeps the public directories apart from it)
        org.robolectric.shadows.ShadowEnvironment.setExternalStoragePublicDirectory(android.os.Environment.getExternalStorageDirectory().toPath());
        for (File f : out.listFiles((dir, n) -> n.matches("\\d\\d+-.*\\.png"))) f.delete(); // an earlier run's
        String user = System.getProperty("user"); // login:password:id of a user of the stand-in server
        if (user != null && !user.isEmpty()) {
            String[] u = user.split(":");
            stubs.StandInServer.Tokens t = stubs.StandIns.server().login(u[0], u[1]);
            farm.soft.cadastre.softfarmsupport.helpers.database.managers.UserManager.updateCurrentlyLoggedInUser(
                    new farm.soft.cadastre.softfarmsupport.helpers.database.entity.user.OrganizationData(
                            Long.parseLong(u[2]), u[0], null,
                            new farm.soft.cadastre.softfarmsupport.helpers.database.entity.user.AuthData(
                                    t.accessToken(), t.refreshToken())));
        }
        start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(pkg, launcher(manifest)), -1);
        report("launch"); // the launcher as it first shows (a splash), before its work goes on
        settle(0);
        report("start");
        System.out.println("   start-up: " + farm.soft.cadastre.screens.splah.SplashActivity.accessResult); // the access check's outcome
        String steps = System.getProperty("steps");
        if (steps == null || steps.isEmpty()) return;
        String access = farm.soft.cadastre.screens.splah.SplashActivity.accessResult;
        for (String line : Files.readAllLines(new File(steps).toPath())) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            try {
                step(line);
                settle(0);
            } catch (Throwable e) {
                System.out.println("!! step failed: " + line);
                e.printStackTrace(System.out);
                report(line + " FAILED");
                throw new AssertionError("step failed: " + line, e);
            }
            report(line);
            if (!java.util.Objects.equals(access, farm.soft.cadastre.screens.splah.SplashActivity.accessResult)) // checked again (a login)
                System.out.println("   start-up: " + (access = farm.soft.cadastre.screens.splah.SplashActivity.accessResult));
        }
    }

    /** The activity (or alias) whose intent filter has MAIN and LAUNCHER. */
    private String launcher(Document manifest) {
        for (String tag : new String[] {"activity", "activity-alias"}) {
            NodeList acts = manifest.getElementsByTagName(tag);
            for (int i = 0; i < acts.getLength(); i++) {
                Element a = (Element) acts.item(i);
                if (has(a, "action", "android.intent.action.MAIN") && has(a, "category", "android.intent.category.LAUNCHER"))
                    return className(a.getAttribute(tag.equals("activity") ? "android:name" : "android:targetActivity"));
            }
        }
        throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
    }

    private static boolean has(Element e, String tag, String name) {
        NodeList l = e.getElementsByTagName(tag);
        for (int i = 0; i < l.getLength(); i++)
            if (name.equals(((Element) l.item(i)).getAttribute("android:name"))) return true;
        return false;
    }

    private String className(String name) {
        return name.startsWith(".") ? pkg + name : name.contains(".") ? name : pkg + "." + name;
    }

    private void step(String line) throws Exception {
        String[] w = line.split("\\s+", 2);
        String arg = w.length > 1 ? w[1].trim() : "";
        switch (w[0]) {
            case "click": click(find(arg)); break;
            case "type": {
                String[] t = arg.split("\\s+", 2);
                TextView v = (TextView) find(t[0]);
                v.requestFocus();
                v.setText(t.length > 1 ? t[1] : "");
                break;
            }
            case "back": {
                Dialog d = showingDialog();
                if (d != null) d.onBackPressed(); else current().onBackPressed();
                break;
            }
            case "menu": menu(arg); break;
            case "drawer": drawer(current().getWindow().getDecorView()); break; // as a swipe from the left edge
            case "wait": settle(Long.parseLong(arg)); break;
            case "location": {
                String[] ll = arg.split("[\\s,]+");
                location(Double.parseDouble(ll[0]), Double.parseDouble(ll[1]));
                break;
            }
            case "intent": { // intent <activity class> [key=value ...]: true/false give a boolean extra, others a string
                String[] a = arg.split("\\s+");
                Intent intent = new Intent().setClassName(pkg, className(a[0]));
                for (int i = 1; i < a.length; i++) {
                    String[] kv = a[i].split("=", 2);
                    if (kv[1].matches("true|false")) intent.putExtra(kv[0], Boolean.parseBoolean(kv[1])); else intent.putExtra(kv[0], kv[1]);
                }
                start(intent, -1);
                break;
            }
            case "pick": // the file that the system picker, last started for a result, hands back
                shadowOf((Activity) picker[0]).receiveResult((Intent) picker[1], Activity.RESULT_OK,
                        new Intent().setData(android.net.Uri.fromFile(new File(arg).getAbsoluteFile())));
                break;
            case "tap": {
                String[] ll = arg.split("[\\s,]+");
                GoogleMap.getLastInstance().performClick(new LatLng(Double.parseDouble(ll[0]), Double.parseDouble(ll[1])));
                break;
            }
            case "pull": { // what the list's pull-to-refresh gesture calls
                View v = find(arg);
                while (!(v instanceof androidx.swiperefreshlayout.widget.SwipeRefreshLayout)) v = (View) v.getParent();
                ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) v).setRefreshing(true);
                ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener)
                        ReflectionHelpers.getField(v, "mListener")).onRefresh();
                break;
            }
            case "camera": {
                String[] c = arg.split("[\\s,]+");
                GoogleMap.getLastInstance().moveCamera(CameraUpdateFactory.newLatLngZoom(
                        new LatLng(Double.parseDouble(c[0]), Double.parseDouble(c[1])), Float.parseFloat(c[2])));
                break;
            }
            case "bluetooth": { // a bonded receiver stand-in that sends the NMEA file, a sentence a second
                String[] b = arg.split("\\s+");
                new BluetoothGpsReceiver(b[0], b[1], true, 1000);
                break;
            }
            default: throw new IllegalArgumentException("unknown step: " + line);
        }
    }

    /** Opens the screen's first drawer (its start side). */
    private static boolean drawer(View v) {
        if (v instanceof androidx.drawerlayout.widget.DrawerLayout) {
            ((androidx.drawerlayout.widget.DrawerLayout) v).openDrawer(androidx.core.view.GravityCompat.START, false);
            return true;
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (drawer(((ViewGroup) v).getChildAt(i))) return true;
        return false;
    }

    // ---- activities -----------------------------------------------------------------------------

    private Object[] picker; // the activity and the intent of the last start outside the app for a result

    private Activity current() {
        if (stack.isEmpty()) throw new IllegalStateException("no activity: the app has finished");
        return stack.peek().activity();
    }

    /** Builds the activity that the intent names (or that the app's manifest resolves it to). */
    private void start(Intent intent, int requestCode) throws Exception {
        ComponentName cn = intent.getComponent();
        if (cn == null) {
            ResolveInfo ri = app.getPackageManager().resolveActivity(intent, 0);
            if (ri != null) cn = new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name);
        }
        if (cn == null || !pkg.equals(cn.getPackageName())) {
            if (requestCode >= 0) picker = new Object[] {current(), intent}; // for a "pick" step
            Intent chosen = intent.getParcelableExtra(Intent.EXTRA_INTENT); // a chooser's intent
            System.out.println("   (started outside the app, not followed: " + intent + ")" + (chosen == null ? ""
                    : "\n   (to choose an app for: " + chosen.getAction() + " " + chosen.getData() + " " + chosen.getType()
                    + (chosen.hasExtra(Intent.EXTRA_STREAM) ? " " + chosen.getParcelableExtra(Intent.EXTRA_STREAM) : "") + ")"));
            return;
        }
        Class<? extends Activity> cls = Class.forName(cn.getClassName()).asSubclass(Activity.class);
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) close(stack.pop());
        } else if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0
                && stack.stream().anyMatch(s -> s.activity().getClass() == cls)) {
            while (stack.peek().activity().getClass() != cls) close(stack.pop());
            close(stack.pop()); // standard launch mode: the old instance goes, a new one comes
        }
        Screen below = stack.peek();
        if (below != null && !below.stopped) below.ctl.pause();
        stack.push(new Screen(Robolectric.buildActivity(cls, intent).setup(), intent, requestCode));
        if (below != null && !below.stopped) { below.ctl.stop(); below.stopped = true; }
    }

    private void close(Screen s) {
        if (!s.stopped) s.ctl.pause().stop();
        s.ctl.destroy();
    }

    /** Follows the activities that the app started or finished. True if the stack changed. */
    private boolean follow() throws Exception {
        List<Intent> started = new ArrayList<>();
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) started.add(0, i); // newest last
        Map<Intent, Integer> requestCodes = new IdentityHashMap<>();
        if (!stack.isEmpty())
            for (ShadowActivity.IntentForResult r; (r = shadowOf(current()).getNextStartedActivityForResult()) != null; )
                requestCodes.put(r.intent, r.requestCode);
        for (Intent i : started) start(i, requestCodes.getOrDefault(i, -1));
        boolean changed = !started.isEmpty();
        for (Screen s : new ArrayList<>(stack)) {
            if (!s.activity().isFinishing()) continue;
            changed = true;
            boolean top = s == stack.peek();
            stack.remove(s);
            if (!top) { close(s); continue; }
            s.ctl.pause();
            Screen below = stack.peek();
            if (below != null) {
                below.ctl.restart();
                below.stopped = false;
                if (s.requestCode >= 0) {
                    ShadowActivity done = shadowOf(s.activity());
                    shadowOf(below.activity()).receiveResult(s.intent, done.getResultCode(), done.getResultIntent());
                }
                below.ctl.resume();
            }
            s.ctl.stop().destroy();
        }
        return changed;
    }

    /**
     * Runs the main looper, its clock kept with real time, following activity starts and finishes,
     * for at least minMs; then until for QUIET ms nothing is due or scheduled (but a text cursor's
     * blink), or for at most settleMax ms more.
     */
    private void settle(long minMs) throws Exception {
        ShadowLooper looper = shadowOf(getMainLooper());
        long begin = System.currentTimeMillis(), last = begin, quietSince = -1;
        while (true) {
            long now = System.currentTimeMillis();
            looper.idleFor(Duration.ofMillis(Math.max(1, now - last)));
            last = now;
            boolean quiet = !follow() && looper.isIdle() && onlyCursorBlinks();
            if (!quiet) quietSince = -1; else if (quietSince < 0) quietSince = now;
            if (now - begin >= minMs && (quietSince >= 0 && now - quietSince >= QUIET || now - begin >= minMs + settleMax)) break;
            Thread.sleep(TICK); // the app's background threads work meanwhile
        }
    }

    /** True if the main queue holds nothing but EditText cursor blinks (they repeat for ever). */
    private static boolean onlyCursorBlinks() {
        MessageQueue queue = getMainLooper().getQueue();
        synchronized (queue) {
            for (Message m = ReflectionHelpers.getField(queue, "mMessages"); m != null; m = ReflectionHelpers.getField(m, "next"))
                if (m.getCallback() == null || !m.getCallback().getClass().getName().equals("android.widget.Editor$Blink")) return false;
        }
        return true;
    }

    // ---- steps ----------------------------------------------------------------------------------

    /** The view with that id name, else the first shown one with that text: the dialog first. */
    private View find(String what) {
        List<View> roots = new ArrayList<>();
        Dialog d = showingDialog();
        if (d != null) roots.add(d.getWindow().getDecorView());
        roots.add(current().getWindow().getDecorView());
        int id = app.getResources().getIdentifier(what, "id", pkg);
        if (id == 0) id = app.getResources().getIdentifier(what, "id", "android");
        for (View r : roots) {
            View v = id == 0 ? null : r.findViewById(id);
            if (v != null) return v;
        }
        for (boolean onScreen : new boolean[] {true, false}) { // what is on the screen first (not a pager's next page)
            for (View r : roots) {
                View v = byText(r, what, onScreen);
                if (v != null) return v;
            }
        }
        for (View r : roots) { // a row further down a shown list: the list is scrolled to it, as a user does
            View v = scrolledTo(r, what);
            if (v != null) return v;
        }
        throw new IllegalArgumentException("no view with id or text '" + what + "'");
    }

    private View scrolledTo(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof androidx.recyclerview.widget.RecyclerView && ((androidx.recyclerview.widget.RecyclerView) v).getAdapter() != null) {
            androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) v;
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
                list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
                View found = byText(list, text, false);
                if (found != null) return found;
            }
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = scrolledTo(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    private static View byText(View v, String text, boolean onScreen) {
        if (!v.isShown() || onScreen && !v.getGlobalVisibleRect(new android.graphics.Rect())) return null;
        if (v instanceof TextView && text.equalsIgnoreCase(((TextView) v).getText().toString().trim())
                || text.equalsIgnoreCase(String.valueOf(v.getContentDescription()))) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = byText(g.getChildAt(i), text, onScreen);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks the view, or the nearest clickable ancestor, or the list item that holds it. */
    private static void click(View v) {
        for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
            if (c.getParent() instanceof AdapterView && !c.isClickable()) {
                AdapterView<?> list = (AdapterView<?>) c.getParent();
                int pos = list.getPositionForView(c);
                list.performItemClick(c, pos, list.getItemIdAtPosition(pos));
                return;
            }
            if (c.isClickable()) {
                if (!c.isEnabled()) System.out.println("   (clicked a disabled view)");
                c.performClick();
                return;
            }
        }
        v.performClick();
    }

    /** An item of a menu in the window (toolbar, navigation), else of the options menu; "home" = up. */
    private void menu(String what) throws Exception {
        Activity a = current();
        List<Menu> menus = new ArrayList<>();
        menusIn(a.getWindow().getDecorView(), menus);
        for (Menu m : menus) {
            MenuItem item = item(m, what);
            if (item != null) { m.performIdentifierAction(item.getItemId(), 0); return; }
        }
        Menu options = new PopupMenu(a, a.getWindow().getDecorView()).getMenu();
        a.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, options);
        a.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, options);
        MenuItem item = item(options, what);
        if (item == null && (what.equals("home") || what.equals("up"))) item = new RoboMenuItem(android.R.id.home);
        if (item == null) throw new IllegalArgumentException("no menu item '" + what + "'");
        a.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
    }

    private static void menusIn(View v, List<Menu> menus) {
        try {
            Object m = v.getClass().getMethod("getMenu").invoke(v);
            if (m instanceof Menu) menus.add((Menu) m);
        } catch (ReflectiveOperationException notAMenuView) { /* next */ }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) menusIn(((ViewGroup) v).getChildAt(i), menus);
    }

    private MenuItem item(Menu m, String what) {
        for (int i = 0; i < m.size(); i++) {
            MenuItem it = m.getItem(i);
            if (what.equalsIgnoreCase(String.valueOf(it.getTitle()).trim()) || what.equals(idName(it.getItemId()))) return it;
            MenuItem sub = it.hasSubMenu() ? item(it.getSubMenu(), what) : null;
            if (sub != null) return sub;
        }
        return null;
    }

    /** A fix for the GPS and the network provider, through Robolectric's LocationManager shadow. */
    private void location(double lat, double lon) {
        ShadowLocationManager lm = shadowOf(app.getSystemService(LocationManager.class));
        lm.setLocationEnabled(true);
        for (String p : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            lm.setProviderEnabled(p, true);
            Location l = new Location(p);
            l.setLatitude(lat);
            l.setLongitude(lon);
            l.setAccuracy(p.equals(LocationManager.GPS_PROVIDER) ? 5f : 30f);
            l.setTime(System.currentTimeMillis());
            l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            lm.simulateLocation(l);
        }
    }

    // ---- report: texts and a PNG ----------------------------------------------------------------

    private static Dialog showingDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    private void report(String step) throws Exception {
        String name = String.format("%02d-%s.png", shots++, step.replaceAll("[^A-Za-z0-9._-]+", "_"));
        if (name.length() > 64) name = name.substring(0, 60) + ".png";
        System.out.println("== " + step);
        if (stack.isEmpty()) {
            System.out.println("   (no activity: the app has finished)");
        } else {
            Activity a = current();
            System.out.println("   activity: " + a.getClass().getName());
            texts(a.getWindow().getDecorView(), "   ");
            map();
        }
        List<Toast> toasts = shadowOf(app).getShownToasts();
        for (; toastsSeen < toasts.size(); toastsSeen++) {
            Toast t = toasts.get(toastsSeen);
            Object text = ReflectionHelpers.getField(Shadow.extract(t), "text");
            if (text != null) System.out.println("   toast: \"" + text + "\"");
            else if (t.getView() != null) texts(t.getView(), "   toast: ");
        }
        Dialog d = showingDialog();
        if (d != null) {
            System.out.println("   dialog: " + d.getClass().getName());
            texts(d.getWindow().getDecorView(), "   dialog: ");
        }
        if (!stack.isEmpty()) {
            File png = new File(out, name);
            try (OutputStream o = new FileOutputStream(png)) {
                screenshot(current(), d).compress(Bitmap.CompressFormat.PNG, 100, o);
            }
            System.out.println("   png: " + png.getPath());
        }
    }

    private void texts(View v, String prefix) {
        if (!v.isShown()) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            String text = t.getText().toString();
            if (text.isEmpty() && t.getHint() != null) text = "(hint) " + t.getHint();
            if (v instanceof CompoundButton) text = (((CompoundButton) v).isChecked() ? "[x] " : "[ ] ") + text;
            if (!text.trim().isEmpty()) {
                String id = idName(v.getId());
                System.out.println(prefix + "\"" + text + "\"  (" + v.getClass().getSimpleName() + (id == null ? "" : " #" + id) + ")");
            }
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), prefix);
    }

    /** The shapes and markers on the map of the current screen, if it has one. */
    private void map() {
        GoogleMap map = GoogleMap.getLastInstance();
        if (map == null) return;
        for (Polygon p : map.getPolygons())
            if (p.isVisible()) System.out.println("   map: polygon of " + p.getPoints().size() + " points");
        for (Polyline l : map.getPolylines())
            if (l.isVisible() && !l.getPoints().isEmpty()) System.out.println("   map: line of " + l.getPoints().size() + " points");
        for (com.google.android.gms.maps.model.TileOverlay t : map.getTileOverlays())
            System.out.println("   map: tile overlay " + t.getId() + ", " + t.getFetchedTileCount() + " tiles fetched");
        System.out.println("   map: " + map.getMarkers().size() + " markers, camera " + map.getCameraPosition().target
                + " zoom " + map.getCameraPosition().zoom);
    }

    private String idName(int id) {
        if (id == View.NO_ID) return null;
        try { return app.getResources().getResourceEntryName(id); } catch (RuntimeException noName) { return null; }
    }

    /** The activity's window; a showing dialog on top of it, centred over a dim. */
    private static Bitmap screenshot(Activity a, Dialog dialog) {
        View decor = a.getWindow().getDecorView();
        int w = decor.getWidth(), h = decor.getHeight();
        if (w == 0 || h == 0) {
            w = a.getResources().getDisplayMetrics().widthPixels;
            h = a.getResources().getDisplayMetrics().heightPixels;
            decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, w, h);
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        if (dialog != null) {
            View dv = dialog.getWindow().getDecorView();
            canvas.drawColor(0x99000000);
            canvas.save();
            canvas.translate((w - dv.getWidth()) / 2f, (h - dv.getHeight()) / 2f);
            dv.draw(canvas);
            canvas.restore();
        }
        return bitmap;
    }
}
