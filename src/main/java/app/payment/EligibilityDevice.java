package app.payment;

import com.cysafen.cbp.application.IWalletCallback;
import com.cysafen.cbp.generic.common.model.CardData;
import com.cysafen.cbp.usecase.enrollment.eligibility.check.callback.DeviceEligibilityCallback;

/**
 * Use this class to check if the current device is eligible.
 */
public class EligibilityDevice extends BaseResponder {

	/**
	 * Instantiates a new EligibilityDevice.
	 *
	 * @param callback the callback to use
	 * @deprecated use {@link #EligibilityDevice(DeviceEligibilityCallback)} instead
	 */
	@Deprecated
	public EligibilityDevice(IWalletCallback callback) {

		setCards(new CardData[] { CardData.DEFAULT_TYPE });
		setService(callback);
	}

	/**
	 * Instantiates a new EligibilityDevice.
	 *
	 * @param callback the callback to use
	 */
	public EligibilityDevice(DeviceEligibilityCallback callback) {

		setCards(new CardData[] { CardData.DEFAULT_TYPE });
		setService(callback);
		setPaymentInfo(Channel.DEFAULT_CHANNEL);
		this.pushState();
	}

	@Override
	public int hashCode() {

		return 1;
	}

	@Override
	public boolean equals(Object o) {
		return o == this ? true : (o instanceof EligibilityDevice && ((EligibilityDevice) o).isSameType(this));
	}

	public boolean isSameType(Object o) {
		return o instanceof EligibilityDevice;
	}
}
