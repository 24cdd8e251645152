package app.payment;

import java.util.List;

/**
 * A stored record that holds references (id and date pairs) which the wallet store keeps and
 * releases with it.
 */
public interface JsonRecord2 {

    List<StringPair> getPairs();
}
