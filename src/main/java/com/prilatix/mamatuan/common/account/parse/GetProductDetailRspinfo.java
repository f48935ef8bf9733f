/*
 * Turns the JSON reply of the product-detail call into one ProductDetail held on the result.
 * parseJson reads flag and msg first and, only for "Y", walks the "product" object: plain string
 * fields, the optional share pictures, then the sku types with their values, the picture list and
 * the price rows. Each nested list is built in a local ArrayList and handed to the bean only when
 * its JSON array is non-empty, so an empty array leaves that bean list unset. Any exception on the
 * way is caught, marks errorCode 3 and is logged, and the result is still returned.
 */
package com.prilatix.mamatuan.common.account.parse;

import com.prilatix.mamatuan.common.bean.ProductDetail;
import com.prilatix.mamatuan.common.bean.ProductPrices;
import com.prilatix.mamatuan.common.bean.SkuType;
import com.prilatix.mamatuan.common.bean.SkuValue;
import com.prilatix.mamatuan.common.event.JsonRspInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetProductDetailRspinfo extends JsonRspInfo {
    public static final String METHOD_VALUE = "getProductDetail";
    public static final int TYPE_VALUE = 1;
    /**
     * Key of the product in the reply; it is read with getJSONObject, so its value must be a
     * single JSON object, not an array.
     */
    public static final String PARAM_products = "product";

    /**
     * Keys of the fields inside the product object; id and descpt are also read from each sku type
     * and sku value element, and id from each price row.
     */
    public static final String PARAM_id = "id";
    public static final String PARAM_productId = "productId";
    public static final String PARAM_productName = "productName";
    public static final String PARAM_productTypeId = "productTypeId";
    public static final String PARAM_defaultSkuValue = "defaultSkuValue";
    public static final String PARAM_agreeReturn = "agreeReturn";
    public static final String PARAM_status = "status";
    public static final String PARAM_detailUrl = "detailUrl";
    public static final String PARAM_onlineTime = "onlineTime";
    public static final String PARAM_stickFlag = "stickFlag";
    public static final String PARAM_returnAdress = "returnAdress";
    public static final String PARAM_salesVolume = "salesVolume";
    public static final String PARAM_shelfNo = "shelfNo";
    public static final String PARAM_descpt = "descpt";
    public static final String PARAM_shareFlag = "shareFlag";
    public static final String PARAM_shareDetailUrl = "shareDetailUrl";
    /**
     * The JSON key is plural and holds an array of share picture URL strings.
     */
    public static final String PARAM_sharePicUrl = "sharePicUrls";

    /**
     * Keys of the nested arrays and of the fields in their elements; skuTypeList, picUrls and
     * productPrices are read with getJSONArray, so each must be present as an array or parsing
     * stops in the catch.
     */
    public static final String PARAM_skuTypeList = "skuTypeList";
    public static final String PARAM_skuTypeId = "skuTypeId";
    public static final String PARAM_skuValueList = "skuValueList";
    public static final String PARAM_productSkuValue = "productSkuValue";
    public static final String PARAM_retailPrice = "retailPrice";
    public static final String PARAM_groupPrice = "groupPrice";
    public static final String PARAM_proxyPrice = "proxyPrice";
    public static final String PARAM_defaultCheck = "defaultCheck";
    public static final String PARAM_costPrice = "costPrice";
    public static final String PARAM_remainStock = "remainStock";
    public static final String PARAM_picUrl = "picUrls";
    public static final String PARAM_productPrices = "productPrices";

    public String page;
    public String pageSize;
    /**
     * Set only when the flag is "Y" and the whole product object parsed without an exception;
     * otherwise it stays null.
     */
    public ProductDetail productDetail;

    /**
     * Every Exception is caught inside, so callers always get an object back and must check Flag
     * and errorCode before using productDetail.
     */
    public static GetProductDetailRspinfo parseJson(final String json) {
        GetProductDetailRspinfo getProductDetailRspinfo=new GetProductDetailRspinfo();
        try {
            JSONObject js=new JSONObject(json);
            // getString throws when flag or msg is absent, so a reply lacking either ends in the
            // catch with errorCode 3.
            getProductDetailRspinfo.Flag = js.getString("flag");
            getProductDetailRspinfo.msg = js.getString("msg");
            // Any other flag returns with only Flag and msg set; errorCode is not touched on that
            // path.
            if ("Y".equals(getProductDetailRspinfo.Flag)){
                // getJSONObject throws if "product" is missing or is not an object.
                JSONObject jsonObject = js.getJSONObject(PARAM_products);
                ProductDetail product=new ProductDetail();
                if (!js.isNull(PARAM_products)){
                    product.setProductId(checkIsEmpty(jsonObject,PARAM_productId));
                    product.setProductName(checkIsEmpty(jsonObject,PARAM_productName));
                    product.setProductTypeId(checkIsEmpty(jsonObject,PARAM_productTypeId));
                    product.setDefaultSkuValue(checkIsEmpty(jsonObject,PARAM_defaultSkuValue));
                    product.setAgreeReturn(checkIsEmpty(jsonObject,PARAM_agreeReturn));
                    product.setStatus(checkIsEmpty(jsonObject,PARAM_status));
                    product.setDetailUrl(checkIsEmpty(jsonObject,PARAM_detailUrl));
                    product.setOnlineTime(checkIsEmpty(jsonObject,PARAM_onlineTime));

                    product.setStickFlag(checkIsEmpty(jsonObject,PARAM_stickFlag));
                    product.setReturnAdress(checkIsEmpty(jsonObject,PARAM_returnAdress));
                    product.setSalesVolume(checkIsEmpty(jsonObject,PARAM_salesVolume));
                    product.setShelfNo(checkIsEmpty(jsonObject,PARAM_shelfNo));
                    product.setShareFlag(checkIsEmpty(jsonObject,PARAM_shareFlag));
                    product.setShareDetailUrl(checkIsEmpty(jsonObject,PARAM_shareDetailUrl));

                    // sharePicUrls is optional: a missing or JSON-null key skips this block and
                    // leaves the share picture list unset.
                    if (!jsonObject.isNull(PARAM_sharePicUrl)){
                        JSONArray sharePicUrlArray = jsonObject.getJSONArray(PARAM_sharePicUrl);
                        if (sharePicUrlArray!=null&&sharePicUrlArray.length()>0){
                            ArrayList<String> picUrlList=new ArrayList<>();
                            for (int j=0;j<sharePicUrlArray.length();j++){
                                String url = sharePicUrlArray.getString(j);
                                picUrlList.add(url);
                            }
                            product.setSharePicUrlList(picUrlList);
                        }
                    }

                    // Unlike sharePicUrls, skuTypeList is required; a missing key throws, and
                    // because productDetail is assigned only at the end, it stays null.
                    JSONArray skuTypeArray = jsonObject.getJSONArray(PARAM_skuTypeList);
                    if (skuTypeArray != null && skuTypeArray.length() > 0) {
                        SkuType skuType;
                        ArrayList<SkuType> skuTypeList=new ArrayList<>();
                        for (int i = 0; i < skuTypeArray.length(); i++) {
                            skuType=new SkuType();
                            skuType.setId(checkIsEmpty(skuTypeArray.optJSONObject(i),PARAM_id));
                            skuType.setDescpt(checkIsEmpty(skuTypeArray.optJSONObject(i),PARAM_descpt));
                            // Each sku type must carry its own skuValueList array. Example: a type
                            // whose list has two entries yields a SkuType holding two SkuValue
                            // beans in JSON order, each with id, descpt and skuTypeId.
                            JSONArray skuValueArray = skuTypeArray.optJSONObject(i).getJSONArray(PARAM_skuValueList);
                            if (skuValueArray!=null&&skuValueArray.length()>0){
                                SkuValue skuValue;
                                ArrayList<SkuValue> skuValueList=new ArrayList<>();
                                for (int j=0;j<skuValueArray.length();j++){
                                    skuValue=new SkuValue();
                                    skuValue.setId(checkIsEmpty(skuValueArray.getJSONObject(j),PARAM_id));
                                    skuValue.setDescpt(checkIsEmpty(skuValueArray.getJSONObject(j),PARAM_descpt));
                                    skuValue.setSkuTypeId(checkIsEmpty(skuValueArray.getJSONObject(j),PARAM_skuTypeId));
                                    skuValueList.add(skuValue);
                                }
                                // Reached only for a non-empty value array, so a type with an
                                // empty skuValueList keeps its value list unset rather than empty.
                                skuType.setSkuValueArrayList(skuValueList);
                            }
                            skuTypeList.add(skuType);
                        }
                        product.setSkuTypeArrayList(skuTypeList);
                    }
                    // picUrls is required as well; its strings are copied in array order.
                    JSONArray picUrlArray = jsonObject.getJSONArray(PARAM_picUrl);
                    if (picUrlArray != null && picUrlArray.length() > 0) {
                        ArrayList<String> picUrlList=new ArrayList<>();
                        for (int i = 0; i < picUrlArray.length(); i++) {
                            String url = picUrlArray.getString(i);
                            picUrlList.add(url);
                        }
                        product.setPicUrls(picUrlList);
                    }
                    // Each price row becomes one ProductPrices bean with its prices, default flag
                    // and stock; three entries in the JSON give three beans in the same order.
                    JSONArray productPricesArray = jsonObject.getJSONArray(PARAM_productPrices);
                    if (productPricesArray!=null&&productPricesArray.length()>0){
                        ProductPrices productPrices;
                        ArrayList<ProductPrices> productPricesArrayList=new ArrayList<>();

                        for (int i=0;i<productPricesArray.length();i++){
                            productPrices=new ProductPrices();
                            productPrices.setId(checkIsEmpty(productPricesArray.optJSONObject(i),PARAM_id));
                            productPrices.setProductId(checkIsEmpty(productPricesArray.optJSONObject(i),PARAM_productId));
                            productPrices.setProductSkuValue(checkIsEmpty(productPricesArray.optJSONObject(i),PARAM_productSkuValue));
                            productPrices.setRetailPrice(checkIsEmpty(productPricesArray.optJSONObject(i),PARAM_retailPrice));
                            productPrices.setGroupPrice(checkIsEmpty(productPricesArray.optJSONObject(i),PARAM_groupPrice));
                            productPrices.setProxyPrice(checkIsEmpty(productPricesArray.optJSONObject(i),PARAM_proxyPrice));
                            productPrices.setDefaultCheck(checkIsEmpty(productPricesArray.optJSONObject(i),PARAM_defaultCheck));
                            productPrices.setCostPrice(checkIsEmpty(productPricesArray.optJSONObject(i),PARAM_costPrice));
                            productPrices.setRemainStock(checkIsEmpty(productPricesArray.optJSONObject(i),PARAM_remainStock));
                            productPricesArrayList.add(productPrices);
                        }
                        product.setProductPricesArrayList(productPricesArrayList);
                    }
                }
                // Reached only when nothing above threw, so a half-built product is never placed
                // on the result.
                getProductDetailRspinfo.productDetail=product;
            }
        } catch (Exception e) {
            // Flag and msg read before the failure stay set alongside errorCode 3.
            getProductDetailRspinfo.errorCode = 3;
            // The class simple name is joined straight to the exception message, with no
            // separator.
            LogUtils.errors(GetProductDetailRspinfo.class.getSimpleName()+e.getMessage());
        }
        return getProductDetailRspinfo;
    }
}
