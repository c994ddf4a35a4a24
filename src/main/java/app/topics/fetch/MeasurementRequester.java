/*
 * Runs a Topics request as a coroutine on the default dispatcher and returns it to Java callers as
 * a Guava ListenableFuture.
 */
package app.topics.fetch;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.BuildersKt;

import kotlinx.coroutines.scheduling.DefaultScheduler;

import com.google.common.util.concurrent.ListenableFuture;

public final class MeasurementRequester {
   public final app.topics.client.TopicsClient source;

   public MeasurementRequester(app.topics.client.TopicsClient source) {
      this.source = source;
   }

   public ListenableFuture<app.topics.client.TopicsResponse> requestMeasurement(app.topics.client.TopicsQuery request) {
      DefaultScheduler dispatcher = DefaultScheduler.INSTANCE;
      // Each call builds its own scope, so the job is tied to no caller's lifetime, and DEFAULT
      // start schedules TopicsRequestBlock right away.
      return kotlinx.coroutines.guava.ListenableFutureKt.asListenableFuture(BuildersKt.async(CoroutineScopeKt.CoroutineScope(dispatcher), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new TopicsRequestBlock(this, request, null)));
   }
}
