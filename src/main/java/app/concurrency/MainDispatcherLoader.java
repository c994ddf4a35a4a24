/*
 * Builds a main-thread coroutine dispatcher once, when the class is first initialised. The static
 * block turns a one-element list of Android dispatcher factories into a once-only sequence and
 * copies it to a list. It keeps the factory with the highest load priority and fails if there is
 * none. It then wraps the app's main looper in a HandlerContext stored in mainDispatcher. The
 * chosen factory serves only that presence check, because the dispatcher is built straight from
 * the looper.
 */
package app.concurrency;

import android.os.Looper;

import app.collections.IterableSequence;
import kotlin.sequences.ConstrainedOnceSequence;
import kotlin.sequences.SequencesKt;
import kotlinx.coroutines.android.AndroidDispatcherFactory;
import kotlinx.coroutines.android.HandlerContext;
import kotlinx.coroutines.android.HandlerDispatcherKt;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

// Picks the dispatcher factory with the highest priority and builds the Main dispatcher from it
public abstract class MainDispatcherLoader {

    /**
     * Assigned exactly once in the static block below. The first read runs that block, so an
     * IllegalStateException thrown there reaches the reader wrapped in
     * ExceptionInInitializerError.
     */
    public static final HandlerContext mainDispatcher;

    static {
        Object maxElem = null;
        String propertyValue = null;
        try {
            // Under a security manager, reading a system property can throw SecurityException; it
            // is swallowed and the value stays null.
            propertyValue = System.getProperty("kotlinx.coroutines.fast.service.loader");
        } catch (SecurityException ignored) {
        }
        if (propertyValue != null) {
            Boolean.parseBoolean(propertyValue);
        }

        Iterator iterator;
        try {
            // Any failure while building the factory list is rethrown as
            // ServiceConfigurationError, with the original kept as the cause.
            iterator = Arrays.asList(new AndroidDispatcherFactory[]{new AndroidDispatcherFactory()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
        IterableSequence sequence = new IterableSequence(iterator);
        // ConstrainedOnceSequence throws if it is iterated a second time. toList consumes it once,
        // and the priority scan below then walks the copied list.
        Iterator factories = ((Iterable) SequencesKt.toList(new ConstrainedOnceSequence(sequence))).iterator();

        // Max-by-priority scan: the first factory is the candidate, and a later one replaces it
        // only when its priority is strictly greater, so ties keep the earlier one. E.g.
        // priorities 1, 3, 3 pick the second factory. With one factory the loop never runs.
        if (factories.hasNext()) {
            maxElem = factories.next();
            if (factories.hasNext()) {
                int maxValue = ((AndroidDispatcherFactory) maxElem).getLoadPriority();
                do {
                    Object next = factories.next();
                    int v = ((AndroidDispatcherFactory) next).getLoadPriority();
                    if (maxValue < v) {
                        maxElem = next;
                        maxValue = v;
                    }
                } while (factories.hasNext());
            }
        }

        AndroidDispatcherFactory factory = (AndroidDispatcherFactory) maxElem;
        // maxElem stays null only when the factory list was empty.
        if (factory == null) {
            throw new IllegalStateException("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'");
        }

        Looper appMainLooper = Looper.getMainLooper();
        if (appMainLooper == null) {
            throw new IllegalStateException("The main looper is not available");
        }
        // The second argument, true, selects the asynchronous-handler variant; the dispatcher is
        // given no name.
        mainDispatcher = new HandlerContext(HandlerDispatcherKt.asHandler(appMainLooper, true), null);
    }
}
