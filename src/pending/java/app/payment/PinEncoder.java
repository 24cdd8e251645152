package app.payment;

import com.cysafen.cbp.wallet.common.model.PinType;

@Marker
public class PinEncoder {
    private static int counter = 1;
    private static int state;

    @Requirement(ids = {8, 11, 12}, types = {PinType.WALLET_PIN_INTERNAL, PinType.CARD_PIN_EXTERNAL, PinType.CARD_PIN_INTERNAL})
    public byte[] encodePin(ByteRequest byteRequest) {
        int i = counter + 113;
        state = i % 128;
        if (i % 2 == 0) {
            byte[] encoded = ServiceLocator.getKeyBlockBuilder().buildKeyBlock(byteRequest.getResponseFields());
            int i3 = state + 19;
            counter = i3 % 128;
            if (i3 % 2 != 0) {
                return encoded;
            }
            throw null;
        }
        ServiceLocator.getKeyBlockBuilder().buildKeyBlock(byteRequest.getResponseFields());
        throw null;
    }

    @Requirement(ids = {9, 10, 7}, types = {PinType.WALLET_PIN_INTERNAL, PinType.CARD_PIN_EXTERNAL, PinType.CARD_PIN_INTERNAL})
    public byte[] emptyPin(ByteRequest byteRequest) {
        int i = state + 23;
        counter = i % 128;
        return new byte[0];
    }
}
