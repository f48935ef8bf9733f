/*
 * Parses a store list reply whose items carry item, product, price, quantity, total and sku fields
 * into StoreInfo beans. The items key is optional: a missing or JSON-null value, or an empty
 * array, leaves storeInfos null. Items are parsed only for a "Y" flag, and any exception is
 * caught, logged and marked with errorCode 3.
 */
package com.prilatix.mamatuan.common.account.parse;

import com.prilatix.mamatuan.common.bean.StoreInfo;
import com.prilatix.mamatuan.common.event.JsonRspInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetStoreListRspinfo extends JsonRspInfo {
    public static final String PARAM_items = "items";
    public static final String PARAM_itemId = "itemId";
    public static final String PARAM_productSku = "productSku";
    public static final String PARAM_productName = "productName";
    public static final String PARAM_productQuantity = "productQuantity";
    public static final String PARAM_productId = "productId";
    public static final String PARAM_price = "price";
    public static final String PARAM_productIcon = "productIcon";
    public static final String PARAM_totalProce = "totalProce";


    /**
     * Null unless a non-empty items array parsed completely, so callers must check it before
     * iterating.
     */
    public ArrayList<StoreInfo> storeInfos;
    public static GetStoreListRspinfo parseJson(String json) {
        GetStoreListRspinfo getStoreListRspinfo=new GetStoreListRspinfo();
        try {
            JSONObject js=new JSONObject(json);
            getStoreListRspinfo.Flag = js.getString("flag");
            getStoreListRspinfo.msg = js.getString("msg");
            if ("Y".equals(getStoreListRspinfo.Flag)){
                // isNull guards the optional key, so getJSONArray below runs only when items holds
                // a value.
                if (!js.isNull(PARAM_items)){
                    JSONArray jsonArray = js.getJSONArray(PARAM_items);
                    if (jsonArray != null && jsonArray.length() > 0) {
                        ArrayList<StoreInfo> storeInfoArrayList=new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            StoreInfo storeInfo=new StoreInfo();
                            // optJSONObject returns null for an element that is not a JSON object
                            // instead of throwing.
                            storeInfo.setItemId(checkIsEmpty(jsonArray.optJSONObject(i),PARAM_itemId));
                            storeInfo.setProductId(checkIsEmpty(jsonArray.optJSONObject(i),PARAM_productId));
                            storeInfo.setPrice(checkIsEmpty(jsonArray.optJSONObject(i),PARAM_price));
                            storeInfo.setProductIcon(checkIsEmpty(jsonArray.optJSONObject(i),PARAM_productIcon));
                            storeInfo.setProductName(checkIsEmpty(jsonArray.optJSONObject(i),PARAM_productName));
                            storeInfo.setProductQuantity(checkIsEmpty(jsonArray.optJSONObject(i),PARAM_productQuantity));
                            storeInfo.setTotalProce(checkIsEmpty(jsonArray.optJSONObject(i),PARAM_totalProce));
                            storeInfo.setProductSku(checkIsEmpty(jsonArray.optJSONObject(i),PARAM_productSku));
                            storeInfoArrayList.add(storeInfo);
                        }
                        // Assigned after the loop, so a failure on any element leaves the field
                        // null.
                        getStoreListRspinfo.storeInfos=storeInfoArrayList;
                    }
                }
            }
        } catch (Exception e) {
            getStoreListRspinfo.errorCode = 3;
            LogUtils.errors(GetStoreListRspinfo.class.getSimpleName()+e.getMessage());
        }
        return getStoreListRspinfo;
    }
}
