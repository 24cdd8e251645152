package app.payment;

import com.cysafen.cbp.application.Failure;

public final class InputValidator extends FailureResult
{
    private static InputValidator __sInstance;

    public static final int MIN_LENGTH = 16;

    public static final int MAX_LENGTH = 19;

    private String value;

    private InputValidator() {}

    public static InputValidator withValue(String value)
    {
        if(__sInstance == null)
        {
            __sInstance = new InputValidator();
        }
        __sInstance.setValue(value);
        return __sInstance;
    }

    public Failure getFailure()
    {
        return Failure.INVALID_INPUT;
    }

    @Override
    public boolean isValid()
    {
        if (value == null || value.isEmpty()) 
        {
            return false;
        }

        if (!value.matches(unscramble((byte) 97, "", 12).intern()))
        {
            return false;
        }

        return true;
    }

    @Override
    public Object getResult()
    {
        Failure failure = getFailure();
        return failure;
    }

    public void setValue(String value)
    {
        this.value = value;
    }

    private static char[] alphabet = {};

	private static char key = 0x0004;
	
	// Decodes an obfuscated string constant by reversing a digraph substitution over the alphabet grid.
	private static String unscramble(byte b, String inputStr, int len)
    {
        char[] inputData = (inputStr != null) ? inputStr.toCharArray() : null;

        char[] substitution = alphabet;
        char pivotChar = key;
        char[] outputData = new char[len];

        // an odd trailing char is only shifted
        if (len % 2 != 0)
        {
            len--;
            outputData[len] = (char) (inputData[len] - b);
        }

        if (len > 1)
        {
            for (int pos = 0; pos < len; pos += 2)
            {
                char i = inputData[pos];
                char j = inputData[pos + 1];

                if (i == j)
                {
                    outputData[pos] = (char) (i - b);
                    outputData[pos + 1] = (char) (j - b);
                }
                else
                {
                    int i0 = IntArithmetic.divide(i, pivotChar);
                    int i1 = IntArithmetic.remainder(i, pivotChar);
                    int j0 = IntArithmetic.divide(j, pivotChar);
                    int j1 = IntArithmetic.remainder(j, pivotChar);

                    if (i1 == j1)
                    {
                        i0 = IntArithmetic.wrapIndex(i0, pivotChar);
                        j0 = IntArithmetic.wrapIndex(j0, pivotChar);
                        int first = IntArithmetic.scaleAndAdd(i0, i1, pivotChar);
                        int second = IntArithmetic.scaleAndAdd(j0, j1, pivotChar);

                        outputData[pos] = substitution[first];
                        outputData[pos + 1] = substitution[second];

                    } else if (i0 == j0) {

                        i1 = IntArithmetic.wrapIndex(i1, pivotChar);
                        j1 = IntArithmetic.wrapIndex(j1, pivotChar);
                        int first = IntArithmetic.scaleAndAdd(i0, i1, pivotChar);
                        int second = IntArithmetic.scaleAndAdd(j0, j1, pivotChar);

                        outputData[pos] = substitution[first];
                        outputData[pos + 1] = substitution[second];
                    } else {
                        int first = IntArithmetic.scaleAndAdd(i0, j1, pivotChar);
                        int second = IntArithmetic.scaleAndAdd(j0, i1, pivotChar);

                        outputData[pos] = substitution[first];
                        outputData[pos + 1] = substitution[second];
                    }
                }
            }
        }

        return new String(outputData);
    }

}
