/*
 * Unchecked exception whose message names the library, the names searched for and the names
 * actually found.
 */
package app.nativelib;

import java.util.Arrays;

public class MissingLibraryException extends RuntimeException {
    public MissingLibraryException(String libraryName, String[] lookedFor, String[] found) {
        super("Could not find '" + libraryName + "'. Looked for: " + Arrays.toString(lookedFor) + ", but only found: " + Arrays.toString(found) + ".");
    }
}
