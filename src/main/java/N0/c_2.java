package N0;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.Deferred;

// R8 outline holder: Deferred.asListenableFuture of ads-adservices-java (internal CoroutineAdapter).
public final class c_2 {
   private c_2() {
   }

   /** Returns a future that completes with the deferred's value, its failure, or its cancellation. */
   public static <T> ListenableFuture<T> d(Deferred<? extends T> deferred) {
      return CallbackToFutureAdapter.getFuture(completer -> {
         deferred.invokeOnCompletion(error -> {
            if (error == null) {
               completer.set(deferred.getCompleted());
            } else if (error instanceof CancellationException) {
               completer.setCancelled();
            } else {
               completer.setException(error);
            }
            return kotlin.Unit.INSTANCE;
         });
         return "Deferred.asListenableFuture";
      });
   }
}
