/*
 * Captures the generic type List<? extends CommodityInfoModel>; AppConfigManager calls getType()
 * on it to parse the commodity list.
 */
package com.lorvenor.beautify.app.manager;

import com.lorvenor.beautify.app.model.commodity.CommodityInfoModel;
import com.lorvenor.net.reflect.ResponseTypeToken;

import java.util.List;

public final class CommodityTypeToken extends ResponseTypeToken<List<? extends CommodityInfoModel>> {
}
