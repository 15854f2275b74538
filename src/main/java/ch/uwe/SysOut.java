/*
 * Prints a start marker, the static message via the private constructor, then an end marker, all
 * to standard output.
 */
package ch.uwe;

public class SysOut {

    private static String Message = "Hallo, Jonas speaking...";

    /**
     * Constructor
     */
    private SysOut(String myMessage) {
        System.out.print(myMessage);
    } // end SysOut()

    /**
     * Main-Demo.
     */
    public static void main(String[] args) throws Exception {

        System.out.print("Start SysOut");

        // The object is discarded, and print adds no line breaks, so all three texts run together
        // on one line.
        new SysOut(Message);

        System.out.print("End SysOut");

    } // end Main
} // end class
