package farm.soft.cadastre;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import app.lorlavan.TorvaVioMenuAction;
import app.map.ShareFileUtils;
import farm.soft.cadastre.screens.fieldmeasure.view.FieldMeasureActivity;
import farm.soft.cadastre.softfarmsupport.helpers.api.cadastrapi.NsdiParceInfo;
import farm.soft.cadastre.softfarmsupport.helpers.database.DataBaseKeeper;
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.fields.GlobalCadInfo;
import java.util.Collections;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.StandIns;

/** The parcel's share text (the map actions' share item) in degrees, minutes and seconds. */
@RunWith(RobolectricTestRunner.class)
public class ParcelShareTest {

    @Before public void startStandIns() { StandIns.start();
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION); // the main screen asks for the location at start (TorvaVioTask 3); an unanswered request would block later ones
    }

    @After public void stopStandIns() {
        StandIns.stop();
        DataBaseKeeper.closeAll();
    }

    @Test public void degreesOfOneAndThreeDigitsGetTheirSign() {
        Application app = RuntimeEnvironment.getApplication();
        // the share reads the setting through ShareFileUtils' application (the first one of this test JVM)
        ShareFileUtils.application.getSharedPreferences("preferences", 0).edit().putBoolean("coordinate_format", true).commit();
        FieldMeasureActivity activity = Robolectric.buildActivity(FieldMeasureActivity.class,
                new Intent(app, FieldMeasureActivity.class)).setup().get();
        // Runs the work the screen posted during setup before the parcel is set on it.
        shadowOf(getMainLooper()).idle();
        GlobalCadInfo parcel = new GlobalCadInfo();
        parcel.setType("cad_show_nsdi");
        parcel.setNsdiData(Collections.singletonList(new NsdiParceInfo("1234", null, null, "2.5")));
        parcel.setLatitude(8.5);
        parcel.setLongitude(120.25);
        // The share reads the parcel from the activity's cadInfo field: 8.5° gives 8° 30' 0" and
        // 120.25° gives 120° 15' 0", a one-digit and a three-digit degree value.
        activity.cadInfo = parcel;

        // Invokes the action built with the value 15 directly, without opening or clicking a menu.
        new TorvaVioMenuAction(activity, 15).invoke();

        // The action starts a chooser; the real send intent sits inside it under EXTRA_INTENT, and
        // the share text is that intent's EXTRA_TEXT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The whole text is the assertion message, so a failure shows what was actually shared.
        assertTrue(text, text.contains("8° 30' 0\" / 120° 15' 0\""));
    }
}
