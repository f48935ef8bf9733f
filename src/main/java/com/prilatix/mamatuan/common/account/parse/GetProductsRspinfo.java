/*
 * Parses a product list reply into Product beans appended to productArrayList. Flag and msg are
 * read first, and the array under "products" is walked only for "Y"; each element supplies six
 * string fields. Exceptions are caught, logged and flagged with errorCode 3, and the result is
 * returned either way.
 */
package com.prilatix.mamatuan.common.account.parse;

import com.prilatix.mamatuan.common.bean.Product;
import com.prilatix.mamatuan.common.event.JsonRspInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetProductsRspinfo extends JsonRspInfo {
    public static final String METHOD_VALUE = "getProducts";
    public static final int TYPE_VALUE = 1;
    /**
     * Unlike the detail reply's single "product" object, this key holds an array of product
     * objects.
     */
    public static final String PARAM_products = "products";
    public static final String PARAM_productId = "productId";
    public static final String PARAM_productName = "productName";
    public static final String PARAM_productTypeId = "productTypeId";
    public static final String PARAM_alreadyOnline = "alreadyOnline";
    public static final String PARAM_picUrl = "picUrl";
    public static final String PARAM_imgUrl = "imgUrl";
    public String page;
    public String pageSize;
    /**
     * Created with the object, so callers get an empty list, never null, on failure or an empty
     * reply.
     */
    public ArrayList<Product> productArrayList=new ArrayList<>();

    public static GetProductsRspinfo parseJson(final String json) {
        GetProductsRspinfo getProductsRspinfo=new GetProductsRspinfo();
        try {
            JSONObject js=new JSONObject(json);
            getProductsRspinfo.Flag = js.getString("flag");
            getProductsRspinfo.msg = js.getString("msg");
            if ("Y".equals(getProductsRspinfo.Flag)){

                // A "Y" reply without a products array throws here and ends in the catch.
                JSONArray jsonArray = js.getJSONArray(PARAM_products);
                if (jsonArray != null && jsonArray.length() > 0) {
                    ArrayList<Product> productList=new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Product product=new Product();
                        product.setAlreadyOnline(checkIsEmpty(jsonArray.getJSONObject(i),PARAM_alreadyOnline));
                        product.setProductId(checkIsEmpty(jsonArray.getJSONObject(i),PARAM_productId));
                        product.setProductName(checkIsEmpty(jsonArray.getJSONObject(i),PARAM_productName));
                        product.setProductTypeId(checkIsEmpty(jsonArray.getJSONObject(i),PARAM_productTypeId));
                        product.setPicUrl(checkIsEmpty(jsonArray.getJSONObject(i),PARAM_picUrl));
                        product.setImgUrl(checkIsEmpty(jsonArray.getJSONObject(i),PARAM_imgUrl));
                        productList.add(product);
                    }
                    // Items are gathered in a local list and added in one step, so an exception
                    // partway through leaves productArrayList empty rather than partly filled.
                    getProductsRspinfo.productArrayList.addAll(productList);
                }
            }
        } catch (Exception e) {
            getProductsRspinfo.errorCode = 3;
            LogUtils.errors(GetProductsRspinfo.class.getSimpleName()+e.getMessage());
        }
        return getProductsRspinfo;
    }
}
