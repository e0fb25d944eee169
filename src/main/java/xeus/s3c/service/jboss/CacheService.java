/*
 * JBoss service MBean that loads a cache from the configured URL when the service starts and
 * unloads it when it stops, both through CacheManager. startService reads configURL, so a value
 * set later takes effect only at the next start. Load and unload failures are only printed, so a
 * failed start leaves cache null.
 */
package xeus.s3c.service.jboss;

import org.jboss.system.ServiceMBeanSupport;

import xeus.s3c.Cache;
import xeus.s3c.CacheManager;
import xeus.s3c.exception.CacheException;

public class CacheService extends ServiceMBeanSupport
  implements CacheServiceMBean{
  private String configURL;
  private String path;
  private Cache cache;
  
  public void startService() throws Exception{
    try{
      cache = CacheManager.loadCache(configURL);
    }
    catch(CacheException ce){
      ce.printStackTrace();
    }
  }
  public void stopService() throws Exception{
    try{
      CacheManager.unload(cache);
    }
    catch(CacheException ce){
      ce.printStackTrace();
    }
  }
  public void setConfigURL(String url){
    this.configURL = url;
  }
  public String getConfigURL(){
    return this.configURL;
  }
}
