package app.payment;

import java.util.Collections;
import java.util.List;

/**
 * The card metadata kept for a card (CardMetadataProvider): its items, each of a type with its
 * contents.
 */
public class CardFilter {

    private List<Item> items;

    public List<Item> items() {
        return items == null ? Collections.<Item>emptyList() : items;
    }

    public static class Item {

        private String type;
        private List<Content> contentList;

        public String getType() {
            return type;
        }

        public List<Content> getContentList() {
            return contentList == null ? Collections.<Content>emptyList() : contentList;
        }
    }

    public static class Content {

        private String text;

        public String text() {
            return text == null ? "" : text;
        }
    }
}
