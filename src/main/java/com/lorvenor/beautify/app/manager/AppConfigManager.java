/*
 * Reads app settings from the shared ConfigManager by string key and turns each raw value into a
 * typed result with a default. Text getters return the raw string, or an empty string when the key
 * is absent. Flag getters treat an absent key as 0 and report true only for the integer 1.
 * Commodity entries are parsed from one JSON list and kept in a static map keyed by code, so the
 * JSON is parsed again only when a requested code is not yet cached.
 */
package com.lorvenor.beautify.app.manager;

import com.lorvenor.beautify.app.model.commodity.CommodityInfoModel;
import com.lorvenor.common.utils.GsonUtils;
import com.lorvenor.library.config.ConfigManager;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AppConfigManager {

	/**
	 * The constructor is private, so this is the only instance; every getter calls
	 * ConfigManager.getRaw on each call rather than storing the value here.
	 */
	public static final AppConfigManager INSTANCE = new AppConfigManager();

	public static final String COMMODITY_TYPE_ONE = "commodity_type_1";
	public static final String COMMODITY_TYPE_TWO = "commodity_type_2";
	public static final String COMMODITY_TYPE_THREE = "commodity_type_3";

	/**
	 * 缓存商品信息
	 */
	private static final Map<String, CommodityInfoModel> commodityCache = new LinkedHashMap<>();

	private AppConfigManager() {
	}

	public boolean isAppMaintain() {
		String value = ConfigManager.getInstance().getRaw("app_maintain");
		// A missing key parses as "0" and gives false; "1" gives true and any other integer gives
		// false, while a non-integer string makes parseInt throw NumberFormatException out of this
		// method.
		return Integer.parseInt(value == null ? "0" : value) == 1;
	}

	public String getAppMaintainMessage() {
		String value = ConfigManager.getInstance().getRaw("app_maintain_message");
		return value == null ? "" : value;
	}

	public boolean isBeautifyMaintain() {
		String value = ConfigManager.getInstance().getRaw("beautify_maintain");
		return Integer.parseInt(value == null ? "0" : value) == 1;
	}

	public String getBeautifyMaintainMessage() {
		String value = ConfigManager.getInstance().getRaw("beautify_maintain_message");
		return value == null ? "" : value;
	}

	public String getBeautifyType() {
		String value = ConfigManager.getInstance().getRaw("beautify_type");
		// Unlike the other text getters, a missing beautify_type defaults to "v2" rather than an
		// empty string.
		return value == null ? "v2" : value;
	}

	public String getAnnouncement() {
		String value = ConfigManager.getInstance().getRaw("announcement");
		return value == null ? "" : value;
	}

	@Nullable
	public CommodityInfoModel getCommodityInfo(@NotNull String code) {
		// The map is static and insertion-ordered and is never cleared here, so an entry changes
		// only when a miss for some other code triggers a reparse that overwrites it.
		CommodityInfoModel info = commodityCache.get(code);
		if (info == null) {
			Type type = new CommodityTypeToken().getType();
			// A miss parses the whole commodity_type list, not just the requested entry, and
			// stores every item by its code; if items share a code, the last one stays in the map.
			List<CommodityInfoModel> model = GsonUtils.fromJsonType(ConfigManager.getInstance().getRaw("commodity_type"), type);
			if (model != null) {
				for (CommodityInfoModel item : model) {
					commodityCache.put(item.getCode(), item);
				}
			}
			// If the code is still absent, or the parse gave null, the result is null and the next
			// call for that code parses the list again.
			info = commodityCache.get(code);
		}
		return info;
	}

	public String getDiyAnnouncement() {
		String value = ConfigManager.getInstance().getRaw("diy_announcement");
		return value == null ? "" : value;
	}

	public String getKefuQq() {
		String value = ConfigManager.getInstance().getRaw("kefu_qq");
		return value == null ? "" : value;
	}

	public String getImagesOssUrl() {
		String value = ConfigManager.getInstance().getRaw("images_oss_url");
		return value == null ? "" : value;
	}

	public String getPetAnnouncement() {
		String value = ConfigManager.getInstance().getRaw("pet_announcement");
		return value == null ? "" : value;
	}

	public String getRuntimeMd5() {
		String value = ConfigManager.getInstance().getRaw("runtime_md5");
		return value == null ? "" : value;
	}

	public String getRuntimeUrl() {
		String value = ConfigManager.getInstance().getRaw("runtime_url");
		return value == null ? "" : value;
	}

	public boolean isFreeBeautify() {
		String value = ConfigManager.getInstance().getRaw("is_free_beautify");
		return Integer.parseInt(value == null ? "0" : value) == 1;
	}

	public String getShareContent() {
		String value = ConfigManager.getInstance().getRaw("share_content");
		return value == null ? "" : value;
	}

	public boolean isShowWelfare() {
		String value = ConfigManager.getInstance().getRaw("show_welfare");
		return Integer.parseInt(value == null ? "0" : value) == 1;
	}

	public String getSmRuntimeKey() {
		String value = ConfigManager.getInstance().getRaw("sm_runtime_key");
		return value == null ? "" : value;
	}


}
