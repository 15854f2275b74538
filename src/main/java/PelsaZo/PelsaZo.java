package PelsaZo;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;
import java.util.HashMap;

/**
 * The main class of the PwFile converter application.
 * 
 * 
 */
public class PelsaZo {

  
  private static String VERSION = "1.02 (19.01.2009)";
  
  
  
  private static String SETTING_IN_FILENAME = "infile";
  
  private static String SETTING_OUT_FILENAME = "outfile";
  
  private static String SETTING_OUT_FORMAT = "outformat";

  private static String SETTING_SORT = "sorting";

  
  private static String OUTPUT_TEXT = "-o:t";
  
  private static String OUTPUT_CSV = "-o:c";
  
  private static String OUTPUT_NONE = "-o:n";
  
  
  private static String OUTPUT_SORT = "-s";
  
  
  private static String SEPARATOR_SEMI = ";";

  private static String SEPARATOR_TAB = "\t";
  
  private static String SEPARATOR_COMA = ",";
  
    
  /**
   * Output the help text in order to get information how to use the application.
   * 
   */
  private static void printHelp() {
    System.out.println(" - USAGE: 'PelsaZo.PelsaZo  infile-name  [outfile-name]  [output-format]  [sort]' "); 
    System.out.println("   infile-name: the HandySafe text export file to be converted."); 
    System.out.println("   outfile-name: the file to be written, without it output goes to sysout."); 
    System.out.println("   output-format: '-o:t' for text (default), '-o:c' for CSV, -o:n for none");
    System.out.println("   sort: '-s' to sort entries by category/name");    
  }

  
  /**
   * Write the given content to the given file.
   * 
   * @param theFilename String
   * @param theFileContent String
   */
  private static void writeFile(String theFilename, String theFileContent) throws IOException {
    
    PrintWriter tempWriter = null;
    try {
      Writer tempFileWriter = new FileWriter(theFilename);
      
      Writer tempBufferedWriter = new BufferedWriter( tempFileWriter );
      
      tempWriter = new PrintWriter( tempBufferedWriter );
      
      // println appends a line separator after the content. PrintWriter reports write errors only
      // through checkError, so only opening the file can throw here.
      tempWriter.println( theFileContent);
    }
    catch(IOException eIO){
      throw eIO;
    }
    finally {
      // Null when the FileWriter could not be opened; closing flushes the buffered content into
      // the file.
      if ( tempWriter != null ) {
        tempWriter.close();
      }
    }
  }
  
  /**
   * Check the application's arguments and put them into a HashMap for further
   * usage.
   * 
   * An InvalidArgsException is thrown if an argument value is invalid.
   * 
   * @param theArgs String[]
   * @return HashMap<String,String>
   */
  private static HashMap<String,String> checkArgs(String[] theArgs) throws InvalidArgsException {
    
    HashMap<String,String> tempSettings = new HashMap<String, String>();

    // Default format, so the format lookups in process never meet a null value.
    tempSettings.put(SETTING_OUT_FORMAT, OUTPUT_TEXT);

    
    // Infile plus at most three of outfile, format and sort; repeated options are allowed and the
    // last one wins.
    if ((theArgs.length < 1) || (theArgs.length > 4)) {
      throw new InvalidArgsException("param 1 (infile-name) missing or too much args (" + theArgs.length + ")");
    }
    else {
      // Value 1 has to be the pw in file name.
      tempSettings.put(SETTING_IN_FILENAME, theArgs[0]);
      
      // Other arguments can be the pw out file name (no leading '-') or some
      // output parameters (e.g. the output format)
      
      for (int i=1; i<theArgs.length; i++) {
        
        // Anything shorter than two characters or not starting with '-' is taken as the outfile
        // name, an empty argument too. A later file name replaces an earlier one.
        if ((theArgs[i].length() < 2) || (!theArgs[i].substring(0, 1).equals("-"))) {
          // A lone '-' is neither a file name nor a valid output property.
          if ((theArgs[i].length() > 0) && theArgs[i].substring(0, 1).equals("-")) {
            throw new InvalidArgsException("param " + theArgs[i] + " is an invalid output format." );
          }
          // The argument is assumed to be a file name.
          tempSettings.put(SETTING_OUT_FILENAME, theArgs[i]);
        }
        else {
          // The argument is assumed to be an output property.
          if (theArgs[i].equals(OUTPUT_TEXT) || 
              theArgs[i].equals(OUTPUT_CSV) || 
              theArgs[i].equals(OUTPUT_NONE) ) {
            
            tempSettings.put(SETTING_OUT_FORMAT, theArgs[i]);
          }
          else if (theArgs[i].equals(OUTPUT_SORT) ) {
            
            tempSettings.put(SETTING_SORT, theArgs[i]);
          }
          else {
            throw new InvalidArgsException("param " + theArgs[i] + " is an invalid output format." );
          }
        }
      }
    }
    
    return tempSettings;
  }
  
  
  /**
   * The flow controller of the converter program. 
   * 
   */
  private static void process(String[] theArgs) throws Exception{

    // Check the command line arguments, throw an exception if an invalid
    // argument value was found.
    HashMap<String,String> tempSettings = checkArgs(theArgs);
    
    // Same value as the infile setting; checkArgs has already ensured that it exists.
    String tempFilename = theArgs[0];
    System.out.println(" - Converting file '" + tempFilename + "'");

    PwFileReader tempPwFileReader = new HandySafePwFileReader();
    
    // If the file to be read does not exist an exception will be thrown.
    PwEntryList tempPwEntryList = tempPwFileReader.readFile(tempFilename);
    
    System.out.println(" - Number of card entries read: " + tempPwEntryList.size());
    
    // Only the presence of the key matters, not its value.
    if (tempSettings.get(SETTING_SORT) != null) {
      System.out.println(" - Sorting entries by category/name. ");
      tempPwEntryList.sort();
    }
    
    String tempOutput;
    if ( tempSettings.get(SETTING_OUT_FORMAT).equals(OUTPUT_TEXT)) {
      tempOutput = tempPwEntryList.toString();
    }
    else if (tempSettings.get(SETTING_OUT_FORMAT).equals(OUTPUT_CSV)) {
      tempOutput = tempPwEntryList.toCsv(SEPARATOR_TAB, SEPARATOR_COMA);
    }
    else {
      // Null marks format none: nothing is printed to the console.
      tempOutput = null;
    }
    
    // Without an outfile the output goes to the console between the start and end markers.
    if (tempSettings.get(SETTING_OUT_FILENAME) == null) {
        
      if (tempOutput != null) {
        System.out.println(" - OUTPUT START:\n\n" + tempOutput + "\n - OUTPUT END." );
      }
        
    }
    else {
      System.out.println(" - Writing output file '" + tempSettings.get(SETTING_OUT_FILENAME) + "'");
      writeFile(tempSettings.get(SETTING_OUT_FILENAME), tempOutput);
    }
  }
  
  
  public static void main(String[] args) {

    System.out.println("Start PelsaZo - version " + VERSION );

    int returnCode = 0;

    // Exit codes: 0 success, 1 invalid arguments, 2 I/O error, 3 any other exception. The general
    // catch must stay last.
    try {
      process(args);
    }
    catch (InvalidArgsException eArg ) {

      System.out.println(" - ARG ERROR: " + eArg.getMessage());

      for (int i = 0; i < args.length; i++) {
        System.out.println("   arg[" + i + "]: " + args[i]);
      }
        
      printHelp();
      returnCode = 1;
    }
    catch(IOException eIO) {
      System.out.println(" - EXCEPTION: " + eIO.getMessage() );
      returnCode = 2;
    }
    catch (Exception e) {      
      e.printStackTrace();
      returnCode = 3;
    }
    finally {
      System.out.println("End PelsaZo.PelsaZo (" + returnCode + ")" + "\n" );
      // Runs on every path, including errors, so the shell and the tests always get the return
      // code.
      System.exit(returnCode);
    }
  }
}
