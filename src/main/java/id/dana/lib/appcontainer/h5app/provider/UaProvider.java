/*
 * Builds the WebView user-agent string and keeps it, together with its parts, in static fields
 * that every instance shares. The builder constructor fills identitySource, kitInfo, platformInfo
 * and apiPack, then calls getUa with the system http.agent property. getUa joins those parts and
 * stores the result in userAgent. Each build or getUa call overwrites the values for the whole
 * process.
 */
package id.dana.lib.appcontainer.h5app.provider;

import android.text.TextUtils;

import c0.StringUtils;

import com.alipay.mobile.nebula.provider.H5NebulaLabelProvider;
import com.alipay.mobile.nebula.provider.H5UaProvider;
import com.alipay.mobile.nebula.util.H5Utils;

import dx.Logger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Locale;

/**
 * @see {@link H5UaProvider}
 */
public class UaProvider implements H5UaProvider {

  /**
   * Stays null until a builder-based instance is created or getUa(String) is called. The
   * no-argument constructor sets nothing.
   */
  public static String userAgent;
  public static String identitySource = "";
  public static String kitInfo = "";
  public static String platformInfo = "";
  public static String apiPack = "";


  /**
   * Falls back to a fixed label when no label provider is registered.
   */
  public static String getAppContainerVersion() {
    H5NebulaLabelProvider labelProvider = (H5NebulaLabelProvider) H5Utils.getProvider(H5NebulaLabelProvider.class.getName());
    if (labelProvider != null) {
      return labelProvider.getLabel();
    }
    return "AppContainer/unknown";
  }

  public UaProvider() {
  }

  /**
   * builder.kitName must not be null, because toUpperCase is called on it unless it equals
   * Skywalker. When it does equal Skywalker, kitInfo uses LOCAL_KIT, the name keeps its case and
   * apiPack stays empty.
   */
  public UaProvider(UAConfigBuilder builder) {
    identitySource = builder.identitySource;
    kitInfo = StringUtils.join(
      "Skywalker".equalsIgnoreCase(builder.kitName) ? KitName.LOCAL_KIT : KitName.DANA_KIT, 
      "/",
      builder.kitVersion);
    String kitName = "Skywalker".equalsIgnoreCase(builder.kitName) ? 
      builder.kitName : builder.kitName.toUpperCase();
    platformInfo = StringUtils.join(kitName, "/", builder.platformVersion);
    apiPack = "Skywalker".equalsIgnoreCase(builder.kitName) ?
      "" : "DanaApiPack/" + builder.apiPackVersion;
    
    String defaultUa = null;
    try {
      defaultUa = System.getProperty("http.agent");
    } catch (Exception e) {
      Logger.logError("UaProvider", "getDefaultUA", e);
    }
    userAgent = getUa(defaultUa);
  }

  public static String getKitInfo() {
    return kitInfo;
  }

  public static String getUa() {
    return userAgent;
  }

  @Override
  public String getUa(String defaultUa) {
    String uaStr = platformInfo + " " + identitySource + " " + defaultUa;
    // Drops the Nebula token from the default agent but leaves a space in its place.
    if (uaStr.contains(" Nebula")) {
      uaStr = uaStr.replace(" Nebula", " ");
    }
    // An empty apiPack leaves a trailing space, which then comes before the Lang part.
    String kitAPIInfo = getKitInfo() + " " + apiPack;
    uaStr = new StringBuilder(uaStr).append(" ").append(kitAPIInfo).toString(); //UA like this: platformInfo identitySource default kit api
    // Only the suffix is checked: a default locale such as in_ID gives id-ID, and every other
    // locale gives en-US.
    String lang = Locale.getDefault().toString().endsWith("ID") ? "id_ID" : "en_US";
    lang = lang.replace("_", "-");
    StringBuilder sb = new StringBuilder(uaStr).append(" Lang/").append(lang);
    userAgent = sb.toString();
    Logger.log("UaProvider", "ua=" + (userAgent));
    return userAgent;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface KitName {
    String DANA_KIT = "DanaKit";
    String LOCAL_KIT = "LocalKit";
  }

  public static class UAConfigBuilder {
    public final String kitName;
    public final String apiPackVersion;
    public final String kitVersion;
    public String platformVersion = "1.0";
    public String identitySource = "EDIK" + "/" + "1.0.0";

    public UAConfigBuilder(String kitName, String kitVersion) {
      this(kitName, "", kitVersion);
    }

    /**
     * @param kitName        kit name
     * @param apiPackVersion api pack version.
     * @param kitVersion     kit version.
     */
    public UAConfigBuilder(String kitName, String apiPackVersion, String kitVersion) {
      this.kitName = kitName;
      this.apiPackVersion = apiPackVersion;
      this.kitVersion = kitVersion;
    }

    /**
     * @param verIdSource identity source version, example: EDIK/1.0.0
     * @return this
     */
    public UAConfigBuilder setIdentitySource(String verIdSource) {
      if (!TextUtils.isEmpty(verIdSource)) {
        identitySource = verIdSource;
      }
      return this;
    }

    /**
     * @param platformVersion platform version
     * @return this
     */
    public UAConfigBuilder setPlatformVersion(String platformVersion) {
      if (!TextUtils.isEmpty(platformVersion)) {
        this.platformVersion = platformVersion;
      }
      return this;
    }

    public UaProvider build() {
      return new UaProvider(this);
    }

  }
}
