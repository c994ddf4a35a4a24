package farm.soft.cadastre;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import farm.soft.cadastre.screens.cadastralnews.NewsActivity;
import farm.soft.cadastre.softfarmsupport.helpers.database.DataBaseKeeper;
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.cadastralnews.ArticleEntity;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubs.StandIns;

/** The news screen: the RSS feed (stand-in server) read, cleaned and stored, listed newest first; offline the stored ones. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {
    @Before public void start() { StandIns.start(); }

    @After public void stop() throws InterruptedException {
        screens.close();
        StandIns.stop();
        DataBaseKeeper.closeAll();
    }

    private final Screens screens = new Screens();

    private <T extends android.app.Activity> T build(Class<T> type, Intent intent) { return screens.build(type, intent); }

    /**
     * Polls up to 200 times; each round sleeps 25 ms of real time for background threads, then
     * moves the paused main looper on by 100 ms, so roughly 5 s of real time and 20 s of looper
     * time can pass before the last check fails with the given message.
     */
    private static void await(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100)); // the banner's and the rows' transitions run
        }
        assertTrue(what, done.getAsBoolean());
    }

    private static List<ArticleEntity> stored() { return DataBaseKeeper.getUserDatabase().userDao().getNews(); }

    /**
     * A row's title is its view group's first child, and rows are counted by laid-out child
     * position, so row 0 is the first row on screen.
     */
    private static String title(RecyclerView list, int row) {
        return ((TextView) ((ViewGroup) list.getChildAt(row)).getChildAt(0)).getText().toString();
    }

    @Test public void feedIsStoredAndListedNewestFirstThenShownOffline() throws Exception {
        NewsActivity news = build(NewsActivity.class, new Intent(org.robolectric.RuntimeEnvironment.getApplication(), NewsActivity.class));
        await("the feed's three items are stored", () -> stored().size() == 3);
        await("the newest one's text is shown", () -> ShadowDialog.getLatestDialog() != null);
        RecyclerView list = news.findViewById(R.id.rv_news_screen);
        await("and listed", () -> list.getAdapter().getItemCount() == 3 && list.getChildCount() >= 2);
        assertEquals("Cadastral map updated for Kyiv region", title(list, 0));
        assertEquals("New extract service hours", title(list, 1));
        // Only two rows are laid out, so the third title is checked in the store, whose order must
        // match the list's.
        assertEquals("Parcel numbers checked online", stored().get(2).getTitle());

        ArticleEntity first = stored().get(0);
        assertEquals("the image tag and &nbsp; are cleaned out",
                "<p>The public cadastral map now shows the parcels registered in December.</p>", first.getContent());
        assertEquals(Long.valueOf(1797318000000L), first.getPubDate()); // Tue, 15 Dec 2026 09:00:00 +0200

        // a click on a row shows its text, another hides it
        View row = list.getChildAt(1);
        // The row's third child holds the article text and starts hidden.
        View text = ((ViewGroup) row).getChildAt(2);
        assertEquals(View.GONE, text.getVisibility());
        row.performClick();
        // One second of looper time lets the row's transition finish before its visibility is
        // checked.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, text.getVisibility());
        assertTrue(((TextView) text).getText().toString().contains("issued on Saturdays"));
        row.performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, text.getVisibility());

        // offline: the internet check and the feed's host answer nothing; the stored news stay listed
        String hosts = System.getProperty(StandIns.HOSTS_PROPERTY);
        // Nothing listens on port 1 of the local host, so both hosts fail to connect.
        System.setProperty(StandIns.HOSTS_PROPERTY, "www.google.com=http://127.0.0.1:1/,land.gov.ua=http://127.0.0.1:1/");
        try {
            NewsActivity offline = build(NewsActivity.class, new Intent(org.robolectric.RuntimeEnvironment.getApplication(), NewsActivity.class));
            await("the no-connection message", () -> "No internet connection".equals(ShadowToast.getTextOfLatestToast()));
            RecyclerView stillListed = offline.findViewById(R.id.rv_news_screen);
            shadowOf(getMainLooper()).idle();
            assertEquals(3, stillListed.getAdapter().getItemCount());
            assertEquals("Cadastral map updated for Kyiv region", title(stillListed, 0));
        } finally {
            System.setProperty(StandIns.HOSTS_PROPERTY, hosts);
        }
        // Going offline deleted nothing, and the store still holds the three articles.
        assertEquals(3, stored().size());
    }
}
