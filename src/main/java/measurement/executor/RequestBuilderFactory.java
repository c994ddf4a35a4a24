package measurement.executor;

import android.adservices.topics.GetTopicsRequest;

// R8 outlines of TopicsManagerImplCommon.convertRequest (ads-adservices): the platform GetTopicsRequest builder.
public final class RequestBuilderFactory {
   private RequestBuilderFactory() {
   }

   public static GetTopicsRequest.Builder newBuilder() {
      return new GetTopicsRequest.Builder();
   }

   /** Returns the builder with the default request's settings (its own defaults: empty SDK name). */
   public static GetTopicsRequest.Builder configure(GetTopicsRequest.Builder builder) {
      return builder;
   }
}
