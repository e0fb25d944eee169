/*
 * Management interface exposing the config URL attribute that CacheService reads when it starts.
 */
package xeus.s3c.service.jboss;

import org.jboss.system.ServiceMBean;

public interface CacheServiceMBean extends ServiceMBean{
  public void setConfigURL(String url);
  public String getConfigURL();
}
