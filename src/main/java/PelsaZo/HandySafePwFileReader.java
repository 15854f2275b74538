package PelsaZo;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * The standard PwFileReader implementation as a reader of HandySafe text
 * export files.
 * 
 * Restrictions: 
 *  - The keys of the file lines (e.g. 'Benutzername', 'Passwort') are 
 *    expected in German.
 * 
 * 
 */
public class HandySafePwFileReader implements PwFileReader {

  /**
   * Lines are split on CRLF only. A file with bare LF endings comes back as a single line.
   */
  private static String FILE_CONTENT_SEPARATOR = "\r\n";

  private String fileContent = "";

  private String[] fileContentLines;

  /**
   * Read the file into a String[] fileContentLines using FILE_CONTENT_SEPARATOR
   * as a delimiter and convert the lines to a PwEntryList.
   * 
   * If the file to be read does not exist an exception will be thrown.
   * 
   */
  public PwEntryList readFile(String theFilename) throws Exception {
    
    InputStream in = new BufferedInputStream(new FileInputStream(theFilename));
    try {
      int tempIntCurrentChar;
      while ((tempIntCurrentChar = in.read()) != -1) {
        // The content is appended to a field that starts as "" once per instance. A second
        // readFile call on the same instance appends the new file to the first one's text.
        fileContent = fileContent + ((char) tempIntCurrentChar);
      }
    } finally {
      // The stream is closed in finally, so it is released even when read throws.
      in.close();
    }

    fileContentLines = fileContent.split(FILE_CONTENT_SEPARATOR);

    return fillPwEntryList();
  }

  /**
   * Converts the text lines containing pw entries to a PwEntryList object.
   * 
   * In case of invalid file format throws an exception.
   * 
   */
  private PwEntryList fillPwEntryList() throws Exception {

    // currentPwEntry stays null until the first "[Card, Icon" line. Any field key before that line
    // throws a NullPointerException.
    PwEntry currentPwEntry = null;

    PwEntryList pwEntryList = new PwEntryList();

    String currentCategory = null;
    String currentId = null;

    String currentKey;
    String currentValue;

    Boolean isAssigned;

    int firstDoublepoint;
    Boolean isNote = false;

    // Loop through lines containing the password entries and fill the
    // password entry list with it.
    for (String fileContentLine : fileContentLines) {
    
      // After a "Note" key, every line is note text until a line starting with "[Ca", which covers
      // both category and card lines.
      if (isNote) {
        if ((fileContentLine.length() > 0) &&
            (fileContentLine.indexOf("[Ca") == 0)) {
          // A category or card line ends the current note.
          isNote = false;
        }
      }

      if (!isNote) {
        // Check whether a description or a value is part of the file line.
        firstDoublepoint = fileContentLine.indexOf(":");
        // The colon must have at least one character before it. A line starting with ':' is
        // treated as keyless.
        if (firstDoublepoint > 0) {
          currentKey = fileContentLine.substring(0, firstDoublepoint);
          
          // The value starts two characters after the colon, skipping ": ". For example,
          // "Passwort: abc" gives key "Passwort" and value "abc", while "Passwort:" gives a null
          // value.
          if (firstDoublepoint + 2 < fileContentLine.length()) {
            // There is a value string right of the description.
            currentValue = fileContentLine.substring((firstDoublepoint + 2), fileContentLine.length());
          }
          else {
            // There is no line text right of the doublepoint/description.
            currentValue = null;
          }
        }
        else {
          // The file line does not contain any description.
          currentKey = null;
          currentValue = fileContentLine;
        }
      }
      else {
        // The file line is part of a previous note.
        currentKey = null;
        currentValue = fileContentLine;
      }

      if (currentKey != null) {

        if (currentValue == null) {
          // Key lines with no value are processed with an empty value rather than null.
          currentValue = "";
        }
        
        // Check supported keys.
        isAssigned = false;
        
        if (currentKey.equals("[Category")) {
          // Read category information for the entries to be added to the 
          // password entry list.
          currentCategory = currentValue.substring(0, currentValue.indexOf("]"));
          isAssigned = true;
        }
        
        if (currentKey.equals("[Card, Icon")) {
          // Add the current password entry to the password entry list adding
          // a new one afterwards.
          if (currentPwEntry != null) {
            // The previous card is complete once the next card line appears. Fields are never
            // added after a card is stored.
            pwEntryList.addPwEntry(currentPwEntry);
          }
          currentId = currentValue.substring(0, currentValue.indexOf("]"));
          // For example, "[Card, Icon: 30]" gives id "30 (eMail)".
          currentId = currentId+ this.getIdDescription(currentId);
          
          // Create the new password entry.
          currentPwEntry = new PwEntry(currentId, currentCategory);
          isAssigned = true;
        }
        
        if (currentKey.equals("System") || currentKey.equals("Notiz") || 
            currentKey.equals("Zugriffsnummer")|| currentKey.equals("Provider") || 
            currentKey.equals("Karte") || currentKey.equals("Typ")  ||
            currentKey.equals("Name")   || currentKey.equals("Firma") ||
            currentKey.equals("Provider") || currentKey.equals("Internetseite") || 
            currentKey.equals("Schloss")) {
          // setName refuses to overwrite. A card holding two of these keys, such as System and
          // Name, aborts the whole read with an exception.
          currentPwEntry.setName(currentValue);
          isAssigned = true;
        }

        if (currentKey.equals("Passwort") || currentKey.equals("PIN")) {
          currentPwEntry.setPassword(currentValue);
          isAssigned = true;
        }

        if (currentKey.equals("URL") || currentKey.equals("Zugriff")) {
          currentPwEntry.setUrl(currentValue);
          isAssigned = true;
        }

        if (currentKey.equals("Benutzername")) {
          currentPwEntry.setLogin(currentValue);
          isAssigned = true;
        }

        // The first of Vorname/Nachname sets the login and the second is appended after a space. A
        // later Benutzername then throws, because setLogin will not overwrite.
        if (currentKey.equals("Vorname") || currentKey.equals("Nachname")) {
          // Concatenate Vorname and Nachname to be responsible for the case
          // that the import file contains only one of those values.
          if (currentPwEntry.getLogin() != null) {
            currentPwEntry.addToLogin(" " + currentValue);
          }
          else {
            currentPwEntry.setLogin(currentValue);
          }
          isAssigned = true;
        }

        if (currentKey.equals("Note")) {
          // The value on the Note line itself is discarded. Only the following lines go into the
          // notes.
          isNote = true;
          isAssigned = true;
        }

        if (currentKey.equals("Weitere") || currentKey.equals("POP3") ||
            currentKey.equals("SMTP") || currentKey.equals("Im Verlustfall senden an") || 
            currentKey.equals("Einwahlnummer") || currentKey.equals("DNS") || 
            currentKey.equals("NNTP") || currentKey.equals("Zugriffsnummer") || 
            currentKey.equals("Wiedergeben") || currentKey.equals("Geschlecht") || 
            currentKey.equals("Bank") || currentKey.equals("Geburtsdatum") ||
            currentKey.equals("Ort") || currentKey.equals("G\u00fcltig bis") ||
            currentKey.equals("SWIFT") || currentKey.equals("Sort. Nummer") || 
            currentKey.equals("Austellungsdatum") || currentKey.equals("Amt/Beh\u00f6rde") || 
            currentKey.equals("Hilfe") || currentKey.equals("L\u00f6schen") ||
            currentKey.equals("Speichern") || currentKey.equals("Aufnehmen") || 
            currentKey.equals("N\u00e4chste") || currentKey.equals("Letzte") || 
            currentKey.equals("Zur\u00fcck") || currentKey.equals("Vorw\u00e4rts") || 
            currentKey.equals("Hilfe") || currentKey.equals("MwSt.") || 
            currentKey.equals("Dial-In ISDN") || currentKey.equals("Dial-In Analog") || 
            currentKey.equals("1") || currentKey.equals("2") || 
            currentKey.equals("3") || currentKey.equals("4") || currentKey.equals("5") || 
            currentKey.equals("6") || currentKey.equals("7") || currentKey.equals("8") || 
            currentKey.equals("9") || currentKey.equals("10") || currentKey.equals("IMEI") ||
            currentKey.equals("Titel") ||
            currentKey.equals("ID") || currentKey.equals("E-Mail") ||
            currentKey.equals("Kartennummer") || currentKey.equals("Personal-Nummer") ||
            currentKey.equals("Organisation") || currentKey.equals("Code") ||
            currentKey.equals("Nummer") || currentKey.equals("Nationalit\u00e4t") ||
            currentKey.equals("Ausstellungsdatum") || currentKey.equals("Telefon") ||
            currentKey.equals("Konto") 
            ) {
          // These entries are moved into the notes to keep all pw relevant
          // information.
          if (!currentValue.equals("")) {
            // Each kept key is stored as its own "key: value" line, and empty values are skipped.
            currentPwEntry.addToNotes(currentKey + ": " + currentValue + "\n");
          }
          isAssigned = true;
        }

        if (!isAssigned) {
          // Unknown keys are only reported on stdout, and reading continues.
          System.out.println(" - ERROR: unsupported key: '" + currentKey + "' in id '" + currentId + "'");
        }
      }
      else {

        // Empty keyless lines are ignored without any message.
        if (currentValue.length() > 0) {
          // Keyless lines belong to notes while a note is being read.
          if (isNote) {
            currentPwEntry.addToNotes(currentValue + "\n");
          }
          else {
            System.out.println(" - ERROR: unhandled keyless value: '" + currentValue + "'");
          }

        }
      }
    }
    
    // Add the last entry as no further card line follows it.
    if (currentPwEntry != null) {
      pwEntryList.addPwEntry(currentPwEntry);
    }
    
    return pwEntryList;
  }

  /**
   * Maps a card icon number to a label appended to the id; unknown numbers get " (?)". The leading
   * space keeps "30 (eMail)" readable.
   */
  private String getIdDescription(String theId) {
    
    String tempDescription = " (?)";

    if (theId.equals("30")) {
      tempDescription = " (eMail)";
    }
    else if (theId.equals("1")) {
      tempDescription = " (Bankkonto)";
    }
    else if (theId.equals("5")) {
      tempDescription = " (Geheimzahl)";
    }
    else if (theId.equals("7")) {
      tempDescription = " (Kreditkarte)";
    }
    else if (theId.equals("10")) {
      tempDescription = " (Allgemeine Information)";
    }
    else if (theId.equals("12")) {
      tempDescription = " (ID Karte)";
    }
    else if (theId.equals("16")) {
      tempDescription = " (Mitgliedsnummer)";
    }
    else if (theId.equals("17")) {
      tempDescription = " (Notizen)";
    }
    else if (theId.equals("18")) {
      tempDescription = " (Batch)";
    }
    else if (theId.equals("19")) {
      tempDescription = " (System)";
    }
    else if (theId.equals("24")) {
      tempDescription = " (Telefon)";
    }
    else if (theId.equals("25")) {
      tempDescription = " (Website)";
    }
    else if (theId.equals("31")) {
      tempDescription = " (Internet Provider)";
    }
    else if (theId.equals("32")) {
      tempDescription = " (MasterCard)";
    }
    else if (theId.equals("33")) {
      tempDescription = " (VisaCard)";
    }
    
    return tempDescription;
  }

}
