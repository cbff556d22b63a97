/*
 * Tests TDWFYMod.queueServerWork: a task queued with a delay of n runs once, at the end of the nth
 * tick after it is queued, and a task queued while queued work is running waits for a later tick.
 */
package net.jalleza.darkness;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

class TDWFYModTest extends ModTest {
    @Test
    void queuedWorkRunsAtTheEndOfItsTickOnce() {
        AtomicInteger runs = new AtomicInteger();
        TDWFYMod.queueServerWork(1, runs::incrementAndGet);
        TDWFYMod.queueServerWork(3, runs::incrementAndGet);
        assertEquals(0, runs.get());
        HOST.runTicks(1);
        assertEquals(1, runs.get());
        HOST.runTicks(1);
        assertEquals(1, runs.get());
        HOST.runTicks(1);
        assertEquals(2, runs.get());
        HOST.runTicks(5);
        assertEquals(2, runs.get());
    }

    @Test
    void workQueuedByRunningWorkWaitsForTheNextTick() {
        AtomicInteger runs = new AtomicInteger();
        // The inner task is queued while tick one runs, so its one-tick delay ends only at tick
        // two.
        TDWFYMod.queueServerWork(1, () -> TDWFYMod.queueServerWork(1, runs::incrementAndGet));
        HOST.runTicks(1);
        assertEquals(0, runs.get());
        HOST.runTicks(1);
        assertEquals(1, runs.get());
    }
}
