/*
 * Checks that the test servlet's GET loads data into the configured cache and prints slot
 * activity, by capturing everything sent to System.out while each test runs. The cache from the
 * shared config is loaded before each test and unloaded after it, so each test starts from a
 * freshly loaded cache. printed() hands back the output gathered since its last call and clears
 * it, so each assertion sees only the output of the step just taken.
 */
package xeus.mudbox.s3c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import xeus.s3c.CacheManager;
import xeus.s3c.CacheManagerTest;

public class TestServletTest {
    private static final String ADDED = "Slot testSlot1: Elements obj1 Added";
    private PrintStream console;
    private ByteArrayOutputStream out;

    @Before
    public void load() throws Exception {
        CacheManager.loadCache(CacheManagerTest.CONFIG);
        console = System.out;
        out = new ByteArrayOutputStream();
        // Autoflush is on so every println reaches the buffer before printed() reads it.
        System.setOut(new PrintStream(out, true));
    }

    @After
    public void unload() throws Exception {
        System.setOut(console);
        // Unloading frees the name, since loading the same config again while it is still bound
        // would fail.
        CacheManager.unload(CacheManager.lookup("testCache"));
    }

    private String printed() {
        String s = out.toString();
        out.reset();
        return s;
    }

    @Test
    public void testThenLookup() throws Exception {
        TestServlet test = new TestServlet();
        test.doGet(null, null);
        String first = printed();
        assertTrue(first, first.contains(ADDED) && first.contains("Hello"));
        // listeners accumulate: the second GET is heard twice
        test.doGet(null, null);
        // The limit of -1 keeps trailing empty pieces, so the piece count minus one equals the
        // number of matches: "xADDEDyADDED" splits into x, y and an empty piece, and 3 - 1 = 2.
        assertEquals(2, printed().split(ADDED, -1).length - 1);
        new LookupTestServlet().doGet(null, null);
        String lookup = printed();
        assertTrue(lookup, lookup.contains("Hello") && lookup.contains("Slot testSlot1 invalidated"));
    }
}
