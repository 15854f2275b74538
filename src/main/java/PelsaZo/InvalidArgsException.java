package PelsaZo;

/**
 * This exception is thrown in case of invalid application's arguments.
 * 
 * 
 */
public class InvalidArgsException extends Exception {

  /**
   * Carries only a message; no cause is chained.
   */
  public InvalidArgsException(String message) {
    super(message);
  }
  
}
