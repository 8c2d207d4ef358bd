/*
 * Abstract holder of a byte array and a length, for subclasses in this package.
 */
package unnamed;

public abstract class Payload {
    public byte[] data;
    public int length;

    Payload() {
    }
}
