/**
 * The main class of the PwFile converter application.
 * 
 * 
 */
public class PelsaZo {

  /**
   * Output the help text in order to get information how to use the application.
   * 
   */
  private static void printHelp() {
    System.out.println(" - USAGE: 'PelsaZo infile-name' "); 
    System.out.println("   infile-name: the HandySafe text export file to be converted."); 
  }

  
  /**
   * @param args
   */
  public static void main(String[] args) throws Exception{

    String tempFilename = null;

    String tempFileContentSeparator = "\n";

    System.out.println("Start PelsaZo");

    // Exactly one argument, the input file name, is accepted; any other count prints each received
    // argument and then the usage text.
    if (args.length != 1) {
      System.out.println(" - ERROR: param 1 (infile-name) missing or too much args (" + args.length + ") ");

      for (int i = 0; i < args.length; i++) {
        System.out.println("   arg[" + i + "]: " + args[i]);
      }
      
      printHelp();
    }
    else {

      tempFilename = args[0];
      System.out.println(" - Converting file '" + tempFilename + "'");
      // Only the reader is constructed here; checkFileExist reports true just for an existing
      // regular file, so a directory name takes the error branch.
      FileReader tempFileReader = new FileReader(tempFilename, tempFileContentSeparator);

      if (tempFileReader.checkFileExist()) {
        System.out.println(" - File exists");
      }
      else {
        System.out.println(" - ERROR: file does not exist or is not a file."); 
      }
    }
    
    // Printed on every path, including argument errors, since neither branch returns early.
    System.out.println("End PelsaZo");
  }

}
