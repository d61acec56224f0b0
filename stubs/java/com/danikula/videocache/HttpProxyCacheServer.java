// Stand-in for the video-cache proxy library (AndroidVideoCache), which no registry here serves.
// It runs no local proxy and caches nothing: getProxyUrl hands back the URL itself, routed through
// HostSettings, so the player streams it directly.
package com.danikula.videocache;

import android.content.Context;
import app.net.HostSettings;

public class HttpProxyCacheServer {

  public HttpProxyCacheServer(Context context) {}

  public String getProxyUrl(String url) {
    return HostSettings.INSTANCE.get(url);
  }
}
