/*
 * Static helpers that read device and network facts: time zone, country, model, carrier, OS
 * versions, serial, Android id and MAC address. They also check for VPN interfaces, JVM proxy
 * settings, root and network availability. Two contexts are used: getAndroidId and getMacAddress
 * read the one passed to setContext, while getCarrierName reads the one in AppInfo, so both must
 * be set before those calls. Most getters fall back to an empty string or false rather than throw,
 * but getAndroidId does not catch failures.
 */
package com.brimevia.gameservice.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.brimevia.gameservice.app.AppInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TimeZone;

public class DeviceUtils
{
  /**
   * Set only by setContext; null until then.
   */
  private static Context appContext = null;
  private static boolean vpnChecked = false;
  private static boolean proxyChecked = false;
  private static Set<String> trustedSources = new HashSet<String>();
  
  static
  {
    trustedSources.add("Facebook Ads");
    trustedSources.add("social_share");
    trustedSources.add("SocialShare");
    trustedSources.add("Non-organic");
    trustedSources.add("SelfTraffic");
  }
  
  public static void setContext(Context context)
  {
    appContext = context;
  }
  
  public static int getTimeZoneOffsetHours()
  {
    // Integer division truncates toward zero, and the raw offset ignores daylight saving, e.g.
    // UTC+5:30 (19,800,000 ms) gives 5 and UTC-3:30 gives -3.
    return TimeZone.getDefault().getRawOffset() / (1000 * 60 * 60);
  }

  public static String getCountryCode()
  {
    Locale locale = Locale.getDefault();
    String country = locale.getCountry();
    // Defaults to US when the locale has no country part, such as a language-only locale.
    if (TextUtils.isEmpty(country))
    {
      country = "US";
    }

    return country;
  }

  public static String getDeviceModel()
  {
    String manufacturer = Build.MANUFACTURER;
    String model = Build.MODEL;
    if (manufacturer == null)
    {
      manufacturer = "";
    }
    if (model == null)
    {
      model = "";
    }
    // Avoids repeating the maker: manufacturer M with model Z1 gives "M Z1", while a model of "M
    // Z1" stays as is. The match is case-sensitive, and an empty manufacturer always matches.
    if (model.startsWith(manufacturer))
    {
      return model;
    } else
    {
      return manufacturer + " " + model;
    }
  }

  public static String getCarrierName()
  {
    String carrierName = "";
    try
    {
      ConnectivityManager cm = (ConnectivityManager)AppInfo.getInstance().getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
      NetworkInfo network = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
      // A connected Wi-Fi network yields an empty name; only otherwise is the mobile operator name
      // read. Any failure, such as an unset AppInfo context or no Wi-Fi network info, also yields
      // an empty string.
      if(network.isConnected()) {
        carrierName = "";
      }else {
        TelephonyManager manager = (TelephonyManager)AppInfo.getInstance().getContext().getSystemService(Context.TELEPHONY_SERVICE);
        carrierName = manager.getNetworkOperatorName();
        if (carrierName == null)
        {
          carrierName = "";
        }
      }
    }
    catch (Exception ex)
    {
      carrierName = "";
    }
    return carrierName;
  }
  
  public static boolean isVpnConnected()
  {
    Map<String, String> vpn = new HashMap<String, String>();
    Enumeration<NetworkInterface> interfaces;
    try
    {
      interfaces = NetworkInterface.getNetworkInterfaces();
    }
    catch (SocketException e)
    {
      Log.e("checkForVPNConnectivity", "getNetworkInterfaces failed.");
      vpn.put("isVPN", "ERROR");
      // A failure to list interfaces is treated as no VPN.
      return false;
    }
    while (interfaces.hasMoreElements())
    {
      NetworkInterface intf = interfaces.nextElement();
      String intfName = intf.getName();
      if (intfName == null)
      {
        intfName = "";
      }
      // Counts as a VPN when any interface name contains ppp or tap, or is exactly tun0; the first
      // match returns true at once.
      if ((intfName.contains("ppp")) || (intfName.equals("tun0")) || (intfName.contains("tap")))
      {
        vpn.put("isVPN", "YES");
        return true;
      }
    }
    vpn.put("isVPN", "NO");
    return false;
  }
  
  private static boolean isProxyEnabled() {
    Map<String, String> proxyStatus = new HashMap<String, String>();
    boolean isProxy = false;
    Properties properties = System.getProperties();
    String proxyHost = properties.getProperty("http.proxyHost");
    String proxyHttpsHost = properties.getProperty("https.proxyHost");
    String proxyFtpHost = properties.getProperty("ftp.proxyHost");
    String proxySocketHost = properties.getProperty("socksProxyHost");
    // Only JVM system properties are checked; if any one of the four proxy host keys is set, a
    // proxy is reported.
    if ((proxyHost != null) || (proxyHttpsHost != null) || (proxyFtpHost != null) || (proxySocketHost != null))
    {
      isProxy = true;

      proxyStatus.put("isProxy", "YES");
    }
    else
    {
      proxyStatus.put("isProxy", "NO");
    }
    return isProxy;
  }
  
  public static String getNetworkType()
  {
    boolean vpnEnabled = isVpnConnected();
    boolean proxyEnabled = isProxyEnabled();
    String nettype = "";
    // Combines both checks into one of four labels, e.g. a VPN with no proxy gives VPN, and
    // neither gives Without_NetHelper.
    if ((vpnEnabled) && (proxyEnabled)) {
      nettype = "VPN&Proxy";
    } else if (vpnEnabled) {
      nettype = "VPN";
    } else if (proxyEnabled) {
      nettype = "Proxy";
    } else {
      nettype = "Without_NetHelper";
    }
    return nettype;
  }
  
  public static String getOsVersion()
  {
    String value = System.getProperty("os.version");
    if (value == null) {
      value = "";
    }
    return value;
  }
  
  public static String getOsRelease()
  {
    String value = Build.VERSION.RELEASE;
    if (value == null) {
      value = "";
    }
    return value;
  }
  
  public static boolean isRooted()
  {
    String buildTags = Build.TAGS;
    // A build signed with test-keys counts as rooted right away; otherwise known su locations are
    // probed, then a which su lookup is run.
    if ((buildTags == null) || (!buildTags.contains("test-keys")))
    {
      String[] paths = { "/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su" };
      for (String path : paths)
      {
        if (new File(path).exists())
        {
          return true;
        }
      }
      Process process = null;
      try
      {
        process = Runtime.getRuntime().exec(new String[] { "/system/xbin/which", "su" });
        BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
        // Any output line from which means su is on the path; no output, or any Throwable
        // including an Error, counts as not rooted.
        if (in.readLine() != null) {
          return true;
        }
        return false;
      }
      catch (Throwable t)
      {
        return false;
      }
      finally
      {
        if (process != null) {
          // The child process is destroyed on every exit from the try, including the early
          // returns.
          process.destroy();
        }
      }
    }
    return true;
  }
  
  @SuppressLint({"NewApi"})
  public static String getSerialNumber()
  {
    String serialNumber = "";
    try
    {
      serialNumber = Build.SERIAL;
    }
    catch (Exception e) {}
    return serialNumber;
  }
  
  public static String getAndroidId()
  {
    // Throws if setContext was never called, since appContext is then null.
    return Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
  }
  
  public static boolean isNetworkAvailable(Context context)
  {
	    // A null context or no active network gives false; otherwise the active network's
	    // availability is returned.
	    if (context != null) {
	      ConnectivityManager connectivity = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
	      NetworkInfo activeNetwork = connectivity.getActiveNetworkInfo();
	      if (activeNetwork != null) {
	    	  return activeNetwork.isAvailable();
	      }
	    }
	    return false;
	  }
  
  public static String getMacAddress()
  {
    String mac = "";
    try
    {
      WifiManager wifimanager = (WifiManager)appContext.getSystemService(Context.WIFI_SERVICE);
      mac = wifimanager.getConnectionInfo().getMacAddress();
    }
    catch (Exception e) {}
    // Empty when the Wi-Fi service or its connection info cannot be read; otherwise whatever the
    // platform reports.
    return mac;
  }
}
