package app.concurrency;

import android.os.Looper;

import app.collections.IterableSequence;
import app.collections.SequenceFilter;
import app.collections.SequencesKt;
import app.concurrency.dispatch.DispatcherFactory;
import app.concurrency.dispatch.LooperDispatcherFactory;
import app.concurrency.dispatch.MainDispatcher;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

// Picks the dispatcher factory with the highest priority and builds the Main dispatcher from it
public abstract class MainDispatcherLoader {

    /**
     * Built once when the class is first loaded. Any exception below reaches that first access as
     * an ExceptionInInitializerError.
     */
    public static final MainDispatcher mainDispatcher;

    static {
        Object maxElem = null;
        String propertyValue = null;
        try {
            propertyValue = System.getProperty("kotlinx.coroutines.fast.service.loader");
        } catch (SecurityException ignored) {
        }
        if (propertyValue != null) {
            Boolean.parseBoolean(propertyValue);
        }

        Iterator iterator;
        try {
            // The candidate list is fixed to one factory instance. Any failure while building it
            // is rethrown as ServiceConfigurationError.
            iterator = Arrays.asList(new DispatcherFactory[]{new DispatcherFactory()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
        IterableSequence sequence = new IterableSequence(iterator);
        Iterator factories = ((Iterable) SequencesKt.toList(new SequenceFilter(sequence))).iterator();

        // Keeps the factory with the highest loadPriority. The comparison is strict, so on a tie
        // the earlier factory wins.
        if (factories.hasNext()) {
            maxElem = factories.next();
            if (factories.hasNext()) {
                int maxValue = ((DispatcherFactory) maxElem).loadPriority();
                do {
                    Object next = factories.next();
                    int v = ((DispatcherFactory) next).loadPriority();
                    if (maxValue < v) {
                        maxElem = next;
                        maxValue = v;
                    }
                } while (factories.hasNext());
            }
        }

        DispatcherFactory factory = (DispatcherFactory) maxElem;
        // Reached only when the filtered list is empty.
        if (factory == null) {
            throw new IllegalStateException("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'");
        }

        Looper appMainLooper = Looper.getMainLooper();
        if (appMainLooper == null) {
            throw new IllegalStateException("The main looper is not available");
        }
        // Always built on the application's main Looper. The chosen factory is only checked for
        // presence here.
        mainDispatcher = new MainDispatcher(LooperDispatcherFactory.createDispatcher(appMainLooper));
    }
}
