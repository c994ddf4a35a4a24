/*
 * Tests two steps of the GPS data path: a GeoMultiHelper parsing NMEA sentences into the
 * GPSPosition it exposes, and SoftFarmLocationService turning broadcast positions into a Location
 * whose time field carries a status. JUnit makes a new instance of the class for each test, so
 * every test gets its own parser and position.
 */
package farm.soft.cadastre;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Location;
import app.geo.GeoMultiHelper;
import farm.soft.cadastre.softfarmsupport.helpers.externalsignal.GPSPosition;
import farm.soft.cadastre.softfarmsupport.helpers.location.service.SoftFarmLocationService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** The rules under the external receiver: the NMEA GGA parser the reader feeds, and the location service's fix status. */
@RunWith(RobolectricTestRunner.class)
public class GpsRulesTest {
    /**
     * The parser writes each parsed sentence into the GPSPosition held in extra, so results are
     * read from position after each call.
     */
    private final GeoMultiHelper parser = new GeoMultiHelper(23);
    private final GPSPosition position = (GPSPosition) parser.extra;

    @Test public void ggaSentencesOfBothTalkersGiveTheFixAndANoFixKeepsThePosition() {
        // 5027.0000 is 50° 27′, so 50 + 27/60 = 50.45; 03031.2000 gives 30 + 31.2/60 = 30.52;
        // 101501.00 becomes 10:15:01.
        parser.parseNmeaSentence("$GPGGA,101501.00,5027.0000,N,03031.2000,E,1,09,0.9,152.0,M,27.1,M,,*69");
        assertEquals(50.45, position.latitude, 1e-6);
        assertEquals(30.52, position.longitude, 1e-6);
        assertEquals(152.0f, position.altitude, 0);
        assertEquals("10:15:01", position.time);
        assertTrue(position.getFixed());
        assertTrue(position.valid);

        parser.parseNmeaSentence("$GNGGA,235959.00,3352.1200,S,15112.6000,W,2,12,0.7,-3.5,M,,M,,*00"); // checksum not checked
        // S and W make both coordinates negative: 33 + 52.12/60 ≈ 33.8687 south.
        assertEquals(-(33 + 52.12 / 60), position.latitude, 1e-6);
        assertEquals(-(151 + 12.6 / 60), position.longitude, 1e-6);
        assertEquals(-3.5f, position.altitude, 0);
        assertEquals("23:59:59", position.time);

        parser.parseNmeaSentence("$GPGGA,000001.00,,,,,0,00,99.9,,M,,M,,*4F"); // no fix: empty fields keep the last values
        // Fix quality 0 clears both flags while the time still updates.
        assertFalse(position.getFixed());
        assertFalse(position.valid);
        assertEquals(-(33 + 52.12 / 60), position.latitude, 1e-6);
        assertEquals("00:00:01", position.time);
    }

    @Test public void otherAndShortLinesChangeNoPosition() {
        parser.parseNmeaSentence("$GPGGA,101501.00,5027.0000,N,03031.2000,E,1,09,0.9,152.0,M,27.1,M,,*69");
        parser.parseNmeaSentence("$GPRMC,101502.00,A,5100.0000,N,03100.0000,E,2.7,0.0,161226,,,A*5C");
        parser.parseNmeaSentence("GPGGA,101503.00,5200.0000,N,03200.0000,E,1,09,0.9,152.0,M,27.1,M,,");
        assertEquals("other sentences and lines without $ are skipped", 50.45, position.latitude, 1e-6);
        assertTrue(position.valid);
        // a cut line throws, which the reader logs and skips; the fields before the cut are already read
        assertThrows(IndexOutOfBoundsException.class, () -> parser.parseNmeaSentence("$GPGGA,101504.00,5100.0000,N,031"));
        // 5100.0000 was read as 51.0 before the throw at the cut longitude, which keeps 30.52 from
        // the first sentence.
        assertEquals(51.0, position.latitude, 1e-6);
        assertEquals(30.52, position.longitude, 1e-6);
    }

    /**
     * Builds the broadcast the service listens for: the position plus a flag, where 1 reports a
     * lost receiver.
     */
    private static Intent broadcast(GPSPosition p, int disconnected) {
        return new Intent("farm.soft.cadastre.externalgpsdata.servicebackbroadcast")
                .putExtra("GPS_INFO_POSITION", p).putExtra("GPS_DISCONNECTED", disconnected);
    }

    @Test public void theLocationServiceKeepsExternalFixesWithTheirStatusInTheTime() {
        // The service is only created; the test relies on its broadcast handling being ready after
        // that.
        ServiceController<SoftFarmLocationService> controller = Robolectric.buildService(SoftFarmLocationService.class).create();
        SoftFarmLocationService service = controller.get();
        GPSPosition p = new GPSPosition();
        p.latitude = 50.45;
        p.longitude = 30.52;
        p.fixQuality = 1;
        RuntimeEnvironment.getApplication().sendBroadcast(broadcast(p, 0));
        shadowOf(getMainLooper()).idle();
        assertNull("ignored while the source is the built-in GPS", service.externalLocation);

        // Setting the provider field switches the service to taking external positions.
        service.provider = "BLUETOOTH_GPS";
        RuntimeEnvironment.getApplication().sendBroadcast(broadcast(p, 0));
        shadowOf(getMainLooper()).idle();
        Location fix = service.externalLocation;
        assertEquals("external_gps", fix.getProvider());
        // The Location's time field carries the connection status, here 1 for fix quality 1.
        assertEquals("1: a fix", 1, fix.getTime());
        assertEquals(50.45, fix.getLatitude(), 0);
        assertEquals(30.52, fix.getLongitude(), 0);
        assertEquals(1.0f, fix.getAccuracy(), 0);

        p.fixQuality = 0;
        RuntimeEnvironment.getApplication().sendBroadcast(broadcast(p, 0));
        shadowOf(getMainLooper()).idle();
        assertEquals("0: connected, no fix", 0, service.externalLocation.getTime());

        // The disconnect flag, with an empty position, gives status 2 and latitude 0.
        RuntimeEnvironment.getApplication().sendBroadcast(broadcast(new GPSPosition(), 1));
        shadowOf(getMainLooper()).idle();
        assertEquals("2: disconnected", 2, service.externalLocation.getTime());
        assertEquals(0, service.externalLocation.getLatitude(), 0);
        controller.destroy();
    }
}
