/*
 * Tests Slot, which holds named elements and tells its listeners about changes to them. The first
 * test runs a slot built without a timeout through put, get, remove, empty, invalidate and
 * updated, and checks both the returned data and the order of events. The second checks that a
 * timed slot, once initialized, fires invalidation repeatedly.
 */
package xeus.s3c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import xeus.s3c.event.SlotAdaptor;
import xeus.s3c.event.SlotEvent;

public class SlotTest {
    @Test
    public void elementsAndEventsReachListeners() {
        final List heard = new ArrayList();
        Slot s = new Slot("s");
        s.addSlotListener(new SlotAdaptor() {
            public void elementAdded(SlotEvent event) {
                heard.add("added " + event.getElementName());
            }
            public void elementRemoved(SlotEvent event) {
                heard.add("removed " + event.getElementName());
            }
            public void slotEmptied(SlotEvent event) {
                heard.add("emptied");
            }
            public void slotInvalidated(SlotEvent event) {
                heard.add("invalidated");
            }
            public void slotUpdated(SlotEvent event) {
                heard.add("updated");
            }
        });
        s.put("x", "1");
        s.put("y", "2");
        // put and get work with plain objects keyed by element name, so the value stored under x
        // is returned unchanged.
        assertEquals("1", s.get("x"));
        assertEquals(2, s.values().size());
        s.remove("x");
        // A removed element's key gives null rather than an exception.
        assertNull(s.get("x"));
        // Emptying the slot fires a single emptied event, not a removed event for y, as the
        // expected list shows.
        s.empty();
        assertEquals(0, s.values().size());
        s.invalidate();
        s.updated();
        assertEquals("[added x, added y, removed x, emptied, invalidated, updated]", heard.toString());
    }

    @Test
    public void timeoutFiresSlotInvalidated() throws Exception {
        // A count of 2 requires the 50 ms timer to fire at least twice within 10 seconds, which
        // proves it repeats.
        final CountDownLatch fired = new CountDownLatch(2);
        Slot s = new Slot("timed", 50);
        s.addSlotListener(new SlotAdaptor() {
            public void slotInvalidated(SlotEvent event) {
                fired.countDown();
            }
        });
        s.initialize();
        assertTrue(fired.await(10, TimeUnit.SECONDS));
    }
}
