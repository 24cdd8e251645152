/*
 * Converts analytics payload maps of several value types into string-to-string maps and then
 * enriches each result with CVM and MPA status entries. Each public method either converts values
 * itself (bytes through Codec, objects through String.valueOf or a card-id reduction) or delegates
 * to the CardDataFilter created in the constructor, then passes the result through enrichCardData.
 * Enrichment runs addCvmDetails before addMpaStatus; both mutate and return the same map, and each
 * acts only when the event list holds its label.
 */
package app.payment;

import com.cysafen.cbp.domain.cvm.ActiveCvms;
import com.cysafen.cbp.wallet.common.model.CardInfo;
import com.cysafen.cbp.wallet.common.model.MpaStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CardDataMapper implements CardDataProcessor {

    /**
     * Created once per mapper and reused by the flag, enum, string and integer paths.
     */
    private CardDataFilter cardFilter;

    public CardDataMapper() {
        this.cardFilter = new CardDataFilter();
    }

    @Override
    public Map<String, String> decodeValues(List<Enum> events, Map<String, byte[]> input) {
        Map<String, String> decoded = new HashMap<>();

        Iterator<Map.Entry<String, byte[]>> it = input.entrySet().iterator();

        while (it.hasNext()) {
            Map.Entry<String, byte[]> entry = it.next();
            // Keys are kept unchanged, so the ordinal-string keys that enrichment looks up later
            // still match.
            decoded.put(entry.getKey(), Codec.bytes2s(entry.getValue()));
        }

        decoded = this.enrichCardData(events, decoded);

        return decoded;
    }

    @Override
    public Map<String, String> processFlags(List<Enum> events, Map<String, Boolean> flags) {
        Map<String, String> mapped = this.cardFilter.processFlags(events, flags);
        mapped = this.enrichCardData(events, mapped);

        return mapped;
    }

    @Override
    public Map<String, String> processEnums(List<Enum> events, Map<String, Enum> enums) {
        Map<String, String> mapped = this.cardFilter.processEnums(events, enums);
        mapped = this.enrichCardData(events, mapped);

        return mapped;
    }

    @Override
    public Map<String, String> processStrings(List<Enum> events, Map<String, String> strings) {
        Map<String, String> mapped = this.cardFilter.processStrings(events, strings);
        mapped = this.enrichCardData(events, mapped);

        return mapped;
    }

    @Override
    public Map<String, String> processIntegers(List<Enum> events, Map<String, Integer> integers) {
        Map<String, String> mapped = this.cardFilter.processIntegers(events, integers);
        return this.enrichCardData(events, mapped);
    }

    @Override
    public Map<String, String> processObjects(List<Enum> events, Map<String, Object> objects) {
        Map<String, String> mapped = new HashMap<>();
        Iterator<Map.Entry<String, Object>> it = objects.entrySet().iterator();

        while (it.hasNext()) {
            Map.Entry<String, Object> entry = it.next();
            // Keys are the decimal text of an AnalyticsKey ordinal, so CARD_LIST is recognised by
            // comparing against that text.
            if (entry.getKey().equals(String.valueOf(AnalyticsKey.CARD_LIST.ordinal()))) {
                // The card list is reduced to the ids of its cards
                List<String> idList = new ArrayList<>();
                // The value under this key must be an ArrayList of CardInfo, otherwise the cast
                // throws ClassCastException.
                ArrayList<CardInfo> cards = (ArrayList<CardInfo>) entry.getValue();

                for (CardInfo card : cards) {
                    idList.add(card.getDcId());
                }
                // List.toString renders two cards with ids a and b as "[a, b]", and an empty list
                // as "[]".
                mapped.put(entry.getKey(), idList.toString());
            } else {
                // String.valueOf writes a null value as the text "null".
                mapped.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }

        mapped = this.enrichCardData(events, mapped);

        return mapped;
    }

    private Map<String, String> addMpaStatus(List<Enum> events, Map<String, String> currentMap) {
        // The status is looked up by the channel id of the default bus and stored under the
        // MPA_STATUS ordinal key as the enum constant name.
        if (events.contains(EventLabel.MPA_LOOKUP)) {
            MessageBus mpaFlow = EventBus2.getOrCreateDefaultBus();
            MpaStatus status = ServiceLocator.getMpaStatusRepository().getMpaStatus(mpaFlow.getChannelId());
            currentMap.put(String.valueOf(AnalyticsKey.MPA_STATUS.ordinal()), status.name());
        }

        return currentMap;
    }

    private Map<String, String> enrichCardData(List<Enum> events, Map<String, String> rawData) {
        // CVM details are added first and MPA status second; since both write into the map they
        // receive, the returned map is the caller's map.
        Map<String, String> enriched = this.addMpaStatus(events, this.addCvmDetails(events, rawData));

        return enriched;
    }

    private Map<String, String> addCvmDetails(List<Enum> events, Map<String, String> currentMap) {
        // Without a CARD_ID entry there is no card to look up, so the map is returned unchanged.
        String cardId = currentMap.get(String.valueOf(AnalyticsKey.CARD_ID.ordinal()));

        boolean checkNull = true;
        if (cardId != null) {
            checkNull = false;
        }

        if (checkNull) {
            return currentMap;
        }

        if (!events.contains(EventLabel.CVM_LOOKUP)) {
            return currentMap;
        }

        try {
            CardRecord6 card = ServiceLocator.getCardRepository().getKey(cardId);

            // The CVMS entry is written only when a card id is present and the events contain both
            // CVM_LOOKUP and CARD_DETAILS.
            if (events.contains(EventLabel.CARD_DETAILS)) {
                // The card's getCvv value goes into a FetchActiveCvmsTask sent on the default bus,
                // and resolveAs receives the ActiveCvms class plus a one-element array holding a
                // new ActiveCvms.
                ActiveCvms activeCvms = EventBus2.getOrCreateDefaultBus()
                        .request(new FetchActiveCvmsTask(card.getCvv()))
                        .resolveAs(ActiveCvms.class, new ActiveCvms[]{new ActiveCvms()});
                currentMap.put(String.valueOf(AnalyticsKey.CVMS.ordinal()), activeCvms.getActiveCvms().toString());
            }

        } catch (ApiParseException e) {
            // A failed lookup leaves the map without card details
        }

        // Returned whether or not a CVMS entry was added.
        return currentMap;
    }
}
