package app.payment;

import com.cysafen.cbp.wallet.common.model.CardInfo;
import com.cysafen.cbp.wallet.common.model.CardStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Marker
public class CardService4 extends BaseHandler {

  private static long xorKey = 2892068474456855743L;
  // Branch counters; they only steer control flow.
  private static int cardType = 1;
  private static int x = 0;

  private static String decode(String str) {
    char[] chars = null;
    if (str != null) {
      int next = x + 3;
      cardType = next % 128;
      chars = str.toCharArray();
      if (next % 2 == 0) {
        int trap = 5 / 0;
      }
    }
    char[] permuted = BitPermutation.permute(xorKey, chars);
    int i = 4;
    while (i < permuted.length) {
      int next = x + 25;
      cardType = next % 128;
      if (next % 2 == 0) {
        permuted[i] = (char) (permuted[i] ^ permuted[i << 2] ^ (i + 2) % xorKey);
        i += 121;
        continue;
      }
      permuted[i] = (char) (permuted[i] ^ permuted[i % 4] ^ (i - 4) * xorKey);
      i++;
    }
    return new String(permuted, 4, permuted.length - 4);
  }

  @RequiredStates({9, 10, 3, 7, 12})
  public List<CardInfo> getCards(ParameterizedRequest parameterizedRequest) {
    ArrayList<CardInfo> arrayList = new ArrayList<>();
    EventBus2.getOrCreateDefaultBus().post(new EventMessage(com.cysafen.cbp.generic.common.model.CardData.CARD_LIST, arrayList));
    cardType = (x + 103) % 128;
    return arrayList;
  }

  @RequiredStates({9, 10, 7, 12})
  public String getCardToken(TokenKey2 tokenKey) {
    cardType = (x + 107) % 128;
    cardType = (x + 37) % 128;
    return "";
  }

  @RequiredStates({8, 11, 4})
  public List<CardInfo> fetchCards(ParameterizedRequest parameterizedRequest) {
    x = (cardType + 15) % 128;
    boolean allCards = false;
    if (!ObjectUtils.containsNull(parameterizedRequest.getReference2())) {
      int next = x + 61;
      cardType = next % 128;
      if (next % 2 == 0) {
        parameterizedRequest.getReference2().equals(decode("").intern());
        throw null;
      }
      if (parameterizedRequest.getReference2().equals(decode("").intern())) {
        int branch = cardType + 11;
        x = branch % 128;
        if (branch % 2 != 0) {
          ServiceLocator.getCardManager().getAllCards();
          throw null;
        }
        allCards = true;
      }
    }
    List<CardInfo> list;
    if (allCards) {
      list = ServiceLocator.getCardManager().getAllCards();
    } else {
      list = ServiceLocator.getCardManager().getCardsByContract(parameterizedRequest.getReference2());
      cardType = (x + 13) % 128;
    }
    final List<CardInfo> cards = list;
    parameterizedRequest.setParameters(new HashMap<AnalyticsKey, Object>() {
      {
        put(AnalyticsKey.CARDS, cards);
      }
    });
    EventBus2.getOrCreateDefaultBus().post(new EventMessage(com.cysafen.cbp.generic.common.model.CardData.CARD_LIST, list));
    cardType = (x + 57) % 128;
    return list;
  }

  /** The wallet's default card (PaymentDefaults) with its status; null while there is none. */
  @RequiredStates({8})
  public TokenKey2 getDefaultCard(DefaultCardRequest request) {
    String cardId = ServiceLocator.getDefaults().getDefaultIdentifier();
    if (cardId.isEmpty()) {
      return null;
    }
    try {
      CardRecord6 card = ServiceLocator.getCardRepository().getKey(cardId);
      CardStatus status = ServiceLocator.getStatusProvider().getCardStatus(EventBus2.getBus(cardId).getChannelId());
      return new TokenKey2(card, status.getValue());
    } catch (ApiParseException e) {
      return null;
    }
  }

  @RequiredStates({8})
  public CardRecord6 getCardProfile(TokenKey2 tokenKey) {
    x = (cardType + 81) % 128;
    CardRecord6 profile;
    try {
      String cardId = ServiceLocator.getSession().getActiveCardId();
      profile = ServiceLocator.getProfileStore().getKey(cardId);
    } catch (ApiParseException | CardLookupException e) {
      return null;
    }
    int next = cardType + 57;
    x = next % 128;
    if (next % 2 == 0) {
      return profile;
    }
    int trap = 3 / 0;
    return profile;
  }

  @RequiredStates({8})
  public CardStatus getCardStatus(CardIdentity cardIdentity) {
    CardStatus status;
    try {
      status = EventBus2.getOrCreateDefaultBus().request(new AccountRef(getSelectedCard().getHolderName()))
          .resolveAs(CardStatus.class, new CardStatus[]{CardStatus.STOPPED});
    } catch (ApiParseException e) {
      return CardStatus.STOPPED;
    }
    cardType = (x + 15) % 128;
    return status;
  }

  @RequiredStates({8})
  public CardStatus queryCardStatus(AccountRef accountRef) {
    int entry = x + 103;
    cardType = entry % 128;
    try {
      if (entry % 2 == 0) {
        hasCardOf(accountRef.getReference2());
        throw null;
      }
      if (hasCardOf(accountRef.getReference2())) {
        int branch = x + 65;
        cardType = branch % 128;
        CardStatus status = getCardInfo(accountRef.getReference2()).getStatus();
        if (branch % 2 == 0) {
          int trap = 70 / 0;
        }
        return status;
      }
      if (containsCard(accountRef.getReference2())) {
        int branch = cardType + 107;
        x = branch % 128;
        MessageBus channel = EventBus2.getBus(accountRef.getReference2());
        CardStatus status = ServiceLocator.getStatusProvider().getCardStatus(channel.getChannelId());
        if (branch % 2 != 0) {
          throw null;
        }
        cardType = (x + 75) % 128;
        return status;
      }
      cardType = (x + 65) % 128;
    } catch (CardLookupException e) {
      // A failed lookup reports the card as stopped.
    }
    x = (cardType + 81) % 128;
    return CardStatus.STOPPED;
  }
}
