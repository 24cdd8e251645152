package app.payment;

import java.util.Objects;

public class Identity extends AbstractValue {
    // The wallet identity the message is about and the kind of credentials it was given with
    // (CardEventHandler sends it to the scheme and reports the credentials' value).
    private String id;
    private Credentials3 credentials;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Credentials3 getCredentials() {
        return credentials;
    }

    public void setCredentials(Credentials3 credentials) {
        this.credentials = credentials;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Identity)) {
            return false;
        }
        Identity other = (Identity) o;
        return other.isSameKind(this) && Objects.equals(id, other.id) && Objects.equals(credentials, other.credentials);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, credentials);
    }

    public boolean isSameKind(Object o) {
        return o instanceof Identity;
    }

}
