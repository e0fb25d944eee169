/*
 * SAX handler that builds a cache from a validating parse of an XML config: a cache element
 * creates a named cache through CacheManager, and each nested slot element registers and
 * initializes a slot in it. Flags track nesting: cache is set on entering a cache element, bound
 * once its create succeeds, and slot inside a slot element; end tags clear them and reject
 * elements closed out of order. Call read, then getCache.
 */
package xeus.s3c.xml.parser;

import java.io.IOException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;
import org.xml.sax.helpers.XMLReaderFactory;

import xeus.s3c.Cache;
import xeus.s3c.CacheManager;
import xeus.s3c.Slot;
import xeus.s3c.exception.SlotNotAvailableException;

public class CacheXMLReader extends DefaultHandler {
  
  private boolean cache = false;
  /**
   * Set only while inside a cache element whose create succeeded; slot elements require it.
   */
  private boolean bound;
  private boolean slot = false;
  /**
   * Holds the last cache created, so with several cache elements getCache returns only the last
   * one.
   */
  private Cache s3c;
  
  public CacheXMLReader() {
    bound = false;
  }
  /**
   * Uses the Xerces parser by class name, with validation on and this object as both content and
   * error handler; myXMLDoc is a system ID, and a fatal error ends the parse with a SAXException.
   */
  public void read(String myXMLDoc) throws IOException,SAXException{
    XMLReader xr =
      XMLReaderFactory.createXMLReader("org.apache.xerces.parsers.SAXParser");
    xr.setFeature("http://xml.org/sax/features/validation", true);
    xr.setContentHandler(this);
    xr.setErrorHandler(this);
    xr.parse(myXMLDoc);
  }
  /**
   * Closing cache needs an open cache and clears both cache and bound; closing slot needs slot,
   * bound and cache all set. Other tags are ignored.
   */
  public void endElement(String namespaceURI, String localName, String qName)  throws SAXException {
    if(qName.equals("cache")){
      if(!cache)
        throw new SAXException("Misplaced end element: " + qName);
      else{
        cache = false;
        bound = false;
      }
    }
    else if(qName.equals("slot")){
      if(!(slot) || !(bound) || !(cache))
        throw new SAXException("Misplaced end element: " + qName);
      else
        slot = false;
      }
    }
  public void startElement(String namespaceURI, String localName, String qName, Attributes atts)  throws SAXException{
    if(qName.equals("cache")){
      cache = true;
      if(atts.getValue("name") == null)
        throw new SAXException("Cache name attribute is missing");
      else
        System.out.println("Cache Name: " + atts.getValue("name"));
      // An absent timeout means -1; a non-numeric value such as "abc" aborts the parse.
      int timeout = -1;
      if(atts.getValue("timeout") == null)
        timeout = -1;
      else{
        try{
          timeout = Integer.parseInt(atts.getValue("timeout"));
          System.out.println("Cache Timeout: " + timeout);
        }
        catch(NumberFormatException nfe){
          throw new SAXException("Timeout value should be numeric: " + atts.getValue("timeout"));
        }
      }
      // An absent slots attribute gives 10; slots="25" gives 25.
      int slots = 10;
      if(atts.getValue("slots") == null)
        slots = 10;
      else{
        try{
          slots = Integer.parseInt(atts.getValue("slots"));
          System.out.println("Slots: " + slots);
        }
        catch(NumberFormatException nfe){
          throw new SAXException("Slots attribute should be numeric: " +
          atts.getValue("slots"));        
        }
      }
      // A failed create (such as a name already bound) ends the parse.
      try{
        s3c = CacheManager.create(atts.getValue("name"),timeout,slots);
        bound = true;
      }
      catch(Exception e){
        e.printStackTrace();
        throw new SAXException(e);
      }
    }
    else if(qName.equals("slot")){
      // Rejected outside a cache element or inside one whose create failed.
      if((!bound)  || (!this.cache))
        throw new SAXException("Slots attribute not allowed here");
      else{
        System.out.println("Slot Name: " + atts.getValue("name"));
        this.slot = true;
        if(atts.getValue("name") == null)
          throw new SAXException("Slot name attribute is missing");
        // Parsed like the cache timeout: absent gives -1, and a non-numeric value aborts.
        int timeout = -1;
        if(atts.getValue("timeout") == null)
          timeout = -1;
        else{
          try{
            timeout = Integer.parseInt(atts.getValue("timeout"));
            System.out.println("Slot Timeout: " + timeout);
          }
          catch(NumberFormatException nfe){
            throw new SAXException("Timeout value should be numeric: " + atts.getValue("timeout"));
          }
        }
        Slot s = null;
        try{
          s = s3c.register(atts.getValue("name"));
        }
        catch(SlotNotAvailableException e){
          e.printStackTrace();
          return;
        }
        s.setTimeout(timeout);
        s.initialize();
        }
      }
    }
    public Cache getCache(){
      return s3c;
    }
    public void warning(SAXParseException e) throws SAXException {
      System.err.println( "Warning in " + e.getSystemId() + " at line " + e.getLineNumber() + ", column " +
        e.getColumnNumber() + " " + e.getMessage());
    }
    /**
     * Validation errors are only printed, so parsing continues and an invalid document can still
     * build a cache.
     */
    public void error(SAXParseException e) throws SAXException {
      System.err.println("Error in " + e.getSystemId() + " at line " + e.getLineNumber() + ", column " +
                     e.getColumnNumber() + " " + e.getMessage());
    }
    public void fatalError(SAXParseException e) throws SAXException  {
      System.err.println( "Fatal error in " + e.getSystemId() + " at line " + e.getLineNumber() + ", column " +
        e.getColumnNumber() + " " + e.getMessage());
     throw e;
   }
}
