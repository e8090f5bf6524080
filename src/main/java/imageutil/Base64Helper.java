/*
 * Encodes a byte array to Base64 inside an RxJava Single, reporting any thrown exception as the
 * Single's error.
 */
package imageutil;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import android.util.Base64;

import logging.Logger;

public class Base64Helper {

  /**
   * Encodes the byte array to a Base64 string inside a Single.
   */
  public static Single<String> encodeBase64Async(byte[] byteArray) {
    // Encoding runs anew on each subscription, on the subscribing thread unless a scheduler is
    // applied.
    return Single.create(emitter -> doEncode(byteArray, emitter));
  }

  private static void doEncode(byte[] byteArray, SingleEmitter emitter) {
    try {
      String encoded = Base64.encodeToString(byteArray, Base64.DEFAULT);
      emitter.onSuccess(encoded);
    } catch (Exception e) {
      e.printStackTrace();
      Logger.e(e);
      emitter.onError(e);
    }
  }
}
