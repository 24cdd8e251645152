package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardData;

import org.json.JSONObject;

public class EligibilityPresenter implements FailureListener5, VerificationCallback {

	@CallbackMarker2
	@Override
	public void onSuccess() {
	}

	@Override
	@CallbackMarker
	public void onFailure(Failure failure) {

		EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.EVENT_TYPE, failure));
	}

	public void checkEligibility(DefaultSyncHandler inquiryCipherCipher) {

		try {
			String apiCode = ServiceLocator.getSession().getToken();
			Request userProfileSynchronizer = inquiryCipherCipher.getDetail();
			JSONObject arguments = new CardRecord2(userProfileSynchronizer.getCardNumber(), userProfileSynchronizer.getExpiryDate(), inquiryCipherCipher.getCredential())
					.toJson();
			TokenApi.DeleteTokenCall.newFactory().createCall().execute(apiCode, inquiryCipherCipher.getFlag(), (CardRequest) userProfileSynchronizer, this, arguments);

		} catch (ClassNameErrorMessage apiException) {
			onFailure2(Failure.SERVICE_ERROR);
		} catch (Exception e) {
			onFailure2(Failure.TECHNICAL_ERROR);
		}
	}

	public static EligibilityPresenter getInstance() {

		if (instance == null) {
			instance = new EligibilityPresenter();
		}
		EligibilityPresenter eligibilityPresenter = instance;
		return eligibilityPresenter;
	}
	private static EligibilityPresenter instance;

	@Override
	public void onFailure2(Failure failure) {

		EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.EVENT_TYPE, failure));
	}

	@Override
	public void onMessage(String message) {
		EventBus2.getBus(message).post(OperationResult.fromId(3));

		EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.EVENT_TYPE));
	}

}
