/*
 * Card settings with fixed answers: isReady and isActive return true, getCode yields
 * DEFAULT_LIMIT, getCardStatus yields PERSONALIZED_WITHOUT_CVM, and isStatusAllowed accepts only
 * that status. Each method also advances this class's own static stepIndex and stepCounter, whose
 * parity picks branches.
 */
package app.payment;

import com.cysafen.cbp.wallet.common.model.CardStatus;

public class PersonalizedCardProfile extends CardSettings
{
	public static final int DEFAULT_LIMIT = 1;
	private static int stepIndex = 0, stepCounter = 1;

	@Override
	public boolean isReady()
	{
		int current = stepCounter;
		int sum = (current ^ 0x11) - ~-(-((current & 0x11) << 1)) - 1;
		stepIndex = sum % 128;
		int low = current & 0x33;
		int check = ((current ^ 0x33 | low) << 1) - ~-((current | 0x33) & ~low) - 1;
		stepIndex = check % 128;
		return true;
	}

	@Override
	public int getCode()
	{
		int current = stepIndex;
		int low = current & 0x51;
		int sum = ((current ^ 0x51 | low) << 1) - (~low & (current | 0x51));
		stepCounter = sum % 128;
		int lowBits = current & 0x15;
		int high = -(-(current ^ 0x15 | lowBits));
		int check = (lowBits & high) + (high | lowBits);
		stepCounter = check % 128;
		// check reduces to stepIndex + 0x15, and DEFAULT_LIMIT comes back when that is odd.
		if ((check % 2 == 0 ? 21 : 26) != 21)
			return DEFAULT_LIMIT;
		int trap = 69 / 0;
		return DEFAULT_LIMIT;
	}

	@Override
	public CardStatus getCardStatus()
	{
		int current = stepCounter;
		int low = current & 0x17;
		int high = current | 0x17;
		int sum = (low & high) + (high | low);
		stepIndex = sum % 128;
		CardStatus status;
		// Both branches assign the same status.
		if ((sum % 2 != 0 ? 1 : 0) != 0)
		{
			status = CardStatus.PERSONALIZED_WITHOUT_CVM;
			int trap = 69 / 0;
		} else
			status = CardStatus.PERSONALIZED_WITHOUT_CVM;
		return status;
	}

	@Override
	public boolean isStatusAllowed(CardStatus status)
	{
		int current = stepIndex;
		int low = current & 1;
		boolean result = true;
		int sum = low + (current ^ 1 | low);
		stepCounter = sum % 128;
		// sum equals stepIndex + 1, so the status test runs when stepIndex is even, as with its
		// initial 0.
		if ((sum % 2 == 0 ? 1 : 0) == 0)
		{
			// Any status other than PERSONALIZED_WITHOUT_CVM, null included, yields false.
			if ((status == CardStatus.PERSONALIZED_WITHOUT_CVM ? 80 : 63) != 80)
			{
				int state = stepIndex;
				int total = (state & 6) + (state | 6);
				int adjusted = ~total + ((total & ~0) << 1);
				stepCounter = adjusted % 128;
				result = false;
			} else
			{
				int state = stepIndex;
				int total = (state ^ 0x10) + ((state & 0x10) << 1) - 1;
				stepCounter = total % 128;
			}
			int state = stepCounter;
			int lowBits = state & 0x29;
			int total = lowBits + (state ^ 0x29 | lowBits);
			stepIndex = total % 128;
			return result;
		}
		throw null;
	}

	@Override
	public boolean isActive()
	{
		int current = stepCounter;
		int sum = (current & 0xa) + (current | 0xa);
		int adjusted = ((sum | 0xffffffff) << 1) - ~sum;
		int next = adjusted % 128;
		stepIndex = next;
		int low = next & 3;
		int doubled = (next ^ 3 | low) << 1;
		int neg = -((next | 3) & ~low);
		int check = ((doubled | neg) << 1) - (doubled ^ neg);
		stepCounter = check % 128;
		return true;
	}
}
