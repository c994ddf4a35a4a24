/*
 * Supplies Kotlin's platform Random with ThreadLocalRandom. getImpl fetches the generator anew on
 * each call, so each thread uses its own.
 */
package app.cadastre.random;

import kotlin.random.AbstractPlatformRandom;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class ThreadLocalRandomSource extends AbstractPlatformRandom {
   
   @Override
   public final Random getImpl() {
      ThreadLocalRandom current = ThreadLocalRandom.current();
      return (Random) current;
   }
}
