package measurement.executor;

// Stands for the Api33Ext5Impl request converters that R8 cut off (their request types are never built): they always throw.
public final class DelayedStartTask {
   private DelayedStartTask() {
   }

   public static void notImplemented() {
      throw new kotlin.NotImplementedError("deleteRegistrations is not available");
   }

   public static void notImplementedWebSource() {
      throw new kotlin.NotImplementedError("registerWebSource is not available");
   }

   public static void notImplementedWebTrigger() {
      throw new kotlin.NotImplementedError("registerWebTrigger is not available");
   }
}
