package feed.model;

// The enclosure of a feed item (media attached to it).
public final class FeedEnclosure {
   public String url;
   public String type;
   public long length;

   @Override
   public String toString() {
      return "FeedEnclosure{url=" + url + ", type=" + type + ", length=" + length + "}";
   }
}
