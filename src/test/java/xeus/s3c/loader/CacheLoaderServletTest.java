/*
 * Checks that CacheLoaderServlet.init finds and loads the cache config from its "config"
 * init-param and the web root, and that destroy unloads it. Mockito supplies the ServletConfig and
 * ServletContext, which answer the init-param and the real path of "/". Each case has to leave the
 * name unbound again, or the next init would fail on the name already bound.
 */
package xeus.s3c.loader;

import static org.junit.Assert.fail;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;

import org.junit.Test;

import xeus.s3c.CacheManager;
import xeus.s3c.exception.CacheException;

public class CacheLoaderServletTest {
    @Test
    public void initLoadsGivenRelativeOrDefaultConfig() throws Exception {
        // init-param as given, relative to the web root, and a missing or unset one that falls back to WEB-INF/s3c.xml
        String[][] cases = {
            {"src/main/webapp/WEB-INF/s3c.xml", "/nowhere/"},
            {"webapp/WEB-INF/s3c.xml", "src/main"},
            {"missing.xml", "src/main/webapp"},
            {null, "src/main/webapp"},
        };
        // Each row pairs an init-param value with the web root that getRealPath("/") returns.
        for (int i = 0; i < cases.length; i++) {
            ServletConfig config = mock(ServletConfig.class);
            ServletContext context = mock(ServletContext.class);
            when(config.getInitParameter("config")).thenReturn(cases[i][0]);
            when(config.getServletContext()).thenReturn(context);
            when(context.getRealPath("/")).thenReturn(cases[i][1]);
            CacheLoaderServlet servlet = new CacheLoaderServlet();
            servlet.init(config);
            // Throws CacheException, failing the test, if init loaded nothing.
            CacheManager.lookup("testCache");
            servlet.destroy();
            try {
                CacheManager.lookup("testCache");
                fail("bound after destroy");
            } catch (CacheException e) {
            }
        }
    }
}
