/*
 * Runs one of several unrelated actions on whatever thread executes it, choosing the action by the
 * integer id given at construction and casting the stored target to the type that action needs.
 * The ids cover hiding a loader, building the KML import list, draining a rate limiter, several
 * library callbacks, loading emoji font metadata and recreating an activity. Any id not matched,
 * such as 12, falls to activity recreation. A target whose type does not match its id fails with a
 * ClassCastException inside run.
 */
package app.cadastre.map

import android.app.Activity
import android.os.Build
import android.util.Log
import android.widget.Toast
import androidx.emoji2.text.q_2
import androidx.lifecycle.H_2
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.installations.FirebaseInstallations
import androidx.emoji2.text.MetadataRepo
import app.compat.ActivityRelauncher
import app.compat.RecreateCallbacks
import app.dispatch.PostedAction
import androidx.core.graphics.TypefaceCompat
import app.jalvorix.FieldItem
import app.jalvorix.ImportKmlClickListener
import androidx.core.graphics.TypefaceCompatUtil
import app.map.AppComponentHolder
import app.map.AppUtils
import app.ratelimit.RateLimiter
import androidx.core.os.TraceCompat
import app.ui2.MultiTypeAdapter
import farm.soft.cadastre.screens.fieldmeasure.view.FieldMeasureActivity
import farm.soft.cadastre.screens.kml.ImportKMLactivity
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.fields.TorvaVioData

class DispatchRunnable(val target: Any, val id: Int) : Runnable {

   /**
    * A bare function gets id 11, so run simply invokes it.
    */
   constructor(func: Function0<*>) : this(func, 11)

   override fun run() {
      when (id) {
         0 -> ((target as KadastrMapController).measureView as FieldMeasureActivity).hideLoader()
         1 -> {
            val activity = target as ImportKMLactivity
            var list: List<TorvaVioData> = ArrayList()
            try {
               // Any failure opening or parsing the intent's data, including a null data URI, ends
               // the import: a toast, a cancelled result, a finished activity and a dismissed
               // loader, with nothing else set up.
               val stream = activity.contentResolver.openInputStream(activity.intent.data!!)
               list = app.geo.GeoMultiHelper.parseKmlOrKmz(stream, activity.importOptions)
            } catch (e: Exception) {
               Toast.makeText(activity, 2131886483, Toast.LENGTH_SHORT).show()
               activity.setResult(Activity.RESULT_CANCELED)
               activity.finish()
               AppUtils.dismissLoadingDialog(activity)
               return
            }
            val items = ArrayList<FieldItem>()
            // An empty result finishes the activity but does not return, so the list and buttons
            // below are still wired.
            if (list.isEmpty()) {
               Toast.makeText(activity, 2131886498, Toast.LENGTH_SHORT).show()
               activity.setResult(Activity.RESULT_CANCELED)
               activity.finish()
            }
            Log.d("LGG", "LOADING 3")
            val listOfKml = activity.binding.listOfKml
            activity.recyclerView = listOfKml
            listOfKml.layoutManager = LinearLayoutManager(activity)
            // No item animator is used, so adapter updates show without animation.
            activity.recyclerView.itemAnimator = null
            Log.d("LGG", "LOADING 4")
            try {
               for (data in list) {
                  val item = FieldItem()
                  // A null date or area throws here and lands in the catch below, so the adapter
                  // is never attached and the list stays empty.
                  item.date = data.date!!
                  item.area = data.area!!
                  item.points = data.points as List<LatLng>
                  item.bitmap = activity.summarize(data.points as List<LatLng>)
                  item.selected = true
                  Log.d("LGG", "LOADING: " + item.date)
                  // Titles must be unique: append the first free numeric suffix
                  if (items.any { it.date == item.date }) {
                     var index = 1
                     while (items.any { it.date == item.date + index }) {
                        index++
                     }
                     item.date = item.date + index
                  }
                  items.add(item)
               }
               val adapter = MultiTypeAdapter(1)
               adapter.items = items
               activity.kmlAdapter = adapter
               activity.recyclerView.adapter = adapter
            } catch (e: Exception) {
               Toast.makeText(activity, 2131886483, Toast.LENGTH_SHORT).show()
            }
            // The buttons are wired and the loader dismissed even when building the items failed.
            activity.binding.importButton.setOnClickListener(ImportKmlClickListener(activity, 1))
            activity.binding.closeButton.setOnClickListener(ImportKmlClickListener(activity, 2))
            AppUtils.dismissLoadingDialog(activity)
         }
         2 -> {
            val rateLimiter = target as RateLimiter

            // Runs until the limiter reports there is nothing left to wait for
            while (true) {
               // A result of -1 stops the loop, zero loops again at once, and a positive value is
               // a wait in nanoseconds.
               val waitBeforeRetry: Long = rateLimiter.nextDelayNanos(System.nanoTime())
               if (waitBeforeRetry == -1L) {
                  return
               }

               if (waitBeforeRetry > 0L) {
                  // Object.wait takes milliseconds plus extra nanoseconds, so 2,500,000 ns becomes
                  // 2 ms and 500,000 ns.
                  val millis = waitBeforeRetry / 1000000L
                  val remainderNanos = waitBeforeRetry - 1000000L * millis
                  // wait requires holding the limiter's monitor, so a notify on the limiter can
                  // end the wait early.
                  synchronized(rateLimiter) {
                     try {
                        (rateLimiter as java.lang.Object).wait(millis, remainderNanos.toInt())
                     } catch (e: InterruptedException) {
                     }
                  }
               }
            }
         }
         3 -> (target as androidx.activity.g_2).invalidateMenu()
         4 -> androidx.activity.h_2.a(target as androidx.activity.h_2)
         5 -> (target as androidx.activity.m_2).b()
         6 -> fetchAndBuildFonts()
         7 -> {
            val lifecycleRegistry = target as H_2
            val errors = lifecycleRegistry.d
            val registry = lifecycleRegistry.j
            // ON_PAUSE is dispatched only when d is 0, and it sets f, which the ON_STOP check
            // below also requires.
            if (errors == 0) {
               lifecycleRegistry.f = true
               registry.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_PAUSE)
            }

            // ON_STOP follows only when c is 0 and f has been set, either just now or earlier.
            if (lifecycleRegistry.c == 0 && lifecycleRegistry.f) {
               registry.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_STOP)
               lifecycleRegistry.g = true
            }
         }
         8 -> WorkInitializer.b(target as WorkInitializer)
         9 -> FirebaseInstallations.a(target as FirebaseInstallations)
         10 -> (target as Function0<*>).invoke()
         11 -> (target as Function0<*>).invoke()
         else -> {
            val activity = target as Activity
            if (!activity.isFinishing) {
               val apiLevel = Build.VERSION.SDK_INT
               // From API 28 a plain recreate is used.
               if (apiLevel >= 28) {
                  activity.recreate()
               } else {
                  // Before API 28 the activity is relaunched through reflection where possible
                  val activityThread = apiLevel == 26 || apiLevel == 27
                  val performStopActivity = ActivityRelauncher.requestRelaunchMethod
                  if ((!activityThread || performStopActivity != null) &&
                     (ActivityRelauncher.performStopLegacyMethod != null || ActivityRelauncher.performStopMethod != null)
                  ) {
                     try {
                        // If the token or main thread object is null, control falls through to the
                        // plain recreate at the end.
                        val token = ActivityRelauncher.tokenField.get(activity)
                        if (token != null) {
                           val activityThread1 = ActivityRelauncher.mainThreadField.get(activity)
                           if (activityThread1 != null) {
                              val application = activity.application
                              val callbacks = RecreateCallbacks(activity)
                              // The callbacks are registered before the relaunch so that they see
                              // the new activity instance.
                              application.registerActivityLifecycleCallbacks(callbacks)
                              val handler = ActivityRelauncher.mainHandler
                              handler.post(PostedAction(callbacks, 16, token, false))
                              try {
                                 if (activityThread) {
                                    performStopActivity!!.invoke(
                                       activityThread1, token, null, null, 0, false, null, null, false, false
                                    )
                                 } else {
                                    activity.recreate()
                                 }
                              } finally {
                                 // The second posted action runs whether or not the relaunch
                                 // threw.
                                 handler.post(PostedAction(application, 17, callbacks, false))
                              }
                              // Returning skips the plain recreate below, so the activity is not
                              // restarted twice.
                              return
                           }
                        }
                     } catch (e: Throwable) {
                        // fall back to a plain recreate below
                     }
                  }

                  activity.recreate()
               }
            }
         }
      }
   }

   /**
    * Loads emoji font metadata for the loader in target and reports success or failure through its
    * callback l.
    */
   private fun fetchAndBuildFonts() {
      val mLoader = target as q_2
      synchronized(mLoader.g) {
         // With no callback registered there is nobody to notify, so nothing is fetched.
         if (mLoader.l == null) {
            return
         }
      }

      try {
         val result = mLoader.d()
         val resultCode: Int = result.resultCode
         if (resultCode == 2) {
            synchronized(mLoader.g) {
            }
         }

         // Any result code other than 0 becomes an exception, which the outer catch reports as a
         // failure.
         if (resultCode != 0) {
            throw RuntimeException("fetchFonts result is not OK. (" + resultCode + ")")
         }

         // Both a typeface and a memory-mapped font buffer are needed to build the metadata;
         // either one missing fails the load.
         val metadata = try {
            TraceCompat.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
            val typeface = TypefaceCompat.createFromFontInfo(mLoader.c, null, arrayOf(result), 0)
            val buffer = TypefaceCompatUtil.mmap(mLoader.c, null, result.uri)
            if (buffer == null || typeface == null) {
               throw RuntimeException("Unable to open file.")
            }
            try {
               TraceCompat.beginSection("EmojiCompat.MetadataRepo.create")
               MetadataRepo.create(typeface, buffer)
            } finally {
               // Each trace section is closed in a finally, so the nesting stays balanced even
               // when creation throws.
               TraceCompat.endSection()
            }
         } finally {
            TraceCompat.endSection()
         }

         // The callback is read and called under the lock g, so a callback cleared meanwhile is
         // skipped.
         synchronized(mLoader.g) {
            mLoader.l?.onLoaded(metadata)
         }

         // b() runs after both success and failure, so it is reached on every path past the early
         // return.
         mLoader.b()
      } catch (e: Throwable) {
         synchronized(mLoader.g) {
            mLoader.l?.onFailed(e)
         }

         mLoader.b()
      }
   }
}
