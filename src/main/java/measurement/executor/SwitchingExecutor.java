/*
 * Executor whose mode decides where a task runs: mode 0 runs it inline on the calling thread, and
 * any other mode queues it on the arch disk-IO executor.
 */
package measurement.executor;

import java.util.concurrent.Executor;

public final class SwitchingExecutor implements Executor {
   public final int mode;

   public SwitchingExecutor(int mode) {
      this.mode = mode;
   }

   @Override
   public final void execute(Runnable runnable) {
      switch (this.mode) {
         case 0: {
            runnable.run();
            return;
         }
         default: {
            androidx.arch.core.executor.ArchTaskExecutor.getInstance().executeOnDiskIO(runnable);
            return;
         }
      }
   }
}
