/*
 * Keeps PwEntry objects in insertion order and sorts them on request by category then name via
 * PwEntryListComparator. It renders them either as an indented text report or as a delimited
 * table. The text report masks passwords with one '#' per character, while the CSV form writes
 * them in clear. Both renderers flatten the multi-line notes field into one line so each entry
 * stays on its own row.
 */
package PelsaZo;

import java.util.ArrayList;
import java.util.Collections;

/**
 * A container for PwEntry objects.
 * 
 * 
 */
public class PwEntryList {

  private ArrayList<PwEntry> pwEntryList = new ArrayList<PwEntry>();

  PwEntryList() {
  }

  public void addPwEntry(PwEntry theEntry) {
    pwEntryList.add(theEntry);
  }

  public PwEntry getPwEntry(int theIndex) {
    // Only the upper bound is checked; a negative index still reaches ArrayList.get, which throws
    // IndexOutOfBoundsException.
    if (theIndex >= this.pwEntryList.size()) {
      return null;
    }
    return this.pwEntryList.get(theIndex);
  }
  
  public int size() {
    return this.pwEntryList.size();
  }
  
  public void sort() {
    Collections.sort(pwEntryList, new PwEntryListComparator());
  }
  
  @Override
  public String toString() {

    String tempString = ""; 
    String tempLineBullet = "      - ";
    
    for (int i=0; i< this.pwEntryList.size() ; i++) {
      PwEntry tempPwEntry = this.pwEntryList.get(i);

      if (tempPwEntry.getName() != null) {
        tempString = tempString + "Name: " + tempPwEntry.getName() + "\n";
      }
      else {
        // Entries without a name are headed by their login instead; if login is also null the
        // heading reads "null (Category)".
        tempString = tempString + tempPwEntry.getLogin() + " (Category)" + "\n";
      }

      tempString = tempString + tempLineBullet + "Id: " + tempPwEntry.getId() + "\n";
      
      if (tempPwEntry.getCategory() != null) { 
        tempString = tempString + tempLineBullet + "Category: " + tempPwEntry.getCategory() + "\n";
      }

      if (tempPwEntry.getLogin() != null) {
        tempString = tempString + tempLineBullet + "Login:    " + tempPwEntry.getLogin() + "\n";
      }
      
      if (tempPwEntry.getPassword() != null) {
        tempString = tempString + tempLineBullet + "Password: ";

        // One '#' per password character, so a 6-character password shows as ######; only its
        // length is revealed.
        for (int j=0; j < tempPwEntry.getPassword().length(); j++) {
          tempString = tempString + "#";
        }
        tempString = tempString  + "\n";
      }
      
      if (tempPwEntry.getUrl() != null ) {
        tempString = tempString + tempLineBullet + "URL:      " + tempPwEntry.getUrl() + "\n";
      }
      
      // Newlines in notes become '|', so "a\nb\n" prints as "a|b|".
      if (tempPwEntry.getNotes() != null) {
        tempString = tempString + tempLineBullet + "Notes:    " + tempPwEntry.getNotes().replace("\n", "|") + "\n";
      }
    }
    return tempString;
  }

  
  /**
   * Builds a header row, then one line per entry with six field separators. A null category,
   * login, password, url or notes becomes an empty field, but a null name or id is written as
   * "null". theCrSeparator replaces newlines inside notes, e.g. with a comma "x\ny\n" becomes
   * "x,y,".
   */
  public String toCsv(String theFieldSeparator, String theCrSeparator) {

    // Note: It does not make sense to use separators able to appear in the texts
    //       to be written to the target file.
    
    String tempString = "Category " + theFieldSeparator 
                      + "Name " + theFieldSeparator 
                      + "Id " + theFieldSeparator 
                      + "Login " + theFieldSeparator 
                      + "Password " + theFieldSeparator
                      + "URL " + theFieldSeparator
                      + "Notes \n"; 

    String tempEmptyField = "";
    
    for (int i=0; i< this.pwEntryList.size() ; i++) {
      PwEntry tempPwEntry = this.pwEntryList.get(i);

      if (tempPwEntry.getCategory() != null) {
        tempString = tempString + tempPwEntry.getCategory() + theFieldSeparator;
      }
      else { 
        tempString = tempString + tempEmptyField + theFieldSeparator;
      }
      
      tempString = tempString + tempPwEntry.getName() + theFieldSeparator ;
      tempString = tempString + tempPwEntry.getId() + theFieldSeparator ;
      
      if (tempPwEntry.getLogin() != null) {
        tempString = tempString + tempPwEntry.getLogin() + theFieldSeparator;
      }
      else {
        tempString = tempString + tempEmptyField+ theFieldSeparator;
      }

      
      if (tempPwEntry.getPassword() != null) {
        tempString = tempString + tempPwEntry.getPassword() + theFieldSeparator;
      }
      else {
        tempString = tempString + tempEmptyField + theFieldSeparator;
      }
      
      if (tempPwEntry.getUrl() != null ) {
        tempString = tempString + tempPwEntry.getUrl() + theFieldSeparator;
      }
      else {
        tempString = tempString + tempEmptyField + theFieldSeparator;
      }
      
      if (tempPwEntry.getNotes() != null) {
        
        tempString = tempString + tempPwEntry.getNotes().replace("\n", theCrSeparator);
      }
      else {
        tempString = tempString + tempEmptyField;
      }
      // Each record ends with a newline; since newlines in notes were replaced above, a record
      // breaks across lines only if another field holds a newline.
      tempString = tempString + "\n";
    }
    
    return tempString;
  }
}
