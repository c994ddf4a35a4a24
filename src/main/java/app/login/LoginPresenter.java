/*
 * Coordinates the login screen and supplies tinting helpers. The activity constructor keeps the
 * screen behind a weak reference, gets AuthHelper and OrganizationDataHelper from the base
 * component, and reads the app version. LoginAttemptAction, LoginErrorsDisplayAction,
 * LoginResultHandler and LoginStepCallback then read these fields and call getActivity and
 * validateCredentials. The no-arg constructor fills the same fields with arrays of drawable ids
 * instead, which resolveColorStateList casts to int[] and searches with containsId, so each
 * instance serves only one of these two roles.
 */
package app.login;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.Patterns;

import androidx.appcompat.widget.ResourceManagerInternal;
import androidx.appcompat.widget.AppCompatDrawableManager;
import androidx.appcompat.widget.ThemeUtils;
import androidx.appcompat.content.res.AppCompatResources;

import app.billing.BillingState;
import app.map.AppUtils;
import app.torvavio.TorvaVioSuppliers;
import settings.AppPreferences;
import farm.soft.cadastre.FieldsApp;
import farm.soft.cadastre.screens.login.LoginActivity;
import farm.soft.cadastre.softfarmsupport.helpers.api.apihelpers.AuthHelper;
import farm.soft.cadastre.softfarmsupport.helpers.api.apihelpers.OrganizationDataHelper;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.HashSet;


public final class LoginPresenter {

    /**
     * The types these fields hold depend on the constructor: helpers, a weak reference and a
     * version string from one, int arrays from the other; every reader casts to the type it
     * expects.
     */
    public final Object appContext;
    public final Object activityRef;
    public final Serializable onErrorCallback;
    public final Serializable appVersion;
    public final Object orgDataHelper;
    public final Object authHelper;

    public LoginPresenter(LoginActivity loginActivity) {
        // A WeakReference does not keep the activity alive, so getActivity can return null after
        // the screen is gone, and every caller checks for that.
        this.activityRef = new WeakReference(loginActivity);
        String token = FieldsApp.userToken;
        this.appContext = AppUtils.getApplication();
        kotlin.Lazy clientProvider = AppPreferences.INSTANCE;
        BillingState.reset();
        NoOpBooleanCallback callback = NoOpBooleanCallback.instance;
        // This shared callback is later given to getAndSaveorgData by LoginStepCallback, which
        // casts this field back to NoOpBooleanCallback.
        this.onErrorCallback = callback;

        TorvaVioSuppliers component = AppUtils.getBaseComponent();
        this.authHelper = (AuthHelper) component.factorySupplier.get();
        this.orgDataHelper = (OrganizationDataHelper) ((javax.inject.Provider) component.cachedValue).get();
        // Starts as an empty string and stays empty if the package lookup throws or reports a null
        // versionName.
        String versionName = "";
        try {
            Context context = (Context) this.appContext;
            String packageName = context.getPackageName();
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            String name = packageInfo.versionName;
            versionName = name != null ? name : "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.appVersion = versionName;
    }

    /**
     * Builds four states that are checked in order: disabled, pressed, focused, then an empty spec
     * that matches anything, so the disabled color wins even while the view is pressed. Pressed
     * and focused show the theme color composited over the given color, and the default state
     * shows the given color unchanged.
     */
    public static ColorStateList buildColorStateList(Context context, int color) {
        int[] colors = new int[4];
        int themeColor = ThemeUtils.getThemeAttrColor(context, 2130968872);
        int[][] states = {{-android.R.attr.state_enabled}, {android.R.attr.state_pressed}, {android.R.attr.state_focused}, {}};
        colors[0] = ThemeUtils.getDisabledThemeAttrColor(context, 2130968869);
        colors[1] = androidx.core.graphics.ColorUtils.compositeColors(themeColor, color);
        colors[2] = androidx.core.graphics.ColorUtils.compositeColors(themeColor, color);
        colors[3] = color;
        return new ColorStateList(states, colors);
    }

    /**
     * Builds a three-layer progress drawable at a square size read from dimenResId: a background
     * layer, a secondary-progress layer, then a progress layer that repeats horizontally.
     */
    public static LayerDrawable createTiledProgressDrawable(ResourceManagerInternal manager, Context context, int dimenResId) {
        BitmapDrawable tiledDrawable;
        BitmapDrawable backgroundDrawable;
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(dimenResId);
        Drawable progressSource = manager.getDrawable(context, 2131230825);
        Drawable secondarySource = manager.getDrawable(context, 2131230826);
        // A source bitmap that already has the exact size is reused as the background. A second
        // BitmapDrawable over the same bitmap becomes the progress layer, so the repeat mode is
        // set on that layer only.
        if ((progressSource instanceof BitmapDrawable) && progressSource.getIntrinsicWidth() == dimensionPixelSize && progressSource.getIntrinsicHeight() == dimensionPixelSize) {
            BitmapDrawable sourceBitmapDrawable = (BitmapDrawable) progressSource;
            BitmapDrawable copiedDrawable = new BitmapDrawable(sourceBitmapDrawable.getBitmap());
            backgroundDrawable = sourceBitmapDrawable;
            tiledDrawable = copiedDrawable;
        } else {
            // Render the source drawable into a bitmap of the requested size
            Bitmap bitmap = Bitmap.createBitmap(dimensionPixelSize, dimensionPixelSize, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            progressSource.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize);
            progressSource.draw(canvas);
            backgroundDrawable = new BitmapDrawable(bitmap);
            tiledDrawable = new BitmapDrawable(bitmap);
        }

        tiledDrawable.setTileModeX(Shader.TileMode.REPEAT);
        BitmapDrawable secondaryDrawable;
        if ((secondarySource instanceof BitmapDrawable) && secondarySource.getIntrinsicWidth() == dimensionPixelSize && secondarySource.getIntrinsicHeight() == dimensionPixelSize) {
            secondaryDrawable = (BitmapDrawable) secondarySource;
        } else {
            Bitmap bitmap = Bitmap.createBitmap(dimensionPixelSize, dimensionPixelSize, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            secondarySource.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize);
            secondarySource.draw(canvas);
            secondaryDrawable = new BitmapDrawable(bitmap);
        }

        // The layer order is background, secondary, progress; the ids set below by index label
        // these layers so they can be found by id.
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{backgroundDrawable, secondaryDrawable, tiledDrawable});
        layerDrawable.setId(0, 16908288);
        layerDrawable.setId(1, 16908303);
        layerDrawable.setId(2, 16908301);
        return layerDrawable;
    }

    /**
     * Trims both inputs, checks each one on its own, and returns the set of the two results. Equal
     * values collapse, so the set holds one element only when both are OK. For example, a
     * well-formed email with the password "abcde" gives {OK, BAD_PASSWORD_SHORT}.
     */
    public static HashSet validateCredentials(String email, String password) {
        String trimmedEmail = kotlin.text.StringsKt.trim(email).toString();
        String trimmedPassword = kotlin.text.StringsKt.trim(password).toString();

        LoginValidationResult emailResult = trimmedEmail.length() == 0
            ? LoginValidationResult.BAD_LOGIN_EMPTY
            : !Patterns.EMAIL_ADDRESS.matcher(trimmedEmail).matches()
                ? LoginValidationResult.BAD_LOGIN_NOT_VALID
                : LoginValidationResult.OK;

        // Length is counted after trimming, so "  abcd  " counts as 4 and is BAD_PASSWORD_SHORT; 6
        // characters is the minimum for OK.
        LoginValidationResult passwordResult = trimmedPassword.length() == 0
            ? LoginValidationResult.BAD_PASSWORD_EMPTY
            : trimmedPassword.length() < 6
                ? LoginValidationResult.BAD_PASSWORD_SHORT
                : LoginValidationResult.OK;

        LoginValidationResult[] results = new LoginValidationResult[] { emailResult, passwordResult };

        HashSet resultSet = new HashSet(kotlin.collections.MapsKt.mapCapacity(2));
        for (int i = 0; i < 2; i++) {
            resultSet.add(results[i]);
        }
        return resultSet;
    }

    public static void tintDrawable(Drawable drawable, int color) {
        PorterDuff.Mode mode = PorterDuff.Mode.SRC_IN;
        int[] states = new int[0];
        // mutate gives this drawable its own state, so the filter does not spread to other
        // drawables loaded from the same resource; SRC_IN keeps the drawable's alpha and replaces
        // its colors with the given color.
        drawable.mutate().setColorFilter(AppCompatDrawableManager.getPorterDuffColorFilter(color, mode));
    }

    /**
     * Returns null once the activity has been collected; the cast needs activityRef to hold the
     * WeakReference set by the activity constructor.
     */
    public LoginView getActivity() {
        return (LoginView) ((WeakReference) this.activityRef).get();
    }

    public static boolean containsId(int[] ids, int id) {
        for (int candidate : ids) {
            if (candidate == id) {
                return true;
            }
        }
        return false;
    }

    /**
     * Maps a drawable id to its tint list. It tries exact ids first, then membership in the id
     * arrays held in onErrorCallback, authHelper and appVersion, then two more exact ids; null
     * means no tint. It casts those fields to int[], so it only works on an instance built by the
     * no-arg constructor.
     */
    public final ColorStateList resolveColorStateList(Context context, int drawableResId) {
        if (drawableResId == 2131230770) {
            return buildColorStateList(context, ThemeUtils.getThemeAttrColor(context, 2130968869));
        }
        if (drawableResId == 2131230764) {
            return buildColorStateList(context, 0);
        }
        if (drawableResId == 2131230769) {
            return buildColorStateList(context, ThemeUtils.getThemeAttrColor(context, 2130968867));
        }
        if (drawableResId == 2131230782) {
            return AppCompatResources.getColorStateList(context, 2131099669);
        }
        if (drawableResId == 2131230823 || drawableResId == 2131230824) {
            return AppCompatResources.getColorStateList(context, 2131099671);
        }
        if (drawableResId == 2131230820) {
            return AppCompatResources.getColorStateList(context, 2131099670);
        }
        // The onErrorCallback array is tested before the authHelper and appVersion arrays, so an
        // id listed in more than one group takes the else branch's color list.
        if (!containsId((int[]) this.onErrorCallback, drawableResId)) {
            if (containsId((int[]) this.authHelper, drawableResId)) {
                return ThemeUtils.getThemeAttrColorStateList(context, 2130968873);
            }
            if (containsId((int[]) this.appVersion, drawableResId)) {
                return AppCompatResources.getColorStateList(context, 2131099667);
            }
            if (drawableResId == 2131230828) {
                return AppCompatResources.getColorStateList(context, 2131099672);
            }
            if (drawableResId == 2131230827) {
                ColorStateList themeList = ThemeUtils.getThemeAttrColorStateList(context, 2130968906);
                // When the themed list is stateful, its own disabled color is kept, with 0 as the
                // fallback; otherwise the disabled color comes from the theme attribute's disabled
                // variant.
                if (themeList != null && themeList.isStateful()) {
                    return new ColorStateList(
                        new int[][]{{-android.R.attr.state_enabled}, {android.R.attr.state_checked}, {}},
                        new int[]{
                            themeList.getColorForState(new int[]{-android.R.attr.state_enabled}, 0),
                            ThemeUtils.getThemeAttrColor(context, 2130968871),
                            themeList.getDefaultColor()
                        }
                    );
                } else {
                    return new ColorStateList(
                        new int[][]{{-android.R.attr.state_enabled}, {android.R.attr.state_checked}, {}},
                        new int[]{
                            ThemeUtils.getDisabledThemeAttrColor(context, 2130968906),
                            ThemeUtils.getThemeAttrColor(context, 2130968871),
                            ThemeUtils.getThemeAttrColor(context, 2130968906)
                        }
                    );
                }
            }
            return null;
        } else {
            return AppCompatResources.getColorStateList(context, 2131099668);
        }
    }

    // Holds groups of drawable ids that resolveColorStateList matches against.
    public LoginPresenter() {
        this.activityRef = new int[]{2131230838, 2131230836, 2131230762};
        this.authHelper = new int[]{2131230786, 2131230821, 2131230793, 2131230788, 2131230789, 2131230792, 2131230791};
        this.orgDataHelper = new int[]{2131230835, 2131230837, 2131230779, 2131230831, 2131230832, 2131230833, 2131230834};
        this.appContext = new int[]{2131230811, 2131230777, 2131230810};
        this.onErrorCallback = new int[]{2131230829, 2131230839};
        this.appVersion = new int[]{2131230765, 2131230771, 2131230766, 2131230772};
    }
}
