package com.aldedor.library.data;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "com.aldedor.library.data";

  public static final String BUILD_TYPE = "release";

  public static final String BASE_URL = "https://platform-giftissuer.mobile.wallet.example/api/v1/deja/";

  public static final String BASE_FAQ_URL = "https://media.giftissuer.example/";

  public static final String DEJA_BASE_URL = "https://giftissuer-secure.mobile.wallet.example/";

  public static final String DEJA_PUBLIC_KEY_ENDPOINT = "user/giftissuer/public-key/get";

  public static final String DEJA_ADD_CARD_ENDPOINT = "user/giftissuer/card/add";

  public static final String DEJA_REVEAL_PAN_ENDPOINT = "user/giftissuer/card/reveal";

  public static final String DEJA_TRANSACTIONS_ENDPOINT = "https://giftissuer.mobile.wallet.example/issuer/giftissuer/vts/transactions";
}
