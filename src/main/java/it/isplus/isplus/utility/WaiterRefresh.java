/*
 * Reports whether more than timeToWait milliseconds have passed since the last restart. It counts
 * as expired until restart is first called.
 */
package it.isplus.isplus.utility;

import java.io.Serializable;

public class WaiterRefresh implements Serializable {
    private long idle;
    private long timeToWait;
    private Long lastInteraction;

    public WaiterRefresh(long timeToWait) {
        this.timeToWait = timeToWait;
    }

    public void restart() {
        this.lastInteraction = System.currentTimeMillis();
    }

    public boolean isWaitingExpired() {
        // A null value means restart has never been called.
        if (this.lastInteraction == null) {
            return true;
        } else {
            this.idle = System.currentTimeMillis() - this.lastInteraction;
            // The comparison is strict. For example, with timeToWait 5000 and idle exactly 5000,
            // the result is not yet expired.
            if (this.idle > this.timeToWait) {
                return true;
            } else {
                return false;
            }
        }
    }
}
