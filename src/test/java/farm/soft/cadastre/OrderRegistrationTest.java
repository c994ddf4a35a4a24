package farm.soft.cadastre;

import static farm.soft.cadastre.AccountTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import farm.soft.cadastre.screens.orderservice.OrderActivity;
import farm.soft.cadastre.screens.registration.RegistrationActivity;
import farm.soft.cadastre.softfarmsupport.helpers.database.DataBaseKeeper;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubs.StandIns;

/** Registration with its confirmation code, and the land-management order form, through their screens' views. */
@RunWith(RobolectricTestRunner.class)
public class OrderRegistrationTest {
    /**
     * The application context, used to build intents and to read the expected strings.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before public void start() {
        StandIns.start();
        AccountTest.configure();
    }

    @After public void stop() {
        AccountTest.unconfigure();
        StandIns.stop();
        DataBaseKeeper.closeAll();
    }

    @Test public void registrationWithWrongThenRightCode() throws Exception {
        RegistrationActivity screen = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        // An empty form brings up one alert that lists every invalid field's message on its own
        // line, in the order name, email, password, phone.
        screen.findViewById(R.id.registration_send).performClick();
        settle(OrderRegistrationTest::alertShown);
        assertEquals("the form's errors", String.join("\n", app.getString(R.string.registration_error_name),
                app.getString(R.string.login_error_email_invalid), app.getString(R.string.login_error_password_short),
                app.getString(R.string.registration_error_phone)), message());
        // The alert is dismissed, so alertShown stays false until a new alert appears.
        ShadowDialog.getLatestDialog().dismiss();

        type(screen, R.id.name_input, "Olena Koval");
        type(screen, R.id.et_secondary, "olena@example.com");
        type(screen, R.id.et_tertiary, "olena123");
        type(screen, R.id.primary_input, "501234567");
        screen.binding.checkBox.setChecked(true);
        // With a valid phone number and the box ticked, the form sets showPermissionDialog.
        assertTrue("a valid Ukrainian number", screen.form.showPermissionDialog);

        FieldsApp.apiKey = "another-client-secret"; // the code is made from the configured secret: a wrong one
        screen.findViewById(R.id.registration_send).performClick();
        settle(OrderRegistrationTest::alertShown);
        // The refusal shows the registration_errors string, then a space and a newline, then the
        // server's reason.
        assertEquals("refused after the retries", app.getString(R.string.registration_errors) + " \nwrong or expired confirmation code", message());
        // The refused registration made no account, so logging in returns null.
        assertNull(StandIns.server().login("olena@example.com", "olena123"));
        ShadowDialog.getLatestDialog().dismiss();

        // With the server's own secret the code matches, so the screen finishes and the account
        // can log in.
        FieldsApp.apiKey = StandIns.server().clientSecret();
        screen.findViewById(R.id.registration_send).performClick();
        settle(screen::isFinishing);
        assertTrue(screen.isFinishing());
        assertEquals(app.getString(R.string.registration_done), ShadowToast.getTextOfLatestToast());
        assertNotNull("the account exists", StandIns.server().login("olena@example.com", "olena123"));
    }

    @Test public void orderIsCheckedThenSentAfterAFailedTry() throws Exception {
        OrderActivity screen = open();
        screen.findViewById(R.id.order_send).performClick();
        // Sending with no phone number puts an error on the phone field and toasts that a partner
        // must be chosen.
        assertEquals(app.getString(R.string.registration_error_phone),
                String.valueOf(((EditText) screen.findViewById(R.id.order_phone)).getError()));
        assertEquals(app.getString(R.string.order_choose_partner), ShadowToast.getTextOfLatestToast());

        type(screen, R.id.order_phone, "+380501234567");
        RecyclerView partners = screen.findViewById(R.id.order_partners);
        assertEquals(2, partners.getAdapter().getItemCount());
        // Position 0 picks the first of the two partners, whose name then fills the order_partner
        // text.
        partners.getLayoutManager().findViewByPosition(0).performClick();
        assertEquals(app.getString(R.string.order_partner, "Geodesy Bureau"),
                ((TextView) screen.findViewById(R.id.order_partner)).getText().toString());
        // A temp file of five bytes is attached; deleteOnExit removes it when the JVM ends.
        File plan = File.createTempFile("plan", ".pdf");
        plan.deleteOnExit();
        Files.write(plan.toPath(), new byte[] {1, 2, 3, 4, 5});
        screen.findViewById(R.id.order_attach).performClick(); // the document picker (ActionRunner 11)
        Intent picker = shadowOf(screen).getNextStartedActivity();
        // The picker is answered with the temp file's Uri, which adds one entry to the file list.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(plan)));
        assertEquals(1, screen.fileAdapter.getItemCount());

        // The server refuses just the next order, so the screen has to retry once before the order
        // is stored.
        StandIns.server().accounts.failNextOrders(1);
        screen.findViewById(R.id.order_send).performClick();
        settle(screen::isFinishing);
        assertEquals(app.getString(R.string.order_sent), ShadowToast.getTextOfLatestToast());
        List<JsonObject> orders = StandIns.server().accounts.orders();
        // The retry leaves exactly one stored order; it carries the extras from open(), the chosen
        // partner and the attached file's size of 5.
        assertEquals(1, orders.size());
        JsonObject order = orders.get(0);
        assertEquals("3222787000:01:001:0123", order.get("cadnumber").getAsString());
        assertEquals("Green Acres", order.get("name").getAsString());
        assertEquals("Geodesy Bureau", order.get("partner").getAsString());
        assertEquals(5, order.getAsJsonArray("files").get(0).getAsJsonObject().get("size").getAsInt());
    }

    @Test public void orderFailsAfterSixRetries() throws Exception {
        OrderActivity screen = open();
        type(screen, R.id.order_phone, "+380501234567");
        ((RecyclerView) screen.findViewById(R.id.order_partners)).getLayoutManager().findViewByPosition(0).performClick();
        // Queuing RETRIES + 2 refusals outlasts every attempt: with RETRIES of n the screen makes
        // n + 1 attempts, so one refusal is left unused.
        StandIns.server().accounts.failNextOrders(OrderActivity.RETRIES + 2);
        screen.findViewById(R.id.order_send).performClick();
        settle(OrderRegistrationTest::alertShown);
        assertEquals(app.getString(R.string.order_failed), message());
        // After the failure alert the screen stays open.
        assertFalse(screen.isFinishing());
        assertTrue(StandIns.server().accounts.orders().isEmpty());
        assertEquals("one try and RETRIES more", OrderActivity.RETRIES + 1, StandIns.server().accounts.refusedOrders());
    }

    private OrderActivity open() throws InterruptedException {
        Intent intent = new Intent(app, OrderActivity.class).putExtra("cadnumber", "3222787000:01:001:0123")
                .putExtra("username", "Green Acres").putExtra("email", "farmer@example.com");
        OrderActivity screen = Robolectric.buildActivity(OrderActivity.class, intent).setup().get();
        // The screen is returned only once the partner list has loaded, so callers can tap its
        // first row.
        settle(() -> screen.partnerAdapter.getItemCount() > 0);
        return screen;
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * True only while the latest dialog is an AndroidX AlertDialog that is still showing, so an
     * earlier alert that was dismissed never ends a later wait.
     */
    private static boolean alertShown() {
        return ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing();
    }

    private static String message() {
        // Reads the alert's text from the framework's message view id.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }
}
