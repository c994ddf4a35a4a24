/*
 * Plain holder of one feed item's text fields and enclosure; toString prints only title, link and
 * publication date.
 */
package feed.model;

// One item of the news feed.
public final class FeedItem {
   public String title;
   public String link;
   public String description;
   public String content;
   public String pubDate;
   public FeedEnclosure enclosure;

   @Override
   public String toString() {
      return "FeedItem{title=" + title + ", link=" + link + ", pubDate=" + pubDate + "}";
   }
}
