// Stand-in for the map renderer (MapLibre SDK): the HTTP client that the map uses for its requests (the stand-in fetches only style JSON).
package com.mapbox.mapboxsdk.module.http;

import okhttp3.OkHttpClient;

public final class HttpRequestUtil {
  private static OkHttpClient client = new OkHttpClient();

  private HttpRequestUtil() {
  }

  public static synchronized void setOkHttpClient(OkHttpClient okHttpClient) {
    client = okHttpClient;
  }

  public static synchronized OkHttpClient getOkHttpClient() {
    return client;
  }
}
