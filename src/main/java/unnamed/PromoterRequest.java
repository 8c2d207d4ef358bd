/*
 * Carries the settings of one ad request and drives its loading. loadAds stores the context and
 * derives per-slot preference keys from slotId, or from the app key when slotId is empty. It then
 * either answers at once when non-Chinese systems are blocked, or starts a ListFetchThread whose
 * mode depends on a preload flag kept in SharedPreferences. buildParams turns the fields and
 * device details into the query map, and reads context, which loadAds sets.
 * removeInstalledPromoters drops already-installed apps from a result list and reports what it
 * dropped.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.location.Location;
import android.os.Build;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PromoterRequest {
	public static int nextPageIndex = -1;
	/**
	 * 各阶段时间戳
	 */
	public long[] timestamps = new long[4];
	public long requestTime;

	String tag = PromoterRequest.class.getName();
	/** 自动补位设置 */
	public int autoFill = 1;
	/** session id */
	public String sessionId = "";
	/**
	 * 当前广告位的key
	 */
	public String slotKey = "";
	/** 广告位布局类型 */
	public int layoutType = -1;
	/** 单次广告请求条数 */
	public int pageCount = 0;
	/**
	 * 是否请求广告描述
	 */
	public int requireDesc = 1;
	private String keywords = "";

	boolean autoLoad = true;
	/** 新广告数，用完时为 -1 */
	int adCount = 0;
	/**
	 * 是否已预加载
	 */
	boolean isPreloaded = false;
	/**
	 * 预加载状态
	 */
	int preloadState = 0;
	/**
	 * 判断是否处于请求加载中
	 */
	boolean loading = false;
	public String slotId = "";
	public String appKey = "";

	public boolean moreFlag = false;
	public boolean enabled = true;

	public String pageKey = "";


	public int pageIndex = -1;


	/**
	 * Optional second listener. In the shown code loadAds notifies it only on the blocked path,
	 * right after resultCallback.
	 */
	public ResultCallback callback = null;

	private String broadcastAction;
	public PreloadData preloadData;
	public PreloadLoader loader;
	/**
	 * These prefixes are joined with the slot id or app key in loadAds to form firstPageKey and
	 * nextPageKey.
	 */
	private String firstPagePrefix = "PROMOTERS_FIRST_PAGE_";
	private String nextPagePrefix = "PROMOTERS_NEXT_PAGE_";
	String firstPageKey = "";
	String nextPageKey = "";
	String preloadPrefsName;
	String updateDateKey = "";
	public int selectedIndex = -1;
	public boolean fromCache = false;

	/**
	 * 从列表中移除已安装的应用，并上报被移除的条目。
	 * @return 被移除条目中 installFlag 为 1 的数量
	 */
	static int removeInstalledPromoters(PromoterRequest request, List list) {
		// request.context must already be set, because both each package check and the report use
		// it. A null list returns 0 and sends no report.
		int count;
		if (list == null) {
			count = 0;
		} else {
			List removed = new ArrayList();
			count = 0;
			// Walks from the end so that list.remove(i) does not shift indexes still to be
			// visited. For example, with three items where indexes 2 and 0 are installed, both are
			// removed and only the old item 1 stays.
			for (int i = list.size() - 1; i >= 0; i--) {
				if (LocationUtil.isInstalled(((PromoterItem) list.get(i)).packageName, request.context)) {
					Logger.info(SdkConfig.logTag, "Installed: " + ((PromoterItem) list.get(i)).appName
							+ ". Remove from the list.");
					PromoterItem item = (PromoterItem) list.remove(i);
					removed.add(item);
					if (item.installFlag == 1) {
						count++;
					}
				}
			}
			// The report is sent only when something was removed. Its action type, offset and page
			// index are all -1, and its time span comes from getTimeSpan, which may be null.
			if (removed.size() > 0) {
				RequestParams report = new ConfigProvider(request.context).setActionType(-1).setOffset(-1).setPageIndex(-1)
						.setLayoutType(request.layoutType)
						.setItems((PromoterItem[]) removed.toArray(new PromoterItem[0]))
						.setTimeSpan(request.getTimeSpan()).setSessionId(request.sessionId)
						.setAppKey(DeviceUtils.getAppKey(request.context, request)).setSlotId(request.slotId).build();
				new PageRequestSender(request.context).send(report);
			}
		}
		return count;
	}

	/**
	 * Builds "fetch_footer" from the four stage timestamps, where fetch is t1 - t0 and footer is
	 * t3 - t2. For example, {1000, 1250, 2000, 2040} gives "250_40". The result is null when the
	 * array is missing or not length 4, when t0 is 0 or less, or when either span is not positive.
	 */
	public String getTimeSpan() {
		if (timestamps==null||timestamps.length!=4||timestamps[0] <= 0L) {
			return null;
		}
		long t0 = timestamps[0];
		long t1 = timestamps[1];
		long t2 = timestamps[2];
		long t3 = timestamps[3];
		long fetchMillis = t1 - t0;
		long footerMillis = t3 - t2;
		if (fetchMillis > 0 && footerMillis > 0) {
			return fetchMillis + "_" + footerMillis;
		}
		return null;
	}

	/**
	 * Delegates with an empty slotId, so buildParams and loadAds fall back to the app key.
	 */
	public PromoterRequest() {
		this("");
		requestTime = System.currentTimeMillis();
	}

	/**
	 * 构造指定广告位的请求
	 * @param slotId
	 */
	public PromoterRequest(String slotId) {
		this.slotId = slotId;
		requestTime = System.currentTimeMillis();
	}

	/**
	 * 构造请求参数列表
	 * @return 参数列表
	 */
	final Map buildParams() {
		Map params = new HashMap();
		// An exception inside this block is logged and the partly filled map is still returned.
		// Only the case where both slot id and app key are empty returns null, so callers must
		// handle both outcomes.
		try {
			// 添加固定参数
			params.put("sdk_version", SdkConfig.sdkVersion);
			params.put("protocol_version", SdkConfig.protocolVersion);
			// slot_id is sent when set; otherwise app_key is sent instead, never both.
			if (StringUtils.isEmpty(slotId)) {
				String appkey = DeviceUtils.getAppKey(context, this);
				if (StringUtils.isEmpty(appkey)) {
					Logger.warn(SdkConfig.logTag,
							"Both UMENG_APPKEY and UMENG_SLOTID are empty, please specify either one. Request aborted.");
					return null;
				}
				params.put("app_key", appkey);
			} else {
				params.put("slot_id", slotId);
			}
			String deviceId = LocationUtil.getDeviceId(context);
			params.put("device_id", deviceId);
			params.put("idmd5", StringUtils.md5(deviceId));
			// 添加设备信息参数
			params.put("device_model", Build.MODEL);
			params.put("os", "android");
			String mac = LocationUtil.getMac(context);
			if (!TextUtils.isEmpty(mac))
				params.put("mc", mac);
			if (!TextUtils.isEmpty(DeviceUtils.getChannel(context))) {
				params.put("channel", DeviceUtils.getChannel(context));
			}
			params.put("layout_type", layoutType);
			params.put("os_version", Build.VERSION.RELEASE);
			Configuration config = context.getResources().getConfiguration(); // 获取设置的配置信息
			// When the configuration or its locale is missing, both locale and language get the
			// literal string "null".
			if (config != null && config.locale != null) {
				String locale = config.locale.getDisplayName();
				params.put("locale", locale);
				String language = config.locale.toString();
				params.put("language", language);
			} else {
				params.put("locale", "null");
				params.put("language", "null");
			}
			params.put("timezone", LocationUtil.getTimezone(context));
			params.put("resolution", LocationUtil.getResolution(context));
			// access_subtype is added only for "2G/3G". Any exception during the lookup, including
			// a too-short array, leaves access as "Unknown".
			try {
				String[] accessInfo = LocationUtil.getAccessInfo(context);
				params.put("access", accessInfo[0]);
				if ("2G/3G".equals(accessInfo[0]))
					params.put("access_subtype", accessInfo[1]);
			} catch (Exception e) {
				params.put("access", "Unknown");
			}

			params.put("carrier", LocationUtil.getCarrier(context));
			Location location = LocationUtil.getLocation(context);
			if (location != null) {
				params.put("lat", String.valueOf(location.getLatitude()));
				params.put("lng", String.valueOf(location.getLongitude()));
				params.put("gpst", String.valueOf(location.getTime()));
			}
			params.put("cpu", LocationUtil.getCpu());
			String dateTime = StringUtils.getDateTime();
			// Splits at the space between date and time. A value without a space makes index 1
			// throw, and the outer catch then leaves every later key unset.
			String dateTimeParts[] = dateTime.split(" ");
			String date = dateTimeParts[0];
			String time = dateTimeParts[1];
			params.put("date", date);
			params.put("time", time);
			params.put("timezone", LocationUtil.getTimezone(context));
			String appName = LocationUtil.getPackageName(context);
			if (!TextUtils.isEmpty(appName))
				params.put("apnm", appName);
			String versionName = LocationUtil.getVersionName(context);
			if (!TextUtils.isEmpty(versionName))
				params.put("apvn", versionName);
			String versionCode = LocationUtil.getVersionCode(context);
			if (!TextUtils.isEmpty(versionCode))
				params.put("apvc", versionCode);

			String androidVersion = LocationUtil.getAndroidVersion(context);
			if (!TextUtils.isEmpty(androidVersion))
				params.put("adnm", androidVersion);

			if (keywords != null && !"".equals(keywords)) {
				params.put("keywords", keywords);
			}

			// autofill and require_desc are sent only when they differ from their default of 1.
			if (autoFill != 1) {
				params.put("autofill", autoFill);
			}
			if (requireDesc != 1) {
				params.put("require_desc", requireDesc);
			}

			// sid is sent only when a session id exists and pageIndex is 0 or more. pageIndex
			// itself is logged but not put in the map.
			if (!StringUtils.isEmpty(sessionId) && pageIndex >= 0) {
				params.put("sid", sessionId);
				Logger.debug(SdkConfig.logTag, "sid = " + sessionId + "\t"
						+ "page_index = " + pageIndex );
			}
			if(moreFlag){
				params.put("more", 1);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.error(SdkConfig.logTag, "ERROR GET INPUT.");
		}
		return params;
	}

	public Context context;

	/**
	 * 加载广告数据。
	 */
	public final void loadAds(Context context, ResultCallback resultCallback) {
		// The file name includes keywords and autoFill, so requests that differ in either read
		// separate preload flags.
		preloadPrefsName = "EXCHANGE_PRELOAD_ADS_"
				+ keywords + "_" + autoFill;


		// Must come before key derivation, which reads the app key through this.context.
		this.context = context;
		// Keys are derived only while any of the four is empty, from slotId if set and otherwise
		// from the app key. With neither, a warning is logged and the keys stay empty.
		if(TextUtils.isEmpty(preloadKey)||TextUtils.isEmpty(firstPageKey)||TextUtils.isEmpty(nextPageKey)||TextUtils.isEmpty(updateDateKey)){
			if(TextUtils.isEmpty(slotId)){
				String key =DeviceUtils.getAppKey(this.context,this);
				if(TextUtils.isEmpty(key)){
					Logger.warn(tag, "No found Slot_id or Appkey!!!!!");
				}else{
					preloadKey = "PRELOAD_KEY_" + key;
					firstPageKey = firstPagePrefix + key;
					nextPageKey = nextPagePrefix + key;
					updateDateKey = "PRELOAD_UPDATE_DATE_" + key;
				}
			}else{
				preloadKey = "PRELOAD_KEY_" + slotId;
				firstPageKey = firstPagePrefix + slotId;
				nextPageKey = nextPagePrefix + slotId;
				updateDateKey = "PRELOAD_UPDATE_DATE_" + slotId;
			}
		}


		// The blocking path answers both resultCallback and callback with (0, null) and starts no fetch.
		if (SdkConfig.blockEnglishOs
				&& !LocationUtil.isChineseOs(this.context)) {// 英文的系统不读取
			Logger.warn(SdkConfig.logTag, "English os can not show ads");
			resultCallback.onResult(0, null);
			if (callback!= null)
				callback.onResult(0, null);


		} else {
			SharedPreferences prefs =this.context.getSharedPreferences(preloadPrefsName,
					Context.MODE_PRIVATE);
			// Reads the int flag stored under preloadKey, which is 0 when absent.
			int status = prefs.getInt(preloadKey, 0);

			if(status==1){
				// An empty sessionId is passed to CacheFallbackCallback as its first-page flag;
				// the callback wraps resultCallback for fetch mode 1.
				boolean isFirstPage = TextUtils.isEmpty(sessionId);
				CacheFallbackCallback cacheCallback= new CacheFallbackCallback(this,resultCallback,isFirstPage);
				new ListFetchThread(this,cacheCallback,1,null).start();
			}else{
				// Any flag value other than 1 runs the fetch in mode 0, which answers
				// resultCallback directly.
				new ListFetchThread(this,resultCallback,0,null).start();
			}
		}

	}
	public final int getPreloadState() {
		return preloadState;
	}

	/**
	 * 获取广播action。
	 */
	public final String getBroadcastAction(Context context) {
		// Computed on first use and then cached. The app key is read through this.context, so
		// loadAds must have set it, while the package name comes from the context argument. The
		// suffix is the MD5 of slotId, or of the app key when slotId is empty.
		if (TextUtils.isEmpty(broadcastAction)) {
			String key =DeviceUtils.getAppKey(this.context,this);
			String keyMd5 = StringUtils.md5(!TextUtils.isEmpty(this.slotId)?this.slotId:key);
			broadcastAction = LocationUtil.getPackageName(context) + "." + keyMd5;
		}
		Logger.debug(tag, "Get BroadcastAction " + broadcastAction);
		return broadcastAction;
	}

	/**
	 * Names the int flag in the preload preferences file. It is set together with the other three
	 * keys in loadAds.
	 */
	String preloadKey = "";

}
