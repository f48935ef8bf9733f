/*
 * Parses the shopping cart reply into ShoppingCart beans, each with its own list of chosen sku
 * values. For a "Y" flag it walks the items array, copies each item's fields, marks every item
 * unchecked, then turns the item's skuList into OrderSkuValue beans. Unlike the product parsers, a
 * flag other than "Y" also sets errorCode 3, so errorCode alone tells whether the cart is usable.
 * Parse exceptions are caught and logged, and the result is always returned.
 */
package com.prilatix.mamatuan.common.account.parse;

import com.prilatix.mamatuan.common.bean.OrderSkuValue;
import com.prilatix.mamatuan.common.bean.ShoppingCart;
import com.prilatix.mamatuan.common.event.JsonRspInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetShoppingCartRspinfo extends JsonRspInfo {

    public static final String METHOD_VALUE = "getShoppingCart";
    public static final int TYPE_VALUE = 1;
    /**
     * Key of the item array; the constants after it are keys inside each item and inside each
     * skuList entry.
     */
    public static final String PARAM_items = "items";
    public static final String PARAM_itemId = "itemId";
    public static final String PARAM_productSku = "productSku";
    public static final String PARAM_skuList = "skuList";
    public static final String PARAM_skuValueDesc = "skuValueDesc";
    public static final String PARAM_skuValueId = "skuValueId";
    public static final String PARAM_skuTypeId = "skuTypeId";
    public static final String PARAM_skuTypeDesc = "skuTypeDesc";
    public static final String PARAM_productName = "productName";
    public static final String PARAM_productQuantity = "productQuantity";
    public static final String PARAM_productId = "productId";
    public static final String PARAM_price = "price";
    public static final String PARAM_productIcon = "productIcon";
    /**
     * The key is spelled totalProce in the reply and must match exactly.
     */
    public static final String PARAM_totalProce = "totalProce";

    /**
     * Never null; it stays empty when the cart has no items or parsing fails.
     */
    public ArrayList<ShoppingCart> shoppingCartArrayList=new ArrayList<>();

    public static GetShoppingCartRspinfo parseJson(String json) {
        GetShoppingCartRspinfo getShoppingCartRspinfo=new GetShoppingCartRspinfo();
        try {
            JSONObject js=new JSONObject(json);
            getShoppingCartRspinfo.Flag = js.getString("flag");
            getShoppingCartRspinfo.msg = js.getString("msg");
            if ("Y".equals(getShoppingCartRspinfo.Flag)){
                JSONArray jsonArray = js.getJSONArray(PARAM_items);
                if (jsonArray != null && jsonArray.length() > 0) {
                    ArrayList<ShoppingCart> shoppingCarts=new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        ShoppingCart shoppingCart=new ShoppingCart();
                        shoppingCart.setItemId(checkIsEmpty(jsonArray.getJSONObject(i),PARAM_itemId));
                        shoppingCart.setProductSku(checkIsEmpty(jsonArray.getJSONObject(i),PARAM_productSku));
                        shoppingCart.setProductName(checkIsEmpty(jsonArray.getJSONObject(i),PARAM_productName));
                        shoppingCart.setProductQuantity(checkIsEmpty(jsonArray.getJSONObject(i),PARAM_productQuantity));
                        shoppingCart.setProductId(checkIsEmpty(jsonArray.getJSONObject(i),PARAM_productId));
                        shoppingCart.setPrice(checkIsEmpty(jsonArray.getJSONObject(i),PARAM_price));
                        shoppingCart.setProductIcon(checkIsEmpty(jsonArray.getJSONObject(i),PARAM_productIcon));
                        // Every parsed item starts unselected, whatever the reply contains.
                        shoppingCart.setCheck(false);
                        shoppingCart.setTotalProce(checkIsEmpty(jsonArray.getJSONObject(i),PARAM_totalProce));
                        // skuList must be present on every item; one item without it throws and
                        // the whole cart is discarded.
                        JSONArray skuValueArray = jsonArray.getJSONObject(i).getJSONArray(PARAM_skuList);
                        if (skuValueArray!=null&&skuValueArray.length()>0){
                            ArrayList<OrderSkuValue> orderSkuValues=new ArrayList<>();
                            for (int j=0;j<skuValueArray.length();j++){
                                OrderSkuValue orderSkuValue=new OrderSkuValue();
                                orderSkuValue.setSkuValueDesc(checkIsEmpty(skuValueArray.getJSONObject(j),PARAM_skuValueDesc));
                                orderSkuValue.setSkuValueId(checkIsEmpty(skuValueArray.getJSONObject(j),PARAM_skuValueId));
                                orderSkuValue.setSkuTypeId(checkIsEmpty(skuValueArray.getJSONObject(j),PARAM_skuTypeId));
                                orderSkuValue.setSkuTypeDesc(checkIsEmpty(skuValueArray.getJSONObject(j),PARAM_skuTypeDesc));
                                orderSkuValues.add(orderSkuValue);
                            }
                            // Set only for a non-empty skuList; two entries give two OrderSkuValue
                            // beans in JSON order, each carrying both the type and the value id
                            // and description.
                            shoppingCart.setSkuValueList(orderSkuValues);
                        }
                        shoppingCarts.add(shoppingCart);
                    }
                    // Added only after every item parsed, so a failure on any item leaves the list
                    // empty.
                    getShoppingCartRspinfo.shoppingCartArrayList.addAll(shoppingCarts);
                }
            }else {
                // A non-"Y" reply is reported as an error too, while the server's msg is still
                // available.
                getShoppingCartRspinfo.errorCode = 3;
            }
        } catch (Exception e) {
            getShoppingCartRspinfo.errorCode = 3;
            LogUtils.errors(GetShoppingCartRspinfo.class.getSimpleName()+e.getMessage());
        }
        return getShoppingCartRspinfo;
    }
}
