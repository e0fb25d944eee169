/*
 * Tests S3Cache slot management and cache events through a Recorder listener that appends each
 * event to a list. JUnit makes a new instance for each test, so heard starts empty every time.
 * manageSlots fills a cache made with a slot limit of 2, checking both the refusals and the exact
 * order of register and unregister events.
 */
package xeus.s3c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import xeus.s3c.event.CacheAdaptor;
import xeus.s3c.event.CacheEvent;
import xeus.s3c.exception.SlotNotAvailableException;

public class S3CacheTest {
    /**
     * The list is compared as a whole with toString, so its contents and their order both matter.
     */
    private List heard = new ArrayList();

    /** Overrides only some events, as users of CacheAdaptor do. */
    private class Recorder extends CacheAdaptor {
        public void slotRegistered(CacheEvent event) {
            heard.add("registered " + event.getSlotName());
        }
        public void slotUnregistered(CacheEvent event) {
            heard.add("unregistered " + event.getSlotName());
        }
        public void cacheInvalidated(CacheEvent event) {
            heard.add("invalidated");
        }
        public void cacheUpdated(CacheEvent event) {
            heard.add("updated");
        }
    }

    @Test
    public void manageSlots() throws Exception {
        Cache c = new S3Cache("slots", -1, 2);
        c.addCacheListener(new Recorder());
        Slot a = c.register("a");
        assertEquals(700, c.register("b", 700).getTimeout());
        assertSame(a, c.lookup("a"));
        assertEquals(2, c.slots().size());
        // Both slots are taken, so registering a third fails.
        assertRegisterFails(c, "c");
        c.unregister("a");
        // Freeing a leaves one free slot, but b is still registered, so this fails as a duplicate,
        // and then c fits.
        assertRegisterFails(c, "b");
        c.register("c");
        assertEquals("[registered a, registered b, unregistered a, registered c]", heard.toString());
        try {
            c.unregister("a");
            fail("unregister unknown");
        } catch (SlotNotAvailableException e) {
        }
        try {
            c.lookup("a");
            fail("lookup unknown");
        } catch (SlotNotAvailableException e) {
        }
    }

    /**
     * Checks both register overloads, with and without a timeout, because each must refuse on its
     * own.
     */
    private void assertRegisterFails(Cache c, String key) {
        try {
            c.register(key);
            fail(key);
        } catch (SlotNotAvailableException e) {
        }
        try {
            c.register(key, 10);
            fail(key);
        } catch (SlotNotAvailableException e) {
        }
    }

    @Test
    public void invalidateAndUpdateReachListeners() {
        S3Cache c = new S3Cache("events", 60000, 1);
        // initialize runs before the listener is added, so the assertion expects only the two
        // direct calls, each heard once in call order.
        c.initialize();
        c.addCacheListener(new Recorder());
        c.invalidate();
        c.updated();
        assertEquals("[invalidated, updated]", heard.toString());
    }
}
