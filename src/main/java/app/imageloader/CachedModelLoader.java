/*
 * Implements i_2 for a4.c_2 models: before wrapping the model in an f_2, it asks modelCache.a for
 * a stored model, uses it if one is returned, and otherwise stores the given model with
 * modelCache.b. The factory hands its one h_2, built with 500, to every loader it creates, so they
 * share it.
 */
package app.imageloader;

import a4.h_2;
import a4.i_2;
import a4.j_2;

import android.content.Context;

import com.sjm.bumptech.glide.load.model.GenericLoaderFactory;

import x3.f_2;

public class CachedModelLoader implements i_2 {
  public final h_2 modelCache;

  public CachedModelLoader(h_2 modelCache) {
    this.modelCache = modelCache;
  }

  @Override
  public x3.c_2 a(Object model, int width, int height) {
    return loadWithCache((a4.c_2) model, width, height);
  }

  public x3.c_2 loadWithCache(a4.c_2 model, int width, int height) {
    // A null cache skips the lookup and wraps the given model as is.
    if (modelCache != null) {
      a4.c_2 result = (a4.c_2) modelCache.a(model, 0, 0);
      if (result == null) {
        modelCache.b(model, 0, 0, model);
      } else {
        model = result;
      }
    }

    return new f_2(model);
  }

  public static class CachedModelLoaderFactory implements j_2 {
    public final h_2 urlCache = new h_2(500);

    @Override
    public i_2 a(Context context,
                                                                        GenericLoaderFactory factories) {
      return new CachedModelLoader(urlCache);
    }

    @Override
    public void teardown() {
    }
  }
}
