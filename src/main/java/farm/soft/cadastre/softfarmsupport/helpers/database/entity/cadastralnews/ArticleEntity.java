/*
 * Holds one news row and derives its display forms: the publication day as text and the content
 * parsed as HTML. UserDao_Impl fills and reads it through the getters and setters.
 */
package farm.soft.cadastre.softfarmsupport.helpers.database.entity.cadastralnews;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** A cadastral news article from the RSS feed, stored in the user database (table news); the link is its key. */
@Entity(tableName = "news")
public class ArticleEntity {
    @PrimaryKey
    @NonNull
    private String link = "";
    private String title;
    private String author;
    private String content;
    private String description;
    private String image;
    /**
     * Publication time in epoch milliseconds, since getDateStr hands it to Date. It is null when
     * unknown.
     */
    private Long pubDate;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        // A null link is stored as empty. Two articles without links therefore share one key, and
        // with REPLACE the later insert overwrites the earlier one.
        this.link = link != null ? link : "";
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Long getPubDate() {
        return pubDate;
    }

    public void setPubDate(Long pubDate) {
        this.pubDate = pubDate;
    }

    /** The publication day as dd.MM.yyyy, or "" when unknown. */
    public String getDateStr() {
        // Builds a new formatter on each call, using the device's default locale and time zone, so
        // the shown day depends on the device's zone.
        return pubDate == null ? "" : new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(new Date(pubDate));
    }

    /** The content read as HTML. */
    public Spanned getFormattedContent() {
        String text = content != null ? content : "";
        // From API 24 on, the flags overload is used in legacy mode; older devices use the
        // one-argument form. Null content yields an empty Spanned.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(text);
    }
}
