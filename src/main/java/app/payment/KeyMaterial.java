/*
 * Exposes key material as three separate byte-array parts, one getter each.
 */
package app.payment;

public interface KeyMaterial {
    byte[] getFirstPart();

    byte[] getSecondPart();

    byte[] getThirdPart();
}
