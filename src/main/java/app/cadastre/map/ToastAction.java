/*
 * Shows a short toast as a no-argument Kotlin function. Variant 0 reports that the cadastral
 * description could not be loaded. Any other variant shows the too-short cadastral number message
 * with the digit 1 appended. The two shared instances cover both variants, so callers can post
 * them without allocating.
 */
package app.cadastre.map;

import android.widget.Toast;

import farm.soft.cadastre.FieldsApp;
import farm.soft.cadastre.R;

import app.map.AppUtils;
import app.map.ShareFileUtils;

public final class ToastAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    /**
     * Both presets pass arity 0 to match Function0; only the second argument picks the message.
     */
    public static final ToastAction errorToast = new ToastAction(0, 0);
    public static final ToastAction infoToast = new ToastAction(0, 1);
    public final int variant;

    public ToastAction(int arity, int variant) {
        super(arity);
        this.variant = variant;
    }
    @Override
    public final Object invoke() {
        kotlin.Unit unit2 = kotlin.Unit.INSTANCE;
        switch (this.variant) {
            case 0:
                // The two branches take the application context from different helpers,
                // ShareFileUtils.application here and AppUtils.getApplication() below.
                Toast.makeText(ShareFileUtils.application, R.string.error_get_kadastr_desc, Toast.LENGTH_SHORT).show();
                return unit2;
            default:
                FieldsApp app = AppUtils.getApplication();
                StringBuilder sb = new StringBuilder();
                sb.append(AppUtils.getApplication().getString(R.string.cad_number_to_short));
                sb.append(1);
                Toast.makeText(app, sb.toString(), Toast.LENGTH_SHORT).show();
                return unit2;
        }
    }
}
