/*
 * Two callbacks: tryAddCard takes AddCardInfo and returns a boolean, and onDismiss.
 */
package app.payment;

import com.cysafen.cbp.usecase.enrollment.add.card.model.AddCardInfo;

public interface AddCardListener {
    public boolean tryAddCard(AddCardInfo aci);
    public void onDismiss();
}
