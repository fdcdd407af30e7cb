package go.simple.gojni;

/**
 * Placeholders for R.java.
 */
public final class R {
    private R() {
    }
}
