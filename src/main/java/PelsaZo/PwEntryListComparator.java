/*
 * Orders PwEntry objects by category, then by name when categories are equal, using
 * String.compareTo with null treated as an empty string, so entries lacking a category sort first.
 * The result is clamped to -1, 0 or 1.
 */
package PelsaZo;

import java.util.Comparator;

/**
 * Compare the pw entries by category first and name second. 
 * 
 * 
 */
public class PwEntryListComparator implements Comparator {

  public int compare(Object o1, Object o2) {

    PwEntry p1 = (PwEntry) o1;
    PwEntry p2 = (PwEntry) o2;

    String s1 = p1.getCategory();
    String s2 = p2.getCategory();

    if (s1 == null) {
      s1 = "";
    }
    if (s2 == null) {
      s2 = "";
    }
    
    int tempResult = s1.compareTo(s2);
    
    if (tempResult == 0) {

      s1 = p1.getName();
      s2 = p2.getName();

      if (s1 == null) {
        s1 = "";
      }
      if (s2 == null) {
        s2 = "";
      }

      tempResult = s1.compareTo(s2);
    }
    
    if (tempResult < -1) {
      tempResult = -1;
    }
    
    if (tempResult > 1) {
      tempResult = 1;
    }
    
    return tempResult;
  }
}
