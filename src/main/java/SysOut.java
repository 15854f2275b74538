/**
 * Writes a simple test message to sysout.
 * 
 * 
 */
public class SysOut {

  private static String testMessage = "Hallo, Bert speaking...";
  
  /**
   * The constructor is private, so only main creates instances, and creating one prints the
   * message.
   */
  private SysOut(String myMessage) {
    System.out.println(myMessage);
  }
  
  /**
   * @param args
   */
  public static void main(String[] args)  throws Exception {

    System.out.println("Start SysOut");
    
    new SysOut(testMessage);
    
    System.out.println("End SysOut");
  }

}
