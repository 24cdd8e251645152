package app.payment;

import java.io.Serializable;

/** The credentials a PaymentCredentials entry holds under its alias (nothing reads their parts yet). */
public class ResourceRecord implements Serializable {
    private static final long serialVersionUID = 1L;
}
