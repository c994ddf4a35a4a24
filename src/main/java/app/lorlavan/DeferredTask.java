/*
 * Acts as a single Runnable that holds an integer kind and two untyped objects. On run it casts
 * those objects to the types that kind expects and does one short action: laying out a view,
 * opening a URL from an activity, finishing a job, forwarding a cache removal, running a command
 * with cleanup, scheduling a delayed task on the main thread, or delivering a font. A caller must
 * pair each kind with objects of matching types, because a mismatch fails only at run time with a
 * ClassCastException.
 */
package app.lorlavan;

import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import android.app.job.JobService;
import com.google.common.cache.RemovalListener;
import com.google.common.cache.RemovalListeners;
import com.google.common.cache.RemovalNotification;

import debug.DebugLog;
import tasks.CloseableTask;
import tasks.DelayedTask;

import farm.soft.cadastre.screens.fieldmeasure.view.FieldMeasureActivity;
import farm.soft.cadastre.screens.registration.RegistrationActivity;

import java.util.Random;

import androidx.core.content.res.ResourcesCompat;

// Runs one of several small tasks, chosen by kind, with two captured objects
public final class DeferredTask implements Runnable {
    public final Object argument;
    public final int kind;
    public final Object payload;

    /**
     * The second parameter is stored in payload and the third in argument, so inside run temp
     * holds the third constructor argument and temp2 the second; case 0, for example, expects the
     * parent view second and the activity third.
     */
    public DeferredTask(int kind, Object argument, Object payload) {
        this.kind = kind;
        this.payload = argument;
        this.argument = payload;
    }

    @Override
    public final void run() {
        Object temp = this.argument;
        Object temp2 = this.payload;
        switch (this.kind) {
            case 0:
                // Places the fourth child of the parent in the top end corner
                ViewParent parent = (ViewParent) temp2;
                FieldMeasureActivity activity = (FieldMeasureActivity) temp;
                try {
                    ViewGroup viewGroup = (ViewGroup) parent;
                    // getChildAt is zero based, so index 4 is the fifth child; with fewer children
                    // it returns null, and the resulting exception falls into the catch below,
                    // which only logs it.
                    View child = viewGroup.getChildAt(4);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(child.getHeight(), child.getHeight());
                    // Rules 21 and 10 are RelativeLayout.ALIGN_PARENT_END and ALIGN_PARENT_TOP,
                    // and the square size is taken from the child's current height.
                    params.addRule(21);
                    params.addRule(10);
                    params.topMargin = (int) FieldMeasureActivity.dpToPx(activity, 116.0f);
                    params.rightMargin = (int) FieldMeasureActivity.dpToPx(activity, 8.0f);
                    child.setLayoutParams(params);
                    return;
                } catch (Exception e) {
                    DebugLog.log("error:", e.getMessage(), "LGG");
                    return;
                }
            case 1:
                RegistrationActivity registrationActivity = (RegistrationActivity) temp2;
                String termsUrl = (String) temp;
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(termsUrl));
                registrationActivity.startActivity(intent);
                return;
            case 2:
                ((JobService) temp2).jobFinished((JobParameters) temp, false);
                return;
            case 3:
                ((RemovalListener) temp2).onRemoval((RemovalNotification) temp);
                return;
            case 4:
                Runnable command = (Runnable) temp;
                CloseableTask closeableTask = (CloseableTask) temp2;
                try {
                    // The finally block closes the task even when the command throws, and the
                    // exception still propagates to the caller of run.
                    command.run();
                } finally {
                    closeableTask.close();
                }
                return;
            case 5:
                // On API 28 and above the main-thread handler is created asynchronous.
                Handler handler = Build.VERSION.SDK_INT >= 28 ? Handler.createAsync(Looper.getMainLooper()) : new Handler(Looper.getMainLooper());
                // Math.max(1000, 1) is 1000, so the random part lies in 0 to 999 and the task is
                // posted between 5000 and 5999 ms later.
                int delayInMillis = new Random().nextInt(Math.max(1000, 1));
                handler.postDelayed(new DelayedTask((Context) temp, 1), (long) (5000 + delayInMillis));
                return;
            default:
                ((ResourcesCompat.FontCallback) temp2).onFontRetrieved((Typeface) temp);
                return;
        }
    }
}
