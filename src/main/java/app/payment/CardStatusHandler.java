/*
 * Handles dispatched messages about payment cards. handleCardStatusEvent either reports an error
 * message as an analytics failure, or parses a status string and passes it, with the card id and
 * detail, to the card status service. deleteCard clears stored names for a reference and posts one
 * or more events on the default bus telling listeners how removal went. Text used for logging and
 * reflection comes from unpackText, which reads and updates static rotation fields shared by all
 * calls. Any Throwable in the status path is rethrown unchecked through sneakyThrow.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.broadcast.EventCause;
import com.cysafen.cbp.generic.common.model.CardData;
import com.cysafen.cbp.wallet.common.model.CardStatus;
import com.snappydb.SnappydbException;

import java.util.Iterator;
import java.util.Objects;

@ClassMetadata
public class CardStatusHandler extends BaseHandler {
	/**
	 * Used as the second operand of every IntArithmetic call in unpackText.
	 */
	private static char xorKey = 6;

	/**
	 * Rotation counters that unpackText keeps in the range 0 to 127 by taking each update modulo
	 * 128.
	 */
	private static int rotationIndex = 0;

	private static int rotationState = 1;

	private static char[] charTable = new char[]{};

	@Dispatch(priority = 8) public void handleCardStatusEvent(ValueHolder3 message) {
		try {
			if (message.getType().equals(EventCause.ERROR.name())) {
				TextUtil.touch((unpackText((byte) 81, "", 74).intern()) + (message.getFields().get(ParamKey.ERROR_MESSAGE)));
				EventBuilder.RequestBuilder request = EventBuilder.createRequest(Channel.CARD, AnalyticsAction.REPORT).setText(AnalyticsKey.CAUSE, EventCause.ERROR.name());
				Object errorMessage = message.getFields().get(ParamKey.ERROR_MESSAGE);
				// A missing ERROR_MESSAGE throws NullPointerException here, which the outer catch
				// rethrows.
				Objects.requireNonNull(errorMessage);
				String description;
				try {
					// The no-argument method is looked up on Object but invoked on errorMessage,
					// so an override in its runtime class runs; a result that is not a String
					// fails the cast.
					description = (String) Object.class.getMethod((unpackText((byte) 57, "", 8).intern()), (Class<?>[]) null).invoke(errorMessage, (Object[]) null);
				} catch (Throwable e) {
					// Rethrow the exception raised by the invoked method itself
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
				request.withFailure(new Failure(Failure.Type.TOKEN_STATE_CHANGED_ERROR, description)).execute();
				return;
			}
			// Values that are not Strings fail these casts, and the outer catch rethrows that
			// failure.
			String cardId = (String) message.getFields().get(ParamKey.CARD_ID);
			String status = (String) message.getFields().get(ParamKey.STATUS);
			String motive = (String) message.getFields().get(ParamKey.DETAIL);
			try {
				// A null status makes valueOf throw NullPointerException rather than
				// IllegalArgumentException, so it is not swallowed here.
				CardStatus cardStatus = CardStatus.valueOf(status);
				ServiceLocator.getCardStatusService().applyStatus(cardId, cardStatus, motive);
			} catch (IllegalArgumentException e) {
				// Unknown status values are ignored
			}
		} catch (Throwable e) {
			// The declared return type only lets this compile as a throw statement; sneakyThrow
			// never returns.
			throw sneakyThrow(e);
		}
	}

	@Dispatch(priority = 8) public void deleteCard(CallbackRequest2 value) {
		String AccountKey = value.getReference();
		try {
			// A direct match is cleared and reported with an event that carries no Failure.
			if (containsCard(AccountKey)) {
				ServiceLocator.getCardStorage().clearName(AccountKey);
				reset();
				EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.ERROR));
				return;
			}
			if (hasCardOf(AccountKey)) {
				CardInfo2 cardGroup = getCardInfo(AccountKey);
				// A STOPPED group is left untouched; after the CARD_STOPPED event, control falls
				// through, so a CARD_DELETION_FAILED event is posted as well.
				if (cardGroup.getStatus() != CardStatus.STOPPED) {
					// Looked up once per call; CardOperation.valueOf(str) runs only for cards
					// whose payment mode is PURE, because && short-circuits.
					String str = AppletSyncManager.getInstance().findActiveName(AccountKey);
					Iterator<CardRecord6> it = cardGroup.getCards().iterator();
					while (it.hasNext()) {
						CardRecord6 card = it.next();
						// A card is cleared if it is cancelled, or if it is PURE while the active
						// operation is NONE.
						if (card.isCancelled() || (card.getPaymentMode().equals(CardOperation.PURE) && CardOperation.valueOf(str).equals(CardOperation.NONE))) {
							ServiceLocator.getCardStorage().clearName(card.getHolderName());
						}
					}
					reset();
					EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.ERROR));
					return;
				}
				EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.ERROR, Failure.CARD_STOPPED));
			}
		} catch (ApiParseException | SnappydbException e) {
			// Falls through to the failure event below
		}
		// Reached when neither lookup matches, when either caught exception occurs, or after the
		// stopped case.
		EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.ERROR, Failure.CARD_DELETION_FAILED));
	}

	// Decodes an obfuscated string: equal character pairs are shifted back,
	// other pairs are substituted through the character table.
	private static String unpackText(byte shift, String text, int length) {
		// With the initial rotationState of 1, this gives (1 + 119) % 128 = 120, which is even, so
		// the first call passes the check.
		rotationIndex = (rotationState + 119) % 128;
		// Calls made in an odd rotation state are rejected
		if (rotationIndex % 2 != 0) {
			throw new NullPointerException();
		}

		final char[] src = text != null ? text.toCharArray() : null;

		final char[] table = charTable;
		final char key = xorKey;
		int position = 0;

		final char[] out = new char[length];

		// For odd lengths, the last char is decoded alone and length drops by one, so the pair
		// loop sees an even count; for example, length 7 decodes index 6 here and pairs 0-1, 2-3
		// and 4-5 below.
		if (length % 2 != 0) {
			length--;
			out[length] = (char) (src[length] - shift);

			rotationState = (rotationIndex + 31) % 128;
		}

		if (length > 1) {
			while (position < length) {
				rotationState = (rotationIndex + 1) % 128;

				char currentChar = src[position];
				char nextChar = src[position + 1];
				int left, right;

				// A differing pair takes one of three branches, depending on whether the two
				// remainder results or the two divide results match.
				if (currentChar != nextChar) {
					left = IntArithmetic.divide(currentChar, key);
					right = IntArithmetic.remainder(currentChar, key);

					int leftSmaller = IntArithmetic.divide(nextChar, key);
					int rightSmaller = IntArithmetic.remainder(nextChar, key);

					if (right == rightSmaller) {
						int decodedLeft = IntArithmetic.previousIndex(left, key);
						int decodedRight = IntArithmetic.previousIndex(leftSmaller, key);

						int originalIndexLeft =
								IntArithmetic.multiplyAdd(decodedLeft, right, key);
						int originalIndexRight =
								IntArithmetic.multiplyAdd(decodedRight, rightSmaller, key);

						out[position] = table[originalIndexLeft];
						out[position + 1] = table[originalIndexRight];

					} else if (left == leftSmaller) {
						right = IntArithmetic.previousIndex(right, key);
						rightSmaller = IntArithmetic.previousIndex(rightSmaller, key);

						int originalIndexLeft =
								IntArithmetic.multiplyAdd(left, right, key);
						int originalIndexRight =
								IntArithmetic.multiplyAdd(leftSmaller, rightSmaller, key);

						out[position] = table[originalIndexLeft];
						out[position + 1] = table[originalIndexRight];

					} else {
						int combinedLeft =
								IntArithmetic.multiplyAdd(left, rightSmaller, key);

						int combinedRight =
								IntArithmetic.multiplyAdd(leftSmaller, right, key);

						out[position] = table[combinedLeft];
						out[position + 1] = table[combinedRight];

						rotationIndex = (rotationState + 65) % 128;
					}

				} else {
					out[position] = (char) (currentChar - shift);
					out[position + 1] = (char) (nextChar - shift);
				}

				position += 2;
			}
		}

		return new String(out);
	}

	/**
	 * The unchecked cast to T is erased, so any Throwable, checked or not, leaves the method
	 * without being wrapped.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
