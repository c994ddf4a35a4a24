package feed.parse;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import feed.model.FeedEnclosure;

// XML helpers of the news feed parser.
public final class FeedXml {
   private FeedXml() {
   }

   /** Text of the first element named tag under parent, or null when there is none. */
   public static String childText(Element parent, String tag) {
      NodeList nodes = parent.getElementsByTagName(tag);
      if (nodes.getLength() == 0) {
         return null;
      }
      Node node = nodes.item(0);
      return node.getTextContent();
   }

   public static String textOrEmpty(String text) {
      return text == null ? "" : text;
   }

   /** The channel's ttl in minutes, or -1 when it is missing or not a number. */
   public static int parseTtl(Element channel) {
      String text = childText(channel, "ttl");
      if (text == null) {
         return -1;
      }
      try {
         return Integer.parseInt(text.trim());
      } catch (NumberFormatException e) {
         return -1;
      }
   }

   /** The item's enclosure; its fields stay empty when the item has none. */
   public static FeedEnclosure parseEnclosure(Element item) {
      FeedEnclosure enclosure = new FeedEnclosure();
      NodeList nodes = item.getElementsByTagName("enclosure");
      if (nodes.getLength() == 0) {
         return enclosure;
      }
      Element element = (Element) nodes.item(0);
      enclosure.url = element.getAttribute("url");
      enclosure.type = element.getAttribute("type");
      try {
         enclosure.length = Long.parseLong(element.getAttribute("length").trim());
      } catch (NumberFormatException e) {
         enclosure.length = 0;
      }
      return enclosure;
   }
}
