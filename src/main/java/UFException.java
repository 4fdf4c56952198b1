/**
 * Checked exception carrying a message; run shows it and prints its trace.
 */
class UFException extends Exception {
    UFException(String s) {
        super(s);
    }
}
