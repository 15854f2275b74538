package PelsaZo;

/**
 * The interface for the object which reads the pw file.
 * 
 * 
 */
public interface PwFileReader {

  /**
   * Read the file into a pw entry list and return it.
   * 
   * If the file to be read does not exist an exception will be thrown.
   * 
   */
  public PwEntryList readFile(String theFilename) throws Exception; 
}
