package app.payment;

import com.cysafen.cbp.generic.common.model.ModelException;

/** Declared where a card record is turned into the SDK's CardInfo (CardManager). */
public class CardConversionException extends ModelException {
}
