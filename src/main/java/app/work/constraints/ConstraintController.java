/*
 * Base for a controller that keeps the ids of the work specs requiring one constraint and reports
 * to a listener whether that constraint is met for them. updateWorkSpecs rebuilds the id list from
 * the given specs. It then either calls b on the shared ConstraintTrackers when the list is empty,
 * or joins its set d under lock c, and finally pushes currentState through onConstraintUpdate.
 * Subclasses decide through hasConstraint which specs count and through isConstrained which states
 * block them. The listener is the callback field, and while it is null no report is made.
 */
package app.work.constraints;

import androidx.work.impl.model.WorkSpec;
import app.receiver.ConstraintTrackers;

import tracking.ConstraintCallback;
import tracking.ConstraintTracker;

import androidx.work.Logger;

import java.util.ArrayList;
import java.util.Collection;

public abstract class ConstraintController {
    public final ArrayList workSpecIds;
    public final ConstraintTrackers tracker;
    public ConstraintTracker callback;
    public Object currentState;

    public ConstraintController(ConstraintTrackers constraintTrackers) {
        this.tracker = constraintTrackers;
        this.workSpecIds = new ArrayList();
    }

    public final void updateWorkSpecs(Collection collection) {
        ArrayList workIds = this.workSpecIds;
        ConstraintTrackers constraintTrackers = this.tracker;
        // Cleared first so that specs no longer carrying the constraint drop out; duplicate specs
        // in the input give duplicate ids.
        workIds.clear();
        for (WorkSpec workSpecEntry : (Collection<WorkSpec>) collection) {
            if (hasConstraint(workSpecEntry)) {
                workIds.add(workSpecEntry.id);
            }
        }
        if (workIds.isEmpty()) {
            constraintTrackers.b(this);
        } else {
            synchronized (constraintTrackers.c) {
                // add returns false when this controller is already in d, so only a first
                // registration copies the state and notifies here.
                if (constraintTrackers.d.add(this)) {
                    // The first controller to join makes the tracker compute its initial state
                    // with a(), log it and call d().
                    if (constraintTrackers.d.size() == 1) {
                        constraintTrackers.e = constraintTrackers.a();
                        String str = ConstraintTrackers.f;
                        Logger.get().debug(str, String.format("%s: initial state = %s", constraintTrackers.getClass().getSimpleName(), constraintTrackers.e));
                        constraintTrackers.d();
                    }
                    this.currentState = constraintTrackers.e;
                    // On a first registration the listener is notified here and again at the end
                    // of the method with the same state.
                    onConstraintUpdate(this.callback, constraintTrackers.e);
                }
            }
        }
        // Runs on every call; with an empty id list it does nothing.
        onConstraintUpdate(this.callback, this.currentState);
    }

    public final void onConstraintUpdate(ConstraintTracker constraintTracker, Object obj) {
        ArrayList workIds = this.workSpecIds;
        if (!workIds.isEmpty() && constraintTracker != null) {
            // A null state counts as unmet. For example, a metered-network controller given a
            // connected but unmetered state gets true from isConstrained, so the whole id list
            // goes to b.
            if (obj == null || isConstrained(obj)) {
                constraintTracker.b(workIds);
                return;
            }
            Object lock = constraintTracker.c;
            synchronized (lock) {
                // Otherwise each id is kept only if a(id) is true, all under the listener's lock
                // c. The kept ids go to f on the ConstraintCallback in field a, and this is
                // skipped when that field is null.
                ArrayList arrayList = new ArrayList();
                for (String str : (ArrayList<String>) workIds) {
                    if (constraintTracker.a(str)) {
                        String str2 = ConstraintTracker.d;
                        Logger.get().debug(str2, "Constraints met for " + str);
                        arrayList.add(str);
                    }
                }
                ConstraintCallback constraintCallback = constraintTracker.a;
                if (constraintCallback != null) {
                    constraintCallback.f(arrayList);
                }
            }
        }
    }

    /** Whether the work spec carries the constraint this controller watches. */
    public abstract boolean hasConstraint(WorkSpec workSpecEntry);

    /** Returns true while the given state keeps the constraint from being met. */
    public abstract boolean isConstrained(Object obj);
}
