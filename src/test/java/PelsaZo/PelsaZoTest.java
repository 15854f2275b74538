package PelsaZo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Starts the programs as a user does, in a child JVM, on the example export.
 * 
 * 
 */
public class PelsaZoTest {

  /**
   * Relative path, resolved against the working directory the child inherits.
   */
  private static String EXAMPLE = "example/export.txt";

  private static String COUNT_LINE = " - Number of card entries read: 3";

  /**
   * Columns are tab-separated; each note line is followed by a comma, hence the trailing one.
   */
  private static String CSV_ROW = "Privat\tMail\t30 (eMail)\tmax@example.org\tgeheim1\tmail.example.org\terste Zeile,zweite Zeile,";

  @Rule
  public TemporaryFolder tempFolder = new TemporaryFolder();

  private int exitCode;

  /**
   * Start the given main class with the given arguments in a child JVM and
   * return its console output; the exit code is kept in exitCode.
   * 
   * @param theMainClass String
   * @param theArgs String[]
   * @return String
   */
  private String run(String theMainClass, String... theArgs) throws Exception {
    // A child JVM with the same runtime and class path, because System.exit in main would
    // otherwise end the test run.
    List<String> tempCommand = new ArrayList<String>(Arrays.asList(System.getProperty("java.home") + "/bin/java",
        "-cp", System.getProperty("java.class.path"), theMainClass));
    tempCommand.addAll(Arrays.asList(theArgs));

    // Stderr is merged so that stack traces of exit code 3 show up in the returned output.
    Process tempProcess = new ProcessBuilder(tempCommand).redirectErrorStream(true).start();
    // All output is read before waitFor; the child could otherwise block on a full pipe.
    String tempOutput = new String(tempProcess.getInputStream().readAllBytes());
    exitCode = tempProcess.waitFor();
    return tempOutput;
  }

  /**
   * The text listing is the default and masks the passwords.
   */
  @Test
  public void writesTextListing() throws Exception {
    String tempOutput = run("PelsaZo.PelsaZo", EXAMPLE);

    assertEquals(0, exitCode);
    assertTrue(tempOutput.contains(COUNT_LINE));
    // The text listing masks the password and ends each note line with '|'.
    assertTrue(tempOutput.contains("Name: Mail\n      - Id: 30 (eMail)\n      - Category: Privat\n"
        + "      - Login:    max@example.org\n      - Password: #######\n"
        + "      - URL:      mail.example.org\n      - Notes:    erste Zeile|zweite Zeile|\n"));
    assertFalse(tempOutput.contains("geheim1"));
    // The explicit text format must give the same output as the default.
    assertEquals(tempOutput, run("PelsaZo.PelsaZo", EXAMPLE, "-o:t"));
  }

  /**
   * The CSV output has a header and a tab-separated row a card.
   */
  @Test
  public void writesCsv() throws Exception {
    String tempOutput = run("PelsaZo.PelsaZo", EXAMPLE, "-o:c");

    assertEquals(0, exitCode);
    assertTrue(tempOutput.contains("Category \tName \tId \tLogin \tPassword \tURL \tNotes \n"));
    assertTrue(tempOutput.contains("\n" + CSV_ROW + "\n"));
  }

  /**
   * With an outfile name the output goes to that file, not to the console.
   */
  @Test
  public void writesOutputFile() throws Exception {
    File tempFile = new File(tempFolder.getRoot(), "out.csv");
    // The outfile comes before the format; checkArgs accepts them in any order.
    String tempOutput = run("PelsaZo.PelsaZo", EXAMPLE, tempFile.getPath(), "-o:c");

    assertEquals(0, exitCode);
    assertFalse(tempOutput.contains("OUTPUT START"));
    assertTrue(new String(Files.readAllBytes(tempFile.toPath())).contains(CSV_ROW));
  }

  /**
   * Sorting orders the cards by category, then name.
   */
  @Test
  public void sortsByCategoryAndName() throws Exception {
    String tempOutput = run("PelsaZo.PelsaZo", EXAMPLE, "-s");

    assertEquals(0, exitCode);
    int tempGiro = tempOutput.indexOf("Name: Girokonto");
    int tempSpar = tempOutput.indexOf("Name: Sparkonto");
    // Greater than 0 also rules out -1 for a name that is missing.
    assertTrue(tempGiro > 0 && tempGiro < tempSpar && tempSpar < tempOutput.indexOf("Name: Mail"));
  }

  /**
   * The output format none only counts the cards.
   */
  @Test
  public void countsOnly() throws Exception {
    String tempOutput = run("PelsaZo.PelsaZo", EXAMPLE, "-o:n");

    assertEquals(0, exitCode);
    assertTrue(tempOutput.contains(COUNT_LINE));
    assertFalse(tempOutput.contains("Name:"));
  }

  /**
   * Invalid arguments print the usage and end with exit code 1.
   */
  @Test
  public void rejectsInvalidArguments() throws Exception {
    // No arguments, an unknown option, a lone '-', and five arguments where four is the limit.
    String[][] tempCases = { {}, { EXAMPLE, "-x" }, { EXAMPLE, "-" }, { EXAMPLE, "a", "b", "c", "d" } };

    for (String[] tempArgs : tempCases) {
      String tempOutput = run("PelsaZo.PelsaZo", tempArgs);

      assertEquals(Arrays.toString(tempArgs), 1, exitCode);
      assertTrue(tempOutput.contains(" - ARG ERROR: "));
      assertTrue(tempOutput.contains(" - USAGE: 'PelsaZo.PelsaZo "));
    }
  }

  /**
   * A missing input file ends with exit code 2.
   */
  @Test
  public void reportsMissingInputFile() throws Exception {
    String tempOutput = run("PelsaZo.PelsaZo", "missing.txt");

    assertEquals(2, exitCode);
    assertTrue(tempOutput.contains(" - EXCEPTION: "));
  }

  /**
   * The prototype only checks that the input file exists.
   */
  @Test
  public void prototypeChecksFile() throws Exception {
    assertTrue(run("PelsaZo", EXAMPLE).contains(" - File exists"));
    assertTrue(run("PelsaZo", "missing.txt").contains(" - ERROR: file does not exist or is not a file."));
    // Without arguments the usage text is printed.
    assertTrue(run("PelsaZo").contains(" - USAGE: 'PelsaZo infile-name'"));
  }

  /**
   * The demo SysOut writes its message between its start and end lines.
   */
  @Test
  public void sysOutWritesMessage() throws Exception {
    assertTrue(run("SysOut").contains("Start SysOut\nHallo, Bert speaking...\nEnd SysOut"));
  }

  /**
   * The demo ch.uwe.SysOut writes its message between its start and end.
   */
  @Test
  public void chUweSysOutWritesMessage() throws Exception {
    // Expects the three texts with no line breaks between them.
    assertTrue(run("ch.uwe.SysOut").contains("Start SysOutHallo, Jonas speaking...End SysOut"));
  }
}
