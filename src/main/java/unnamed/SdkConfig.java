/*
 * Process-wide mutable settings held in static fields, so a change applies to everything that
 * reads them afterwards. In the shown code PromoterRequest reads sdkVersion and protocolVersion
 * for every query and logTag for logging. It also reads blockEnglishOs to decide whether loadAds
 * starts a fetch at all.
 */
package unnamed;

/**
 * SDK全局配置。
 */
public final class SdkConfig {

    /** 渠道号 */
    public static String defaultChannel = "";
    /**
     * null by default, unlike defaultChannel, which starts as an empty string.
     */
    public static String overrideChannel = null;

    /**
     * In milliseconds, so 30000 is 30 seconds.
     */
    public static int timeoutMillis = 30000;
	public static boolean enableCache = true;
	/**
	 * 15 * 60 gives 900 seconds, that is 15 minutes; maxItems below evaluates to 55.
	 */
	public static int maxCacheSeconds = 15 * 60;
	public static int maxItems = 5 * 11;
	public static boolean allowSkip = true;
	public static int retryCount = 7;
	public static boolean enableTrace = false;
	public static String protocolVersion = "1";
	public static String sdkVersion = "5.7.20130311";
	public static boolean enableWifiOnly = true;
	public static boolean enableClick = false;
	public static boolean debugMode = false;

	public static boolean enableLog = true;
	public static boolean forceRefresh = false;
	public static boolean showTitle = true;
	public static boolean showIcon = true;
	public static boolean enableAnimation = false;
	public static String defaultColor = "#000000";
	/**
	 * 透明度
	 */
	public static int alpha = 255;
	public static int pollInterval = 3;
	public static int rowCount = 2;
	public static int columnCount = 4;
	public static int threadCount = 4;
	/**
	 * 本地缓存目录
	 */
	public static String cacheDir = "/download/.web_cache/";
	public static boolean forceOffline = false;
	public static boolean enableSlotCheck = true;
	public static boolean debugLogging = false;
	/**
	 * Tag used for log lines in PromoterRequest.buildParams, loadAds and removeInstalledPromoters.
	 */
	public static String logTag = "exchange";
	/**
	 * 版本信息
	 */
	public static String versionLabel = "版本：";
	public static String noLabel = "否";
	/**
	 * 如果为true可以阻塞来自英文界面的设备
	 */
	public static boolean blockEnglishOs = false;
	public static boolean useTestServer = false;
	/** 服务器地址 */
	public static String[] serverHosts = {
			"http://api1.example",
			"http://api2.example",
			"http://api3.example" };
}
