/*
 * Launches the in-app web view activity with a url and title, plus optional intent flags or extra
 * menu actions, and checks whether a url's host is allowed by a comma-separated whitelist read
 * from config. The whitelist is read only once and then kept in a static field, so config changes
 * made later are not seen while the process lives.
 */
package com.belrebex.mango.doctor.biz.handler;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.belrebex.mango.common.lang.Strings;
import com.belrebex.mango.component.config.ConfigCenter;
import com.belrebex.mango.component.h5.H5Urls;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.view.activity.ActiveWebViewActivity;
import com.belrebex.mango.doctor.view.web.actions.impl.OpenUrlAction;

import java.util.ArrayList;
import java.util.Locale;

/**
 * h5操作
 */
public final class H5Handler {

  /**
   * Null means not yet loaded; an empty array means the config value was empty.
   */
  private static String[] whiteList = null;

  public static void openWebPageWithFlags(Context context, final String url, String title, int flag) {
    Intent iWec = new Intent(context, ActiveWebViewActivity.class);
    iWec.putExtra("WEB_URL", url);
    iWec.putExtra("WEB_TITLE", title);
    // Flags are set only when positive, so 0 keeps the default launch behaviour.
    if (flag > 0) {
      iWec.setFlags(flag);
    }
    context.startActivity(iWec);
  }

  public static void openWebPageWithTitle(Context context, final String url, String title) {
    Intent iWec = new Intent(context, ActiveWebViewActivity.class);
    iWec.putExtra("WEB_URL", url);
    iWec.putExtra("WEB_TITLE", title);
    context.startActivity(iWec);
  }

  public static void openWebPage(Context context, final String url) {
    // Uses a fixed default title and no extra flags.
    openWebPageWithFlags(context, url, "芒果医生", 0);
  }

  public static void openWealthList(Context context) {
    // Adds one extra action that opens the wealth list; it travels in the intent as a serializable
    // list under WEB_ACTIONS.
    OpenUrlAction moreAction =
      new OpenUrlAction("记录", H5Urls.WEALTH_LIST.getUrl(), true);
    ArrayList<OpenUrlAction> actions = new ArrayList<>();
    actions.add(moreAction);

    Intent intent = new Intent(context, ActiveWebViewActivity.class);
    intent.putExtra("WEB_TITLE", context.getString(R.string.money));
    intent.putExtra("WEB_URL", H5Urls.WEALTH.getUrl());
    intent.putExtra("WEB_ACTIONS", actions);
    context.startActivity(intent);
  }

  public static String[] getWhiteList() {
    if (whiteList == null) {
      String list = ConfigCenter.getString("h5.white.list");
      if (!Strings.isEmpty((CharSequence) list)) {
        // Splitting "a.com, .b.org" gives "a.com" and " .b.org"; the surrounding spaces are
        // trimmed later in hostMatches.
        whiteList = list.split(",");
      } else {
        whiteList = new String[0];
      }
    }
    return whiteList;
  }

  public static boolean isInWhiteList(String url) {
    if (Strings.isEmpty((CharSequence) url)) return false;
    String[] list = getWhiteList();
    // An empty whitelist allows every non-empty url; only a configured list restricts hosts.
    if (list == null || list.length == 0) return true;

    Uri uri = Uri.parse(url);
    String domain = uri.getHost();
    // When a list exists, a url with no host, such as a relative path, is rejected.
    if (domain != null) {
      String host = domain.toLowerCase(Locale.US);
      for (String s : list) {
        if (s != null && hostMatches(host, s)) return true;
      }
    }
    return false;
  }

  private static boolean hostMatches(String host, String entry) {
    String pattern = entry.trim().toLowerCase(Locale.US);
    if (pattern.isEmpty()) return false;
    // A leading-dot entry matches subdomains only: ".b.org" matches "x.b.org" but not "b.org". A
    // plain entry matches the host itself or any subdomain: "a.com" matches "a.com" and "m.a.com"
    // but not "evila.com".
    if (pattern.startsWith(".")) return host.endsWith(pattern);
    return host.equals(pattern) || host.endsWith("." + pattern);
  }
}
