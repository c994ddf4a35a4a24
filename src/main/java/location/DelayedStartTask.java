/*
 * Replays one startLocationUpdates call with its captured arguments when run; it checks nothing
 * itself, so startLocationUpdates decides again what to do if the client is still connecting.
 */
package location;

/** Retries LocationHelper.startLocationUpdates while the location client is still connecting. */
public final class DelayedStartTask implements Runnable {
    public final LocationHelper helper;
    public final Boolean isOneShot;
    public final Long period;

    public DelayedStartTask(LocationHelper helper, Boolean isOneShot, Long period) {
        this.helper = helper;
        this.isOneShot = isOneShot;
        this.period = period;
    }

    @Override
    public void run() {
        helper.startLocationUpdates(isOneShot, period);
    }
}
