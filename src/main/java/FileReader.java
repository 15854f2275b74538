import java.io.File;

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

  public void readFile() {
    this.fileContent = fileName.toString();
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
