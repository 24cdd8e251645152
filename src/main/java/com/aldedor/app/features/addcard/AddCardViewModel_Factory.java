/*
 * Supplies AddCardViewModel instances built around an AddCardUseCase. get() asks the use case
 * provider for a value each time and passes it to newInstance, so each view model receives
 * whatever that provider returns at that moment.
 */
package com.aldedor.app.features.addcard;

import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AddCardViewModel_Factory implements Factory<AddCardViewModel> {
  private final Provider<AddCardUseCase> addCardUseCaseProvider;

  public AddCardViewModel_Factory(Provider<AddCardUseCase> addCardUseCaseProvider) {
    this.addCardUseCaseProvider = addCardUseCaseProvider;
  }

  @Override
  public AddCardViewModel get() {
    return newInstance(addCardUseCaseProvider.get());
  }

  public static AddCardViewModel_Factory create(
      Provider<AddCardUseCase> addCardUseCaseProvider) {
    return new AddCardViewModel_Factory(addCardUseCaseProvider);
  }

  // Static so the constructor call can be made without a provider when an AddCardUseCase is
  // already at hand.
  public static AddCardViewModel newInstance(AddCardUseCase addCardUseCase) {
    return new AddCardViewModel(addCardUseCase);
  }
}
