// Stand-in for the ADF Business Components runtime (served by no registry): its unchecked error.
package oracle.jbo;

public class JboException extends RuntimeException {
    public JboException(String message) {
        super(message);
    }

    public JboException(Exception cause) {
        super(cause);
    }
}
