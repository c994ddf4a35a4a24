/*
 * Handles clicks for many unrelated controls through one listener: mode selects the action and
 * kind holds the object that action works on, cast to the type that mode expects. Actions include
 * copying marker coordinates to the clipboard, dismissing several dialogs, toggling a drawer and a
 * floating action menu, routing alert-dialog button clicks, opening a country picker, and starting
 * or stopping logcat recording. A mode paired with the wrong kind fails with ClassCastException
 * only at click time. Any throwable, checked ones included, is rethrown unchanged through
 * sneakyThrow.
 */
package app.cadastre.map;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.drawerlayout.widget.DrawerInternals;
import androidx.drawerlayout.widget.DrawerLayout;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.hbb20.CountryCodePicker;

import java.io.File;

import app.dialog.message.MessageDialogFragment2;
import app.logcat.LogFileNames;
import app.logcat.LogcatHolder;
import app.logcat.LogcatWriter;
import app.map.AppComponentHolder;
import d.d_2;
import d.k_2;
import m1.e;
import settings.ui.ChooseAccuracyDialog;
import settings.ui.ChoosePeriodDialog;

public final class ClickActionHandler implements View.OnClickListener {
    /**
     * Fixed at construction; the no-argument constructor picks 11, which reaches the default
     * logcat branch.
     */
    public final int mode;
    /**
     * Target object for the mode; it is null after the no-argument constructor until assigned,
     * since the field is public and not final.
     */
    public Object kind;

    public ClickActionHandler() {
        this.mode = 11;
    }

    public ClickActionHandler(Object kind, int mode) {
        this.mode = mode;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        try {
            // Only case 5 uses this; it stays null unless a button with a template matches.
            Message message = null;
            switch (mode) {
                case 0: {
                    MarkerInfoWindowAdapter infoWindowAdapter = (MarkerInfoWindowAdapter) kind;
                    StringBuilder sb = new StringBuilder();
                    // Copies latitude and longitude separated by one space, for example 50.45 and
                    // 30.52 give "50.45 30.52".
                    sb.append(infoWindowAdapter.position.latitude);
                    sb.append(" ");
                    sb.append(infoWindowAdapter.position.longitude);
                    String sb2 = sb.toString();
                    Activity activity = infoWindowAdapter.activity;
                    try {
                        ((ClipboardManager) activity.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("text", sb2));
                        Toast.makeText(activity, 2131886387, Toast.LENGTH_SHORT).show();
                    } catch (Exception unused) {
                        Toast.makeText(activity, 2131886483, Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                case 1:
                    ((MapActionsDialog) kind).dismiss();
                    return;
                case 2:
                    ((ChooseAccuracyDialog) kind).dismiss();
                    return;
                case 3:
                    ((ChoosePeriodDialog) kind).dismiss();
                    return;
                case 4: {
                    d_2 drawerToggle = (d_2) kind;
                    DrawerLayout drawerLayout = drawerToggle.b;
                    // Lock mode and drawer are looked up for the same gravity each time; a visible
                    // drawer closes unless the lock mode is 2, otherwise the drawer opens unless
                    // the lock mode is 1.
                    int g2 = drawerLayout.getDrawerLockMode(8388611);
                    View d2 = DrawerInternals.findDrawerWithGravity(drawerLayout, 8388611);
                    // A missing drawer counts as not visible and falls to the opening branch,
                    // which then throws IllegalArgumentException unless the lock mode is 1.
                    if ((d2 != null ? drawerLayout.isDrawerVisible(d2) : false) && g2 != 2) {
                        View d3 = DrawerInternals.findDrawerWithGravity(drawerLayout, 8388611);
                        if (d3 != null) {
                            drawerLayout.closeDrawer(d3);
                        } else {
                            throw new IllegalArgumentException("No drawer view found with gravity " + DrawerInternals.gravityToString(8388611));
                        }
                    } else if (g2 != 1) {
                        View d4 = DrawerInternals.findDrawerWithGravity(drawerLayout, 8388611);
                        if (d4 != null) {
                            drawerLayout.openDrawer(d4);
                        } else {
                            throw new IllegalArgumentException("No drawer view found with gravity " + DrawerInternals.gravityToString(8388611));
                        }
                    }
                    return;
                }
                case 5: {
                    k_2 alertController = (k_2) kind;
                    // The clicked view is compared with o, s and w in turn; for the first match
                    // whose paired template (q, u or y) is non-null, a copy of that template is
                    // sent, so the template itself stays reusable.
                    if (view == alertController.o && alertController.q != null) {
                        message = Message.obtain(alertController.q);
                    } else if (view == alertController.s && alertController.u != null) {
                        message = Message.obtain(alertController.u);
                    } else if (view == alertController.w && alertController.y != null) {
                        message = Message.obtain(alertController.y);
                    }
                    if (message != null) {
                        message.sendToTarget();
                    }
                    // Runs on every click, whether or not a button message was sent, and always
                    // after it.
                    alertController.P.obtainMessage(1, alertController.b).sendToTarget();
                    return;
                }
                case 6: {
                    FloatingActionButton button = (FloatingActionButton) kind;
                    // Forwards the click to the listener stored inside the button, passing the
                    // button rather than the clicked view; nothing happens when no listener is
                    // set.
                    View.OnClickListener listener = com.github.clans.fab.FabInternals.getOnClickListener(button);
                    if (listener != null) {
                        listener.onClick(button);
                    }
                    return;
                }
                case 7: {
                    FloatingActionMenu menu = (FloatingActionMenu) kind;
                    // An open menu closes and a closed one opens, both using the menu's own
                    // animation setting.
                    boolean z2 = menu.isAnimated();
                    if (menu.isOpened()) {
                        menu.close(z2);
                        return;
                    }
                    if (!menu.isOpened()) {
                        menu.open(z2);
                        return;
                    }
                    return;
                }
                case 8:
                    e countryAdapter = (e) kind;
                    // Clears the text of j on the object held in kind.
                    countryAdapter.j.setText("");
                    return;
                case 9: {
                    int i = com.hbb20.CcpInternals.defaultCountryCode();
                    CountryCodePicker picker = (CountryCodePicker) kind;
                    // A non-clickable picker ignores the click; with initial scrolling enabled the
                    // dialog opens at the selected country's code, otherwise null is passed.
                    if (com.hbb20.CcpInternals.isCcpClickable(picker)) {
                        if (picker.isDialogInitialScrollToSelectionEnabled()) {
                            picker.launchCountrySelectionDialog(picker.getSelectedCountryNameCode());
                            return;
                        } else {
                            picker.launchCountrySelectionDialog(null);
                            return;
                        }
                    } else {
                        return;
                    }
                }
                case 10:
                    ((MessageDialogFragment2) kind).dismiss();
                    return;
                default: {
                    // Toggles logcat recording; stopping it sends the collected log by e-mail.
                    LogcatHolder logcatHolder = (LogcatHolder) kind;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
                    // Logging state and the log file live in static fields of LogcatHolder, so
                    // every handler instance shares one recording.
                    boolean logging = LogcatHolder.isLogging;
                    File logFile = LogcatHolder.logFile;
                    if (logging) {
                        Context context = view.getContext();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "view.context");
                        // Cleared before the writer is stopped, so if a later step throws the flag
                        // already reads false.
                        LogcatHolder.isLogging = false;
                        LogcatWriter logcatWriter = LogcatHolder.task;
                        // The writer is set by the start branch; if it is null the
                        // uninitialized-property exception is thrown and nothing is sent.
                        if (logcatWriter == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("logReaderTask");
                            throw null;
                        }
                        // Stopping clears running and destroys the logcat process, which must be
                        // non-null or checkNotNull throws.
                        logcatWriter.running = false;
                        Process process = logcatWriter.logcatProcess;
                        kotlin.jvm.internal.Intrinsics.checkNotNull(process);
                        process.destroy();
                        // Throws if AppComponentHolder.provider has not been set yet.
                        if (AppComponentHolder.provider == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("provider");
                            throw null;
                        }
                        // The authority must match a FileProvider declared in the manifest, or
                        // getUriForFile throws IllegalArgumentException.
                        Uri uri = FileProvider.getUriForFile(context, "farm.soft.cadastre.share.provider", logFile);
                        Intent action = new Intent("android.intent.action.SEND");
                        // A chooser lets the user pick the sending app, with a preset support
                        // recipient, the log file attached and the log file name as subject.
                        action.setType("vnd.android.cursor.dir/email");
                        action.putExtra("android.intent.extra.EMAIL", new String[]{"support@mail.example"});
                        action.putExtra("android.intent.extra.STREAM", uri);
                        action.putExtra("android.intent.extra.SUBJECT", LogFileNames.logFileName);
                        context.startActivity(Intent.createChooser(action, "Send logs..."));
                        logcatHolder.notifyPropertyChanged(0);
                    } else {
                        // Starting sets the flag, creates the file if absent (a checked
                        // IOException source), marks it for deletion at JVM exit and runs a new
                        // LogcatWriter on it.
                        LogcatHolder.isLogging = true;
                        logFile.createNewFile();
                        logFile.deleteOnExit();
                        LogcatHolder.task = new LogcatWriter(logFile);
                        LogcatHolder.task.execute(new Void[0]);
                        logcatHolder.notifyPropertyChanged(0);
                    }
                    logcatHolder.notifyPropertyChanged(0);
                    return;
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword only gives this branch a statement that
            // cannot complete normally.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (File.createNewFile) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable leaves exactly as it was,
        // without wrapping.
        throw (T) thrown;
    }
}
