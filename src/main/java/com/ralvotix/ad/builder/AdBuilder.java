package com.ralvotix.ad.builder;

public class AdBuilder {
    public boolean started = false;

    // Returns true only on the first call.
    public final boolean tryStart() {
        if (this.started) {
            return false;
        }
        this.started = true;
        return true;
    }
}
