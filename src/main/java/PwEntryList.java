/*
 * Wraps an initially empty untyped ArrayList; fillEntryList takes the split file lines.
 */
import java.util.ArrayList;

/**
 * A container for PwEntry objects.
 * 
 *
 */
public class PwEntryList {

  private ArrayList pwEntryList = new ArrayList(0);

  public void fillEntryList(String[] theFileContentLines) {
    int entryIndex = 0;
    String currentRubric = null;
  }
  

}
