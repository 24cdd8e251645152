package app.payment;

import java.io.Serializable;

/**
 * The order details of a card profile ({@link CardProfile.ProfileData#getAccount}), read from the
 * profile's JSON.
 */
public class OrderInfo extends BaseModel implements Serializable {
    private static final long serialVersionUID = 1L;
}
