// Stand-in for Firebase Performance Monitoring's Trace (com.google.firebase:firebase-perf), which
// is not served here. Only the members the app calls: a trace measures the time between start()
// and stop() and logs it with its attributes when stopped.
package com.google.firebase.perf.metrics;

import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Trace {
    private static final String TAG = "FirebasePerformance";

    private final String name;
    private final Map<String, String> attributes = new HashMap<>();
    private long startTime = -1;

    public Trace(String name) {
        this.name = name;
    }

    public void start() {
        if (startTime != -1) {
            Log.w(TAG, "Trace '" + name + "' has already started, should not start again!");
            return;
        }
        startTime = SystemClock.elapsedRealtime();
    }

    public void stop() {
        if (startTime == -1) {
            Log.w(TAG, "Trace '" + name + "' has not been started so unable to stop!");
            return;
        }
        Log.i(TAG, "Trace '" + name + "' took " + (SystemClock.elapsedRealtime() - startTime) + " ms " + attributes);
        startTime = -1;
    }

    public void putAttribute(String attribute, String value) {
        attributes.put(attribute, value);
    }
}
