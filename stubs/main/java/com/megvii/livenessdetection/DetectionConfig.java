// Stand-in for the Megvii liveness SDK's detector settings (com.megvii.livenessdetection, not served by any registry).
package com.megvii.livenessdetection;

public class DetectionConfig {

    /** Time allowed for each action, in milliseconds. */
    final long timeout;

    private DetectionConfig(long timeout) {
        this.timeout = timeout;
    }

    public static class Builder {
        private long timeout = 10000;

        public DetectionConfig build() {
            return new DetectionConfig(timeout);
        }
    }
}
