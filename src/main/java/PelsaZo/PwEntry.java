/*
 * Holds one converted card. The id and category come from the constructor; name, url, login,
 * password and notes are filled later. Each setX refuses to replace a value that is already set
 * and throws an Exception naming the old value, the new one and the id, so a key repeated within a
 * card surfaces as an error. The addTo methods append instead of replacing. Notes start as an
 * empty string rather than null, so setNotes treats "" as unset.
 */
package PelsaZo;

/**
 * The pw list entry container. 
 * 
 * 
 */
public class PwEntry {

  private String id = null;

  private String category = null;

  private String name = null;

  private String url = null;

  private String login = null;

  private String password = null;

  /**
   * Empty rather than null so addToNotes can concatenate directly; with null the first append
   * would be prefixed by the text "null".
   */
  private String notes = "";

  /**
   * Constructor.
   * 
   * @param theId String
   * @param theCategory The initial value for the category.
   */
  PwEntry(String theId, String theCategory) {
    super();
    this.id = theId;
    this.category = theCategory;
  }

  /**
   * Set the category value.
   * 
   * Note: The value gets accepted only if no category was set before. An
   * exception is thrown otherwise.
   * 
   * @param category String
   */
  public void setCategory(String category) throws Exception {

    if (this.category != null) {
      throw new Exception("attempt to overwrite category '" + this.category + "'" + " with '" + category + "' (" + this.id + ")");
    }

    this.category = category;
  }

  public void setName(String name) throws Exception {
    if (this.name != null) {
      throw new Exception("attempt to overwrite name '" + this.name + "'" + " with '" + name + "' (" + this.id + ")");
    }

    this.name = name;
  }

  public void addToName(String name) {
    // Appends without a null check: if no name was set, the string "null" becomes the prefix, e.g.
    // null plus "x" gives "nullx".
    this.name = this.name + name;
  }

  public void setUrl(String url) throws Exception {
    if (this.url != null) {
      throw new Exception("attempt to overwrite url '" + this.url + "'" + " with '" + url + "' (" + this.id + ")");
    }

    this.url = url;
  }

  public void setLogin(String login) throws Exception {
    if (this.login != null) {
      throw new Exception("attempt to overwrite login '" + this.login + "'" + " with '" + login + "' (" + this.id + ")");
    }

    this.login = login;
  }

  public void addToLogin(String login) {
    this.login = this.login + login;
  }

  public void setPassword(String password) throws Exception {
    if (this.password != null) {
      throw new Exception("attempt to overwrite password '" + this.password + "'" + " with '" + password + "' (" + this.id + ")");
    }

    this.password = password;
  }

  public void setNotes(String notes) throws Exception {
    
    // An empty string counts as unset, so setNotes("") followed by setNotes("a") succeeds instead
    // of throwing.
    if (!this.notes.equals("")) {
      throw new Exception("attempt to overwrite notes '" + this.notes + "'" + " with '" + notes + "' (" + this.id + ")");
    }

    this.notes = notes;
  }

  public void addToNotes(String subNotes) {
    this.notes=this.notes + subNotes;
  }
  
  public String getId() {
    return id;
  }

  public String getCategory() {
    return category;
  }

  public String getName() {
    return name;
  }

  public String getUrl() {
    return url;
  }

  public String getLogin() {
    return login;
  }

  public String getPassword() {
    return password;
  }

  public String getNotes() {
    return notes;
  }

  
}
