/*
 * Implements i_2 for byte-array models: a casts the model to byte[] and passes it with the cache
 * key to a new x3.b_2, ignoring width and height. The nested factory builds loaders with an empty
 * key.
 */
package app.imageloader;

import a4.i_2;
import a4.j_2;

import android.content.Context;

import com.sjm.bumptech.glide.load.model.GenericLoaderFactory;

public class ByteArrayModelLoader implements i_2 {
  public final String cacheKey;

  public ByteArrayModelLoader() {
    this("");
  }

  public ByteArrayModelLoader(String cacheKey) {
    this.cacheKey = cacheKey;
  }

  @Override
  public x3.c_2 a(Object model, int width, int height) {
    // A model that is not a byte[] throws ClassCastException here.
    return loadBytes((byte[]) model, width, height);
  }

  public x3.c_2 loadBytes(byte[] model, int width, int height) {
    return new x3.b_2(model, cacheKey);
  }

  public static class ByteArrayLoaderFactory implements j_2 {
    @Override
    public i_2 a(Context context,
                                                                        GenericLoaderFactory factories) {
      return new ByteArrayModelLoader();
    }

    @Override
    public void teardown() {
      // Do nothing.
    }
  }
}
