import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Reads one whole file and splits it into lines on a configurable separator. The lines are only
 * available after readFile has run.
 */
public class FileReader {

  private File fileName;

  private String fileContentSeparator;

  private String fileContent;

  private String[] fileContentLines;

  /**
   * Constructor.
   * 
   * @param theFileName
   */
  FileReader(String theFileName, String theFileContentSeparator) {
    this.fileName =  new File(theFileName);
    this.fileContentSeparator = theFileContentSeparator;
  }

  /**
   * Set the path/filename of the file to be read.
   * 
   * @param theFileName String
   */
  public void setFileName(String theFileName) {
    this.fileName =  new File(theFileName);
  }

  /**
   * Check whether the file to be read does exist or not.
   * 
   * @return Boolean true if the file does exist.
   */
  public Boolean checkFileExist() {
    // A directory at the path counts as not existing.
    Boolean tempFileExists = fileName.exists() && fileName.isFile();

    return tempFileExists;
  }

  /**
   * Set the separator/marker used to determine the lines of the file to be read.
   * 
   * @param theFileContentSeparator String
   */
    public void setFileContentSeparator(String theFileContentSeparator) {
      this.fileContentSeparator = theFileContentSeparator;
    }

  public void readFile() throws IOException {
    // ISO-8859-1 maps each byte to exactly one char, so decoding never fails whatever bytes the
    // file holds.
    this.fileContent = new String(Files.readAllBytes(fileName.toPath()), StandardCharsets.ISO_8859_1);
    // String.split treats the separator as a regular expression and drops trailing empty lines.
    this.fileContentLines = fileContent.split(fileContentSeparator);
  }

  /**
   * 
   * @return String[]
   */
  public String[] getFileContentLines() {
    return this.fileContentLines;
  }

}
