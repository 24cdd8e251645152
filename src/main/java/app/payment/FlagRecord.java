/*
 * Holds one boolean flag that is read from JSON through the superclass, with equality and hashing
 * based on that flag. Methods step the static counters rotorA and rotorB modulo 128, either
 * directly or through getFlag, and all instances share these counters. Several methods then
 * return, divide by zero or throw null depending on the parity of a sum, so the outcome of a call
 * depends on earlier calls on any instance.
 */
package app.payment;

import org.json.JSONObject;

/**
 * Record holding a single boolean flag.
 */

public class FlagRecord extends BaseRecord
{
	private static final long serialVersionUID = -2129851014569236463L;

	// Counters whose parity decides whether a call goes on or throws.
	private static int rotorA = 1;
	private static int rotorB = 0;

    /**
     * Flag.
     */
	private boolean flag = false;

	@Override
    public boolean equals(Object o) {
		// From the starting counters, p = 111 is odd, so there is no division; w = 111, and for o
		// == this rotorB becomes 58 and rotorA becomes 19 before returning true.
		int p = rotorB + 111;
		int w = p % 128;
		rotorA = w;
		if (p % 2 == 0)
		{
			int trap = 58 / 0;
		}
		if (o == this)
		{
			int q = w + 75;
			rotorB = q % 128;
			int e = rotorB + 89;
			rotorA = e % 128;
			return true;
		}
    	if (!((o) instanceof FlagRecord))
		{
			int x = w + 35;
			rotorB = x % 128;
			int z = rotorB + 125;
			rotorA = z % 128;
			if (z % 2 != 0)
				return false;
			throw null;
		}
    	FlagRecord other = (FlagRecord) o;
		if (other.canEqual(this))
		{
			if (getFlag() != other.getFlag())
			{
				int u = rotorB + 37;
				rotorA = u % 128;
				return false;
			} else
			{
				int t = rotorB + 53;
				rotorA = t % 128;
				if (t % 2 != 0)
				{
					return true;
				}
				int trap = 73 / 0;
				return true;
			}
		} else
		{
			int r = rotorA;
			rotorB = (r + 115) % 128;
			rotorB = (r + 69) % 128;
			return false;
		}
    }

    @Override
    public int hashCode() {
		int h = rotorA + 117;
		rotorB = h % 128;
		boolean odd = h % 2 != 0;
		boolean value = getFlag();
		int prime;
		int flagHash;
		// prime is -5 or 59 by the parity of h, and flagHash is 79 or 97 by the flag, so the
		// result is one of four sums; it is returned only when k is odd.
		if (odd)
			prime = -5;
		else
			prime = 59;
		if (value)
		{
			int s = rotorB + 101;
			rotorA = s % 128;
			flagHash = 79;
		} else
		{
			int s = rotorA + 13;
			rotorB = s % 128;
			flagHash = 97;
		}
		int result = prime + flagHash;
		int k = rotorB + 85;
		rotorA = k % 128;
		if (k % 2 != 0)
			return result;
		throw null;
    }

    /**
     * Returns flag.
     *
     * @return flag
     */
    public boolean getFlag      ()
    {
    	int n = rotorA;
		rotorB = (n + 61) % 128;
		boolean value = this.flag;
    	int j = n + 89;
		rotorB = (j) % 128;
		// Returns only when rotorA was odd on entry; with the initial rotorA of 1, j = 90 and the
		// flag is returned.
		if ((j) % 2 == 0)
		{
			return value;
		} else
			throw null;
    }

    /** The flag of a card's risk record: whether low value payments are authorized (CardValidator). */
    public boolean isLvpAuthorized() {
        return getFlag();
    }

    /**
     * Sets flag.
     *
     * @param flag New flag
     */
    public void setFlag(boolean flag) {
    	// Never throws; it only moves rotorB to rotorA + 27 and rotorA to that plus 91, modulo
    	// 128.
    	int g = (((rotorA) + (28)) - 1);
		rotorB = (g) % 128;
		this.flag = flag;
		int h = rotorB;
		rotorA = (h + 91) % 128;
    }

    @Override
    public BaseModel wrap(JSONObject jsonObject) {
    	int c = ((rotorA) + (25));
		rotorB = (c) % 128;
		// When rotorA is odd, c is even and readFrom sees an even ec, so it does not divide by
		// zero; rotorA 1 gives c 26, then rotorB 32, then rotorA 13.
		if ((c) % 2 == 0)
    	{
    		BaseRecord record = readFrom(jsonObject);
    		rotorA = (rotorB + 109) % 128;
    		return record;
    	} else
		{
    		readFrom(jsonObject);
			throw null;
		}
    }

    @Override
    public BaseRecord readFrom(JSONObject jsonObject) {
    	int ec = (((rotorA) + (31)));
		rotorB = (ec) % 128;
		boolean odd = ec % 2 != 0;
        BaseRecord record = super.readFrom(jsonObject);
		if (odd)
		{
			int trap = 60 / 0;
		}
        return record;
    }

    @Override
    public boolean canEqual(Object other) {
    	int buf = rotorB + 23;
    	rotorA = (buf) % 128;
		boolean result = other instanceof FlagRecord;
		int d = rotorA + 21;
		rotorB = d % 128;
		// Returns the instanceof result only when d is even, and otherwise throws
		// NullPointerException.
		if (d % 2 == 0)
			return result;
		throw null;
    }
}
