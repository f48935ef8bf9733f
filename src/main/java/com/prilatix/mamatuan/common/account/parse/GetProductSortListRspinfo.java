/*
 * Parses the product-category list reply and stores the entries in the local LitePal database
 * instead of on the result object. On a "Y" flag it first deletes every SortProducts row, then
 * fills and saves one row per list entry, so the table reflects the latest reply. The result
 * itself carries only Flag, msg and errorCode.
 */
package com.prilatix.mamatuan.common.account.parse;

import com.prilatix.mamatuan.common.event.JsonRspInfo;
import com.prilatix.mamatuan.common.save.litepal.SortProducts;
import com.prilatix.mamatuan.common.utils.LogUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

public class GetProductSortListRspinfo extends JsonRspInfo {

    public static final String METHOD_VALUE = "getProductSortList";
    public static final int TYPE_VALUE = 1;
    /**
     * Key of the category array; the constants after it are the keys read from each entry.
     */
    public static final String PARAM_sortList = "list";
    public static final String PARAM_id = "id";
    public static final String PARAM_typeDescpt = "typeDescpt";
    public static final String PARAM_fatherTypeDescpt = "fatherTypeDescpt";
    public static final String PARAM_icon = "icon";
    public static final String PARAM_sortNo = "sortNo";
    public static final String PARAM_fatherTypeId = "fatherTypeId";

    public static GetProductSortListRspinfo parseJson(final String json) {
        GetProductSortListRspinfo getSortInfoRsp=new GetProductSortListRspinfo();
        try {
            JSONObject js=new JSONObject(json);
            getSortInfoRsp.Flag = js.getString("flag");
            getSortInfoRsp.msg = js.getString("msg");
            if ("Y".equals(getSortInfoRsp.Flag)){
                // Deletion runs before the array is read, so a "Y" reply with an empty or missing
                // list leaves the table empty.
                DataSupport.deleteAll(SortProducts.class);
                JSONArray jsonArray = js.getJSONArray(PARAM_sortList);
                if (jsonArray!=null&&jsonArray.length()>0){

                    ArrayList<SortProducts> sortList=new ArrayList<>();
                    for (int i=0;i<jsonArray.length();i++){
                        SortProducts sortProducts = new SortProducts();
                        // The entry's id is stored through setProductIds.
                        sortProducts.setProductIds(checkIsEmpty(jsonArray.getJSONObject(i),PARAM_id));
                        sortProducts.setTypeDescpt(checkIsEmpty(jsonArray.getJSONObject(i),PARAM_typeDescpt));
                        sortProducts.setFatherTypeDescpt(checkIsEmpty(jsonArray.getJSONObject(i),PARAM_fatherTypeDescpt));
                        sortProducts.setIcon(checkIsEmpty(jsonArray.getJSONObject(i),PARAM_icon));
                        sortProducts.setSortNo(checkIsEmpty(jsonArray.getJSONObject(i),PARAM_sortNo));
                        sortProducts.setFatherTypeId(checkIsEmpty(jsonArray.getJSONObject(i),PARAM_fatherTypeId));
                        sortList.add(sortProducts);
                        // Each row is saved as soon as it is filled; if a later entry throws, the
                        // rows saved before it remain in the table.
                        sortProducts.save();
                    }
                }
            }
        } catch (Exception e) {
            // Marks a failed parse; the prefix logged is the method name rather than the class
            // name.
            getSortInfoRsp.errorCode = 3;
            LogUtils.errors("getProductSortList"+e.getMessage());
        }
        return getSortInfoRsp;
    }
}
