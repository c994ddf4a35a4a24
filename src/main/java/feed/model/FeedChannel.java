/*
 * Holds one news feed channel's header fields and its item list, with a short toString for
 * logging.
 */
package feed.model;

import java.util.ArrayList;

// The news feed channel with its items.
public class FeedChannel {
   public String title;
   public String link;
   public String description;
   public String pubDate;
   public String language;
   public String category;
   public String image;
   public String lastBuildDate;
   public int ttl;
   public ArrayList<FeedItem> items;

   @Override
   public String toString() {
      // A null items list prints as 0 items instead of throwing.
      return "FeedChannel{title=" + title + ", link=" + link + ", items=" + (items == null ? 0 : items.size()) + "}";
   }
}
