package app.payment;

/**
 * A stored record that belongs to a group: {@link IndexedGroupStore} files its value under its
 * group id.
 */
public interface JsonRecord {

    int getGroupId();

    int getValue();
}
