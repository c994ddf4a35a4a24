package pool;

import java.util.concurrent.TimeUnit;

// Pool role (OkHttp connection-pool internal) keyed by the time unit of its keep-alive.
public final class TimedPool {
   public final TimeUnit timeUnit;

   public TimedPool(TimeUnit timeUnit) {
      this.timeUnit = timeUnit;
   }
}
