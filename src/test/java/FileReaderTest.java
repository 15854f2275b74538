import static org.junit.Assert.assertArrayEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The prototype's FileReader.
 * 
 * 
 */
public class FileReaderTest {

  @Rule
  public TemporaryFolder tempFolder = new TemporaryFolder();

  /**
   * readFile splits the content of the file, not its name, into lines.
   */
  @Test
  public void readsFileContentLines() throws Exception {
    File tempFile = tempFolder.newFile();
    // No final line break, so the last line must still come back; "\n" matches the separator
    // passed to FileReader.
    Files.write(tempFile.toPath(), "[Category: Bank]\nName: Konto".getBytes());
    FileReader tempFileReader = new FileReader(tempFile.getPath(), "\n");
    tempFileReader.readFile();

    assertArrayEquals(new String[] {"[Category: Bank]", "Name: Konto"}, tempFileReader.getFileContentLines());
  }

}
