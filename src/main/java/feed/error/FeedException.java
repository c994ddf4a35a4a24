package feed.error;

// The news feed could not be read.
public final class FeedException extends Exception {
   public FeedException(String message) {
      super(message);
   }
}
