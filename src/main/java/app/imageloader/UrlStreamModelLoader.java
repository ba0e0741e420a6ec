package app.imageloader;

import a4.i_2;
import a4.j_2;
import a4.o_2;

import android.content.Context;

import com.sjm.bumptech.glide.load.model.GenericLoaderFactory;

import java.io.InputStream;

/**
 * Adapts a uri loader to the URL model type by delegating to the superclass.
 */
public class UrlStreamModelLoader extends o_2 {

  /**
   * @param urlLoader A concrete loader for uris.
   */
  public UrlStreamModelLoader(i_2 urlLoader) {
    super(urlLoader);
  }

  /**
   * The default factory for {@link UrlStreamModelLoader}s.
   */
  public static class UrlStreamLoaderFactory
      implements j_2 {

    @Override
    public i_2 a(Context context, GenericLoaderFactory factories) {
      // The wrapped loader is looked up from the factories for a4.c_2 to InputStream.
      return new UrlStreamModelLoader(
          factories.a(a4.c_2.class, InputStream.class));
    }

    @Override
    public void teardown() {
      // Do nothing.
    }
  }
}
