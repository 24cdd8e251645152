package com.aldedor.app.toolbox;

import androidx.lifecycle.ViewModel;

import app.util.lc0;
import app.util.uy1;

import java.util.Map;

/**
 * Builds ViewModelFactory instances from a map of ViewModel classes to their providers.
 */
public final class ViewModelFactory_Factory implements lc0<ViewModelFactory> {
  private final uy1<Map<Class<? extends ViewModel>, uy1<ViewModel>>> viewModelsProvider;

  public ViewModelFactory_Factory(
      uy1<Map<Class<? extends ViewModel>, uy1<ViewModel>>> viewModelsProvider) {
    this.viewModelsProvider = viewModelsProvider;
  }

  public static ViewModelFactory_Factory create(
      uy1<Map<Class<? extends ViewModel>, uy1<ViewModel>>> viewModelsProvider) {
    return new ViewModelFactory_Factory(viewModelsProvider);
  }

  public static ViewModelFactory newInstance(
      Map<Class<? extends ViewModel>, uy1<ViewModel>> viewModels) {
    return new ViewModelFactory(viewModels);
  }

  /**
   * Reads the map from its provider and builds a new ViewModelFactory on every call. A caller that
   * needs one shared factory must keep the result itself.
   */
  @Override
  public ViewModelFactory get() {
    return newInstance(viewModelsProvider.get());
  }
}
