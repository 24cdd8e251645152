/*
 * Generic contract exposing a page's list of items alongside an integer size.
 */
package app.payment;

import java.util.List;

public interface Paged<T> {
    List<T> getItems();

    int getSize();
}
