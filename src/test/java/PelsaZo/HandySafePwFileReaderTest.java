package PelsaZo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The rules by which HandySafePwFileReader fills the pw entries.
 * 
 * 
 */
public class HandySafePwFileReaderTest {

  @Rule
  public TemporaryFolder tempFolder = new TemporaryFolder();

  /**
   * Write the given lines as a CRLF export file and read it.
   * 
   * @param theLines String[]
   * @return PwEntryList
   */
  private PwEntryList read(String... theLines) throws Exception {
    File tempFile = tempFolder.newFile();
    // Lines are joined with CRLF and there is no final line break, so the reader must drop the
    // carriage returns.
    Files.write(tempFile.toPath(), String.join("\r\n", theLines).getBytes());
    return new HandySafePwFileReader().readFile(tempFile.getPath());
  }

  /**
   * Vorname and Nachname make the login; keys such as Konto and the note
   * lines up to the next card go to the notes, empty ones are skipped.
   */
  @Test
  public void fillsLoginAndNotes() throws Exception {
    // "Weitere:" has an empty value and is skipped; after "Note:" every line, even one that looks
    // like a key, goes to the notes until the next card line.
    PwEntryList tempList = read("[Category: Bank]", "[Card, Icon: 1]", "Name: Konto",
        "Vorname: Max", "Nachname: Muster", "Konto: 12-345", "Weitere:",
        "Note:", "erste Zeile", "Hinweis: kein Key", "[Card, Icon: 5]", "Name: Karte");

    assertEquals(2, tempList.size());
    assertEquals("Max Muster", tempList.getPwEntry(0).getLogin());
    assertEquals("Konto: 12-345\nerste Zeile\nHinweis: kein Key\n", tempList.getPwEntry(0).getNotes());
    assertEquals("Karte", tempList.getPwEntry(1).getName());
    // The id is the icon number followed by a label.
    assertEquals("5 (Geheimzahl)", tempList.getPwEntry(1).getId());
  }

  /**
   * An unsupported key is reported and skipped.
   */
  @Test
  public void reportsUnsupportedKey() throws Exception {
    PrintStream tempOut = System.out;
    ByteArrayOutputStream tempBuffer = new ByteArrayOutputStream();
    System.setOut(new PrintStream(tempBuffer, true));
    PwEntryList tempList;
    try {
      tempList = read("[Card, Icon: 30]", "Name: Mail", "Farbe: rot");
    } finally {
      System.setOut(tempOut);
    }

    assertTrue(tempBuffer.toString().contains(" - ERROR: unsupported key: 'Farbe' in id '30 (eMail)'"));
    assertEquals("", tempList.getPwEntry(0).getNotes());
  }

  /**
   * A card that sets its name twice is rejected.
   */
  @Test
  public void rejectsSecondName() throws Exception {
    // "System:" already sets the name, so the following "Name:" is a second attempt.
    Exception tempException = assertThrows(Exception.class, () -> read("[Card, Icon: 30]", "System: Mail", "Name: Post"));

    assertTrue(tempException.getMessage().contains("attempt to overwrite name 'Mail'"));
  }
}
