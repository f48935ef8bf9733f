/*
 * Turns one JSON response string into a GetOrderDetailRspinfo that holds a single OrderDetail with
 * its nested item and SKU lists. parseJson reads the "msg" envelope and accepts it only when
 * checkType and checkMethod match TYPE_VALUE and METHOD_VALUE. It then branches on
 * param.errorCode: 0 fills orderDetail, and any other value copies the optional "message" into
 * errorMsg. An envelope mismatch or an exception thrown anywhere during parsing ends with
 * errorCode 3 and a log line, and the method returns an object instead of throwing.
 */
package com.prilatix.mamatuan.common.account.parse;

import com.prilatix.mamatuan.common.bean.OrderDetail;
import com.prilatix.mamatuan.common.bean.OrderItems;
import com.prilatix.mamatuan.common.bean.OrderSkuValue;
import com.prilatix.mamatuan.common.event.JsonRspInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetOrderDetailRspinfo extends JsonRspInfo {

    // 返回值类型类型其他字段
    public static final int TYPE_VALUE = 1; // 默认的type
    /**
     * msg.method and msg.type are compared against METHOD_VALUE and TYPE_VALUE, and a response for
     * any other method is reported as errorCode 3 instead of being parsed.
     */
    public static final String METHOD_VALUE = "getOrderDetail";

    /**
     * These are JSON key names: PARAM_orders names the order object inside param, PARAM_items and
     * PARAM_skulist name the nested arrays, and each of the rest is a field of those objects
     * copied through checkIsEmpty.
     */
    public static final String PARAM_orders = "orderDetail";
    public static final String PARAM_dispatchType = "dispatchType";
    public static final String PARAM_orderId = "orderId";
    public static final String PARAM_totalPrice = "totalPrice";
    public static final String PARAM_freight = "freight";
    public static final String PARAM_isAftreSalesFlag = "isAftreSalesFlag";
    public static final String PARAM_afterSalesType = "afterSalesType";
    public static final String PARAM_isAppraisesFlag = "isAppraisesFlag";
    public static final String PARAM_complainStatus = "complainStatus";
    public static final String PARAM_cityName = "cityName";
    public static final String PARAM_areaName = "areaName";
    public static final String PARAM_createdTime = "createdTime";
    public static final String PARAM_orderNo = "orderNo";
    public static final String PARAM_statusDesc = "statusDesc";
    public static final String PARAM_payMode = "payMode";
    public static final String PARAM_mobile = "mobile";
    public static final String PARAM_provinceId = "provinceId";
    public static final String PARAM_cityId = "cityId";
    public static final String PARAM_areaId = "areaId";
    public static final String PARAM_countryId = "countryId";
    public static final String PARAM_orderNotes = "orderNotes";
    public static final String PARAM_name = "name";
    public static final String PARAM_detailAddress = "detailAddress";
    public static final String PARAM_postCode = "postCode";
    public static final String PARAM_provinceName = "provinceName";
    public static final String PARAM_status = "status";
    public static final String PARAM_items = "items";
    public static final String PARAM_unitPrice = "unitPrice";
    public static final String PARAM_itemId = "itemId";
    public static final String PARAM_productQuantity = "productQuantity";
    public static final String PARAM_productId = "productId";
    public static final String PARAM_price = "price";
    public static final String PARAM_productIcon = "productIcon";
    public static final String PARAM_productName = "productName";
    public static final String PARAM_skulist = "skulist";
    public static final String PARAM_skuTypeDesc = "skuTypeDesc";
    public static final String PARAM_skuValueId = "skuValueId";
    public static final String PARAM_skuTypeId = "skuTypeId";
    public static final String PARAM_skuValueDesc = "skuValueDesc";

    /**
     * Stays null unless errorCode is 0 and the whole order, including every item and SKU list,
     * parsed without throwing, because it is assigned only after the item loop finishes.
     */
    public OrderDetail orderDetail;

    /**
     * Never returns null, so callers check errorCode before using orderDetail: 0 means success, 3
     * means an envelope or parse failure, and anything else is the server's own code.
     */
    public static GetOrderDetailRspinfo parseJson(String responseStr) {

        GetOrderDetailRspinfo rspInfo = new GetOrderDetailRspinfo();
        try {
            //解析第一层 msg
            JSONObject jsonObject = new JSONObject(responseStr);
            // getJSONObject, getInt and getString throw when the key is absent or cannot be
            // converted, so a response without msg, type or method goes straight to the catch
            // block.
            JSONObject msgObj = jsonObject.getJSONObject("msg");
            rspInfo.type = msgObj.getInt("type");
            rspInfo.method = msgObj.getString("method");

            if (checkType(rspInfo.type, TYPE_VALUE)
                    && checkMethod(rspInfo.method, GetOrderDetailRspinfo.METHOD_VALUE)) {
                // param is read only after the envelope matches, and its errorCode is stored first
                // so the failure branch keeps the server's code; a later exception still
                // overwrites it with 3.
                JSONObject paramObj = msgObj.getJSONObject("param");
                rspInfo.errorCode = paramObj.getInt("errorCode");
                if (rspInfo.errorCode == 0) {
                    // A missing orderDetail object throws here, which ends the parse with
                    // errorCode 3 and no orderDetail.
                    JSONObject ordersObj = paramObj.getJSONObject(PARAM_orders);
                    OrderDetail orderDetail = new OrderDetail();

                    // Each order-level field is read from ordersObj through checkIsEmpty,
                    // inherited from JsonRspInfo, and handed to the matching setter.
                    orderDetail.setDispatchType(checkIsEmpty(ordersObj, PARAM_dispatchType));
                    orderDetail.setOrderId(checkIsEmpty(ordersObj, PARAM_orderId));
                    orderDetail.setTotalPrice(checkIsEmpty(ordersObj, PARAM_totalPrice));
                    orderDetail.setFreight(checkIsEmpty(ordersObj, PARAM_freight));
                    orderDetail.setCityId(checkIsEmpty(ordersObj, PARAM_cityId));
                    orderDetail.setIsAftreSalesFlag(checkIsEmpty(ordersObj, PARAM_isAftreSalesFlag));
                    orderDetail.setCountryId(checkIsEmpty(ordersObj, PARAM_countryId));
                    orderDetail.setAfterSalesType(checkIsEmpty(ordersObj, PARAM_afterSalesType));
                    orderDetail.setIsAppraisesFlag(checkIsEmpty(ordersObj, PARAM_isAppraisesFlag));
                    orderDetail.setComplainStatus(checkIsEmpty(ordersObj, PARAM_complainStatus));
                    orderDetail.setCityName(checkIsEmpty(ordersObj, PARAM_cityName));
                    orderDetail.setAreaName(checkIsEmpty(ordersObj, PARAM_areaName));
                    orderDetail.setCreatedTime(checkIsEmpty(ordersObj, PARAM_createdTime));
                    orderDetail.setOrderNo(checkIsEmpty(ordersObj, PARAM_orderNo));
                    orderDetail.setStatusDesc(checkIsEmpty(ordersObj, PARAM_statusDesc));
                    orderDetail.setPayMode(checkIsEmpty(ordersObj, PARAM_payMode));
                    orderDetail.setMobile(checkIsEmpty(ordersObj, PARAM_mobile));
                    orderDetail.setProvinceId(checkIsEmpty(ordersObj, PARAM_provinceId));
                    orderDetail.setAreaId(checkIsEmpty(ordersObj, PARAM_areaId));
                    orderDetail.setOrderNotes(checkIsEmpty(ordersObj, PARAM_orderNotes));
                    orderDetail.setName(checkIsEmpty(ordersObj, PARAM_name));
                    orderDetail.setDetailAddress(checkIsEmpty(ordersObj, PARAM_detailAddress));
                    orderDetail.setPostCode(checkIsEmpty(ordersObj, PARAM_postCode));
                    orderDetail.setProvinceName(checkIsEmpty(ordersObj, PARAM_provinceName));
                    orderDetail.setStatus(checkIsEmpty(ordersObj, PARAM_status));

                    // getJSONArray throws when items is absent or null, so an order without an
                    // items array fails the whole parse with errorCode 3; an empty array skips the
                    // block, and setOrderItemsArrayList is then never called.
                    JSONArray itemsArray = ordersObj.getJSONArray(PARAM_items);
                    if (itemsArray != null && itemsArray.length() > 0) {
                        ArrayList<OrderItems> itemsArrayList = new ArrayList<>();
                        // Each element is fetched with getJSONObject(i) again for every field, and
                        // a non-object element throws and aborts the parse.
                        for (int i = 0; i < itemsArray.length(); i++) {
                            OrderItems orderItems = new OrderItems();
                            orderItems.setUnitPrice(checkIsEmpty(itemsArray.getJSONObject(i), PARAM_unitPrice));
                            orderItems.setItemId(checkIsEmpty(itemsArray.getJSONObject(i), PARAM_itemId));
                            orderItems.setProductQuantity(checkIsEmpty(itemsArray.getJSONObject(i), PARAM_productQuantity));
                            orderItems.setProductId(checkIsEmpty(itemsArray.getJSONObject(i), PARAM_productId));
                            orderItems.setPrice(checkIsEmpty(itemsArray.getJSONObject(i), PARAM_price));
                            orderItems.setProductIcon(checkIsEmpty(itemsArray.getJSONObject(i), PARAM_productIcon));
                            orderItems.setProductName(checkIsEmpty(itemsArray.getJSONObject(i), PARAM_productName));

                            // skulist is required on every item in the same way: a missing key
                            // throws, while an empty array only leaves setSkuValueList uncalled
                            // for that item. For example, with two items where the second lacks
                            // skulist, the result is errorCode 3 and no orderDetail, even though
                            // the first item was built.
                            JSONArray skuListArray = itemsArray.getJSONObject(i).getJSONArray(PARAM_skulist);
                            if (skuListArray != null && skuListArray.length() > 0) {
                                ArrayList<OrderSkuValue> skuListArrayList = new ArrayList<>();
                                for (int j = 0; j < skuListArray.length(); j++) {
                                    OrderSkuValue orderSkuValue = new OrderSkuValue();
                                    orderSkuValue.setSkuTypeDesc(checkIsEmpty(skuListArray.getJSONObject(j), PARAM_skuTypeDesc));
                                    orderSkuValue.setSkuValueId(checkIsEmpty(skuListArray.getJSONObject(j), PARAM_skuValueId));
                                    orderSkuValue.setSkuTypeId(checkIsEmpty(skuListArray.getJSONObject(j), PARAM_skuTypeId));
                                    orderSkuValue.setSkuValueDesc(checkIsEmpty(skuListArray.getJSONObject(j), PARAM_skuValueDesc));
                                    skuListArrayList.add(orderSkuValue);
                                }
                                orderItems.setSkuValueList(skuListArrayList);
                            }
                            // Items are appended in array order, so itemsArrayList index i matches
                            // items[i].
                            itemsArrayList.add(orderItems);
                        }
                        orderDetail.setOrderItemsArrayList(itemsArrayList);
                    }
                    rspInfo.orderDetail = orderDetail;
                } else {
                    // isNull is true for both a missing message and JSON null, so errorMsg is null
                    // in either case and getString is never reached to throw.
                    if (paramObj.isNull("message")) {
                        rspInfo.errorMsg = null;
                    } else {
                        rspInfo.errorMsg = paramObj.getString("message");
                    }
                }
            } else {
                // A response for a different type or method gets the same code 3 used for parse
                // exceptions, and param is not read at all.
                rspInfo.errorCode = 3;
            }
        } catch (Exception e) {
            // Catching Exception covers JSON errors and anything thrown inside checkIsEmpty or the
            // setters, and it forces errorCode to 3 even if param.errorCode had already been
            // stored.
            rspInfo.errorCode = 3;
            LogUtils.errors("GetProductsRspinfo" + e.getMessage());
        }
        return rspInfo;
    }
}
