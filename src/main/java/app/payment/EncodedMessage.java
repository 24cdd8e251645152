package app.payment;

import app.util.BitOps2;
import app.util.StringUtil;
import com.cysafen.cbp.generic.common.model.ModelException;

public class EncodedMessage extends ModelException {

    private static char alphabet[]={ };
    private static char tableWidth='\u0004';
    // Opaque-predicate state used to steer control flow
    private static int flowCounter = 1;

    private static int flowIndex = 0;

    // Decodes an obfuscated string constant with a digraph table lookup
    private static String decode(byte shift,String source,int length)
    {
        char input[] = null;
        if (source != null)
        {
            int step = flowCounter + 97;
            flowIndex = step % 128;
            if (step % 2 != 0)
            {
                input = source.toCharArray();
                try {
                    int trap = 9 / 0;
                } catch (Throwable $ex) {
                    throw $ex;
                }
            }
            else
            {
                input = source.toCharArray();
            }
        }
        final char table[]=alphabet; final char width=tableWidth;
        final char result[]= new char [length];

        if(length%2 !=0)
        {
            length--;
            result[length]=(char) (input[length]-shift);
        }

        if(length>1)
    {
        for(int i=0;i < length ;i+=2)
        {
          char first = input[i];
          int next = i + 1;
          char second = input[next];
          if(first==second)
          {
              result[i]=(char)(first-shift);
              result[next]=(char)(second-shift);
          }
          else
          {
              int firstRow= IntArithmetic.divide(first, width);
              int firstColumn =
                      IntArithmetic.remainder(first, width);
              int secondRow = IntArithmetic.divide(second, width);
              int secondColumn = IntArithmetic.remainder(second, width);


              if(firstColumn==secondColumn)
              {
              int shiftedFirst= IntArithmetic.wrapIndex(firstRow, width);
              int shiftedSecond = IntArithmetic.wrapIndex(secondRow, width);
              result[i] = table[IntArithmetic.scaleAndAdd(shiftedFirst,firstColumn,width)];
              result[next]=table[IntArithmetic.scaleAndAdd(shiftedSecond, secondColumn, width)];flowIndex=(flowCounter+11)%128;
              }
              else
              {
                  if(firstRow!=secondRow)
                  {
                 result[i]=table[IntArithmetic.scaleAndAdd(firstRow,secondColumn,width)];
                 result[next]=table[IntArithmetic.scaleAndAdd(secondRow,firstColumn,width)];
                  }
                  else
                  {
                      int shiftedFirst =  IntArithmetic.wrapIndex(firstColumn, width);
                      int shiftedSecond = IntArithmetic.wrapIndex(secondColumn, width);
                      result[i]=table[IntArithmetic.scaleAndAdd( firstRow,shiftedFirst,width)];
                      result[next]=table[IntArithmetic.scaleAndAdd(secondRow, shiftedSecond, width)];
                  }

              }

          }}
    }

        final String decoded = new String(result);

        int step = flowCounter + 73;
        flowIndex = step % 128;
    if (step % 2 != 0) try {
      int trap = 64 / 0;
      return decoded;
    } catch (Throwable $ex) {
      throw $ex;
    }
    return decoded;
  }
    
    
    @Override
    public String getMessage()
    {
        try
        {
            final StringBuilder sb = new StringBuilder();
            sb.append(decode((byte) 96, "", 8)
            .intern());
            int counter = flowCounter;
            int combined = BitOps2.combine(counter ^ 6, (counter & 6) << 1, 0, 1);
            flowIndex = combined % 128;
            int step = counter + 47;
            flowIndex = step % 128;
            int parity = step % 2 != 0 ? 1 : 0;
            Class<?> type;
            int length;
            try {
                if (parity != 1) {
                    type = (Class<?>) Object.class
                            .getMethod(decode((byte) 3, "", 8).intern(), null)
                            .invoke(this, null);
                    length = 9;
                } else {
                    type = (Class<?>) Object.class
                            .getMethod(decode((byte) 3, "", 116).intern(), null)
                            .invoke(this, null);
                    length = 50;
                }
            } catch (Throwable $ex) {
                Throwable cause = $ex.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw $ex;
            }
            sb.append(type.getName());
            String message = StringUtil.join(decode((byte) 5, "", length), sb);
            flowCounter = (flowIndex + 83) % 128;
            return message;
    }
        catch (final Throwable undeclared)
        {
            throw rethrown(undeclared);
        }
    }


  
  private static <T extends Throwable> RuntimeException 
      rethrown(final Throwable undeclared)
        throws T
  {
    throw (T) undeclared;
  }
}
