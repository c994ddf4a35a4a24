package picker;

import kotlinx.coroutines.CompletableDeferred;

/** A host that may wait on a pending request; a denied permission completes that request with null. */
public interface PickerHost {
    /** The pending request, if any (none by default). */
    default CompletableDeferred<Object> getRequest() {
        return null;
    }
}
