/*
 * Holds a key and value string pair whose equality, hash and JSON form are all computed from both
 * fields. equals and hashCode call methods on the field values through reflection, with each
 * method name built by decodeString, and rethrow any failure unchecked through sneakyThrow. toJson
 * builds its two property names the same way.
 */
package app.payment;

import app.util.ArrayCopier;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonPair2 extends BaseModel
{
	private static final String defaultKey = null;
	/**
	 * Mutable and shared by every decode, so changing it changes all names decoded afterwards.
	 */
	private static int shiftAmount = 18;
	private static final String defaultValue = null;
	private String key6;
	private String value;

	public JsonPair2(String k, String v)
	{
		this.key6 = k;
		this.value = v;
	}

	// Decodes an obfuscated string constant: shift each char, optionally rotate, optionally reverse.
	private static String decodeString(int length, int rotate, String str, int startShift, boolean reverse)
	{
		char[] temp = new char[length];
		// Each output char is the input char plus startShift minus shiftAmount; with startShift
		// 126 and shiftAmount 18, each char moves up by 108.
		for (int i = 0; i < length; i++)
			temp[i] = (char)(str.toCharArray()[i] + startShift - shiftAmount);

		if (rotate > 0)
		{
			char[] newChar = new char[length];
			ArrayCopier.copyRotated(temp, 0, newChar, 0, length, length, rotate, newChar, 0, temp, rotate, newChar, rotate, temp, 0);
		}

		if (reverse)
		{
			char[] tempNew = new char[length];
			int index = 0;

			while (index < length)
			{
				// Index 0 takes temp[length-1], and the last index takes temp[0].
				tempNew[index] = temp[(length - index) - 1];
				index++;
			}

			return new String(tempNew);
		}

		return new String(temp);
	}

	@Override
	public boolean equals(Object that_obj)
	{
		if (that_obj == this)
			return true;

		// Asking the other object's matchesType lets a subclass that narrows matchesType refuse
		// equality in both directions.
		if (!(that_obj instanceof JsonPair2) || !((JsonPair2) that_obj).matchesType(this))
		{
			return false;
		}

		JsonPair2 that = (JsonPair2) that_obj;

		boolean keysEqual;
		// A null key matches only a null key; otherwise the call is made on key6 with that.key6 as
		// its argument.
		if (key6 == null)
		{
			keysEqual = that.key6 == null;
		}
		else
		{
			try
			{
				keysEqual = (Boolean) Object.class.getMethod(decodeString(6, 1, "", 126, false).intern(), Object.class).invoke(key6, new Object[] { that.key6 });
			}
			catch (Throwable e)
			{
				// Reflection wraps the called method's exception in InvocationTargetException, so
				// its cause is rethrown instead.
				Throwable cause = e.getCause();
				throw sneakyThrow(cause != null ? cause : e);
			}
		}

		if (!keysEqual)
		{
			return false;
		}

		boolean valuesEqual;
		if (value == null)
		{
			valuesEqual = that.value == null;
		}
		else
		{
			try
			{
				valuesEqual = (Boolean) Object.class.getMethod(decodeString(6, 1, "", 126, false).intern(), Object.class).invoke(value, new Object[] { that.value });
			}
			catch (Throwable e)
			{
				Throwable cause = e.getCause();
				throw sneakyThrow(cause != null ? cause : e);
			}
		}

		return valuesEqual;
	}

	@Override
	public int hashCode()
	{
		int result1;
		int intermediate1;

		if (key6 == null)
		{
			// A null field contributes 43; with both fields null the hash is (59+43)*59+43 = 6061.
			intermediate1 = 43;
		}
		else
		{
			try
			{
				intermediate1 = (Integer) Object.class.getMethod(decodeString(8, 5, "", 117, false).intern()).invoke(key6);
			}
			catch (Throwable e)
			{
				Throwable cause = e.getCause();
				throw sneakyThrow(cause != null ? cause : e);
			}
		}

		result1 = (59 + intermediate1) * 59;

		if (value == null)
		{
			result1 += 43;
		}
		else
		{
			try
			{
				result1 += (Integer) Object.class.getMethod(decodeString(8, 5, "", 117, false).intern()).invoke(value);
			}
			catch (Throwable e)
			{
				Throwable cause = e.getCause();
				throw sneakyThrow(cause != null ? cause : e);
			}
		}

		return result1;
	}
	
	
	public boolean matchesType(Object that)
	{
		return that instanceof JsonPair2;
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see BaseModel#toJson()
	 */
	@Override
	public JSONObject toJson()
	{
		try
		{
			// org.json drops a property whose value is null, so a null field is left out.
			JSONObject obj = new JSONObject().put(decodeString(14, 12, "", 116, false).intern(), key6).put(decodeString(9, 2, "", 121, true).intern(), value);
			return obj;
		}
		catch (JSONException e)
		{
			throw sneakyThrow(e);
		}
	}

	// Rethrows a checked throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// The cast to T is erased, so the throwable passes unchanged; the return type only lets
		// callers write throw sneakyThrow(...).
		throw (T) thrown;
	}
}
