/*
 * Turns the stored, visible card records into CardInfo objects for the wallet, merging cards that
 * share a bank name into one entry and optionally keeping only those of one contract. Loading,
 * converting and merging run in that order on each call, with no caching between calls. Card
 * status and count come from requests on the default event bus, records come from the card store
 * and repository, and updates and removals go straight to WalletStore.
 */
package app.payment;

import com.cysafen.cbp.card.common.model.CardVisibility;
import com.cysafen.cbp.wallet.common.model.CardInfo;
import com.cysafen.cbp.wallet.common.model.CardStatus;
import com.cysafen.cbp.wallet.common.model.CardType;
import com.snappydb.SnappydbException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CardManager {

    private static CardManager instance = null;

    private static final long decodeKey = 4156267178447593980L;

    /**
     * Creates the single instance on first call and returns the same one after that.
     */
    public static CardManager getInstance() {
        if (null == instance) {
            instance = new CardManager();
        }
        return instance;
    }

    public List<CardInfo> getAllCards() {
        return getCardsByContract(null);
    }

    /** Whether there is a card to work with: a visible card record is stored (CvmConfig). */
    public boolean isReady() {
        return !loadCardRecords().isEmpty();
    }

    /** The card in use: the first visible card record, or null where there is none (CvmConfig). */
    public CardRecord4 getCard() {
        List<CardRecord6> records = loadCardRecords();
        return records.isEmpty() ? null : new CardRecord4(records.get(0));
    }

    /**
     * Name is the bank name when present, else the holder name; a null card count becomes 0, and a
     * record without an account gives false, 0 and 0.
     */
    private CardInfo toCardInfo(CardRecord6 cardRequest) throws SnappydbException, CardConversionException {
        List<String> supportedSchemes = new ArrayList<>();
        supportedSchemes.add(cardRequest.getPaymentMode().getName());
        CardStatus cardStatus = EventBus2.getOrCreateDefaultBus().request(new AccountRef(cardRequest.getHolderName())).resolveAs(CardStatus.class, null);
        Integer cardBalance = EventBus2.getOrCreateDefaultBus().request(new CardCountQuery(cardRequest.getHolderName())).resolveAs(Integer.class, new Integer[]{0});
        // When the account number contains the decoded marker, account number and display name are
        // swapped on the record itself before CardInfo is built, so the swapped values are the
        // ones used below.
        if(!ObjectUtils.containsNull(cardRequest,cardRequest.getAccountNumber())&&cardRequest.getAccountNumber().contains(decodeString("").intern())){
            String tempDisplayName = cardRequest.getAccountNumber();
            cardRequest.setAccountNumber(cardRequest.getDisplayName());
            cardRequest.setDisplayName(tempDisplayName);
            ServiceLocator.getCardRepository().isValid(cardRequest);
        }
        CardInfo cardInfo = new CardInfo(cardRequest.hasBankName() ? cardRequest.getBankName() : cardRequest.getHolderName(), cardRequest.getCvv(),
                cardRequest.getTokenRef(), cardRequest.getCurrency(),
                cardRequest.getAccountNumber(), supportedSchemes, CardType.DEBIT, cardBalance != null ? cardBalance : 0, cardStatus,
                cardRequest.getAccount() != null ? cardRequest.getAccount().isEnabled() : false,
                cardRequest.getAccount() == null ? 0 : cardRequest.getAccount().getLimit(),
                cardRequest.getAccount() == null ? 0 : cardRequest.getAccount().getPageCount(),
                cardRequest.getDisplayName());
        // For VTS cards the provider token id is taken from the record's expiry date field.
        if (cardRequest.getPaymentMode() == CardOperation.VTS) {
            // provider token id
            cardInfo.setProviderTokenId(cardRequest.getExpiryDate());
        }
        return cardInfo;
    }

    public List<CardInfo> getCardsByContract(String contractId) {
        Map<String, CardInfo> result = new HashMap<>();
        for (CardRecord6 cardRequest : loadCardRecords()) {
            try {
                // Conversion runs before the contract check, so a record that fails to convert is
                // dropped even when it would not match.
                CardInfo cardInfo = toCardInfo(cardRequest);
                // A null contractId keeps every record; otherwise it is compared with the record's
                // CVV field.
                if(contractId == null || (contractId.equals(cardRequest.getCvv()))){
                    if(cardRequest.hasBankName()) {
                        String bankName = cardRequest.getBankName();
                        result.put(bankName,mergeCards(result.get(bankName),cardInfo));
                    } else {
                        // Records without a bank name are keyed by holder name, so a later record
                        // with the same holder name replaces the earlier one instead of merging.
                        result.put(cardRequest.getHolderName(), cardInfo);
                    }
                }
            } catch (SnappydbException | CardConversionException e) {
                // cards that cannot be read are skipped
            }
        }
        // Order of the returned list follows the HashMap, not the stored card order.
        return new ArrayList<>(result.values());
    }

    /**
     * Folds the card already kept for a bank (first argument, may be null) into the new card and
     * returns the new one. For example, counts 3 and 1 give 1.
     */
    private CardInfo mergeCards(CardInfo cardInfo, CardInfo cardInfo1) {
        if(cardInfo != null){
            // nbCredentials: keep the lower count
            cardInfo1.setNbCredentials(cardInfo.getNbCredentials() > cardInfo1.getNbCredentials() ? cardInfo1.getNbCredentials() : cardInfo.getNbCredentials());
            // card status: stopped when both differ
            cardInfo1.setCardStatus(cardInfo.getCardStatus() != cardInfo1.getCardStatus() ? CardStatus.STOPPED : cardInfo.getCardStatus());
            // User and contract ids are copied from the earlier card only while the new card's
            // schemes lack the decoded marker; the check runs before the earlier schemes are
            // added.
            if(!cardInfo1.getSupportedSchemes().contains(decodeString("").intern())){
                // user id and contract id
                cardInfo1.setUserId(cardInfo.getUserId());
                cardInfo1.setContractId(cardInfo.getContractId());
            }
            // Adds into the new card's own scheme list, so merging the same scheme twice leaves it
            // listed twice.
            cardInfo1.getSupportedSchemes().addAll(cardInfo.getSupportedSchemes());
            if(cardInfo1.getProviderTokenID() == null || cardInfo1.getProviderTokenID().isEmpty()){
                cardInfo1.setProviderTokenId(cardInfo.getProviderTokenID());
            }
        }
        return cardInfo1;
    }

    /**
     * Keeps only records with DEFAULT visibility, in store key order. isReady and getCard depend
     * on this list.
     */
    private List<CardRecord6> loadCardRecords() {
        List<CardRecord6> result = new ArrayList<>();
        try {
            for (final String key : ServiceLocator.getCardStore().getCards()) {
                CardRecord6 cardRequest = ServiceLocator.getCardRepository().getKey(key);
                if (cardRequest.getVisibility().equals(CardVisibility.DEFAULT)) {
                    result.add(cardRequest);
                }
            }
        } catch (SnappydbException | CardStoreException | RecordLoadException | ApiParseException | ApiFailureException e) {
            // return the records loaded so far
        }
        return result;
    }

    /** Keeps the card data of the update (JSON text) for the card alias under CARD_ID (WalletEventHandler). */
    public void updateCard(String payload, Map<ParamKey, Object> params) throws org.json.JSONException {
        WalletStore.getInstance().updateCardData((String) params.get(ParamKey.CARD_ID), new org.json.JSONObject(payload));
    }

    /** Takes the card of the alias out of the wallet (WalletEventHandler). */
    public void removeCard(String alias) {
        WalletStore.getInstance().removeEntry(alias);
    }

    private static String decodeString(String raw) {
        // Characters are permuted with decodeKey first.
        char[] chars = raw != null ? raw.toCharArray() : null;
        char[] decoded = BitPermutation.permute(decodeKey, chars);
        // From index 4 on, each character is XORed with one of the first four, cycling by i % 4,
        // and with (i - 4) times decodeKey cut to a char; the first four characters are then left
        // out of the result.
        for (int i = 4; i < decoded.length; i++) {
            decoded[i] = (char) (decoded[i] ^ decoded[i % 4] ^ (i - 4) * decodeKey);
        }
        return new String(decoded, 4, decoded.length - 4);
    }
}
