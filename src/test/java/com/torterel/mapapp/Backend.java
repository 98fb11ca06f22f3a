/*
 * Helpers shared by the Robolectric tests. start loads the backend class through the system class
 * loader and returns its state map. waitFor pumps the main looper in 20 ms steps until a condition
 * holds.
 */
package com.torterel.mapapp;

import static org.junit.Assert.assertTrue;

import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

/** Starts the stub backend (stubs/backend) and waits for the answers the app gets from it. */
final class Backend {

    /** Its state: data sections by name and what was posted, under "path/id". */
    @SuppressWarnings("unchecked")
    static Map<String, String> start() throws Exception {
        // The system class loader's copy, so every Robolectric sandbox in this JVM shares one server.
        return (Map<String, String>) ClassLoader.getSystemClassLoader().loadClass("stubbackend.StubBackend")
                .getMethod("start").invoke(null);
    }

    /**
     * Volley answers on the main looper from its own threads: run the looper, its clock keeping pace (layout frames,
     * the image loader's 100 ms batches), until done holds, for 5 s at most.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Each pass idles the looper clock for 20 ms so that posted Volley callbacks run, and
        // sleeps 20 ms so that the worker threads get real time to answer. The limit of 250 passes
        // times 20 ms of sleep is where the 5 s cap comes from.
        for (int i = 0; !done.getAsBoolean(); i++) {
            assertTrue("timed out", i < 250);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }
}
