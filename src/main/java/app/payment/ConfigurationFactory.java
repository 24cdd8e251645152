package app.payment;

import com.cysafen.cbp.application.SessionHelper;
import com.cysafen.cbp.utils.config.Configuration;
import com.cysafen.cbp.utils.config.ConfigurationEnum;

public final class ConfigurationFactory extends SessionHelper {

	private static byte[] byteTable = { };
	private static short[] shortTable;

	/**
	 * Not instantiable; always throws a {@code UnsupportedOperationException}.
	 */
	private ConfigurationFactory() {
		super();
		throw new UnsupportedOperationException(
			decodeString((short) -17, (byte) 59, -1261289600, -3, -64498359).intern()
		);
	}

    /*
    * Decodes a string stored in the lookup tables.
     */

    private static int baseIndex = 1261289600;
    private static int charOffset = 64498443;
    private static int shift = 2;


    private static String decodeString(short base_index,byte sub_index,int string_index,
                                       int length_index,int log_tag) {
        StringBuilder buffer = new StringBuilder();
        int strLen = shift + length_index;

        // a length of -1 means the real length is read from the table
        boolean lengthInTable = strLen == -1;
        if(lengthInTable){
            if(byteTable == null){
                strLen = (short) (shortTable[baseIndex + string_index] + shift);
            }else{
                strLen = (byte) (byteTable[baseIndex + string_index] + shift);
            }
        }


        short base = base_index;
        byte sub = sub_index;
        if (strLen>0) {

            int index = string_index + strLen -2+ baseIndex;
            if (lengthInTable) {
                index = index + 1;
            }
            char current = (char) (log_tag + charOffset);
            buffer.append(current);
            for (int charIndex = 1; charIndex < strLen; charIndex++) {
                int delta;
                if (byteTable == null) {
                    delta = (short) (shortTable[index--] + base);
                } else {
                    delta = (byte) (byteTable[index--] + base);
                }
                current += delta ^ sub;
                buffer.append(current);
            }
        }
        return buffer.toString();
    }

    /**
	 * Use this method in order the get configuration by one of ConfigurationEnum.
	 * @param c the configuration to get.
	 * @return the desired configuration or {@code null} if not found.
	 */

	public static Configuration getConfiguration(final ConfigurationEnum c) {
		switch(c) {
		case VTS_READY:
			Boolean[] booleans = new Boolean[] {Boolean.FALSE};
			boolean vtsReady = (Boolean) EventBus2.getOrCreateDefaultBus()
					.request(new ValueHolder2())
					.resolveAs(Boolean.class, booleans);
			return new Configuration<Boolean>(Boolean.valueOf(vtsReady), Boolean.class);
		default:;
		}
		return null;
	}
}
