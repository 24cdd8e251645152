/*
 * Pairs a ResourceRecord with an alias string. Both are set by the constructor and can be replaced
 * through setters. Serializing works only if the stored ResourceRecord is itself serializable.
 */
package app.payment;

import java.io.Serializable;

public class PaymentCredentials implements Serializable {

    private String alias;

    private ResourceRecord credentials;

    /**
     * Fixed, so a stored form stays readable after recompiling while the fields stay compatible.
     */
    private static final long serialVersionUID = -6572520035644345966L;

    public PaymentCredentials(
        ResourceRecord r,
        String alias
    ) {
        this.credentials = r;
        this.alias = alias;
    }

    public void setCredentials(ResourceRecord credentials) {
        this.credentials = credentials;
    }

    public String getAlias() {
         return alias;
    }

    public void setAlias(
        String alias
    ) {
        this.alias = alias;
    }

    public ResourceRecord getCredentials() {
         return credentials;
    }
}
