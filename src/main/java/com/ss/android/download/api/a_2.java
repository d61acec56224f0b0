/*
 * Declares a chainable setup interface: each overload of a(...) with an argument returns an a_2,
 * so calls can be chained, while the no-argument a() returns void.
 */
package com.ss.android.download.api;

import com.ss.android.download.api.config.b_2;
import com.ss.android.download.api.config.f_2;
import com.ss.android.download.api.config.g_2;
import com.ss.android.download.api.config.h_2;
import com.ss.android.download.api.config.i_2;
import com.ss.android.download.api.config.k_2;
import com.ss.android.download.api.config.p_2;
import com.ss.android.socialbase.downloader.downloader.DownloaderBuilder;

import androidx.annotation.NonNull;

public interface a_2 {
  a_2 a(@NonNull b_2 downloadConfig);

  a_2 a(@NonNull f_2 downloadListener);

  a_2 a(@NonNull g_2 downloadNotifier);

  a_2 a(@NonNull h_2 permissionRequester);

  a_2 a(@NonNull i_2 eventListener);

  a_2 a(@NonNull k_2 dialogHandler);

  a_2 a(p_2 eventLogger);

  /**
   * Takes the model package's a_2, not this interface; the fully qualified name avoids the clash
   * of names.
   */
  a_2 a(@NonNull com.ss.android.download.api.model.a_2 downloadModel);

  a_2 a(DownloaderBuilder downloaderBuilder);

  a_2 a(String url);

  void a();
}
