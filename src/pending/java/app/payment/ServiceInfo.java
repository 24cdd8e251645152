package app.payment;

/**
 * The service a {@link ResponseParser} entry belongs to (its parent), read from and written back to
 * the entry's JSON as a nested model.
 */
public class ServiceInfo extends BaseModel {
}
