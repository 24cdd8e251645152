package app.payment;

public interface Paged<T> {
    ItemList<T> getItems();

    int getSize();
}
