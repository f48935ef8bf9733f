/*
 * Turns a flag/msg response into GetOrdersRspinfo.ordersArrayList, with one Orders per element of
 * the top-level orders array and each Orders holding its own OrderItems list. This response shape
 * has no type/method envelope and is gated only by flag being "Y"; any other flag leaves the list
 * empty, and no error code is set here. Orders are built in a local list and merged with addAll
 * only after the loop completes, so a parse that throws partway leaves the public list empty and
 * errorCode at 3.
 */
package com.prilatix.mamatuan.common.account.parse;

import com.prilatix.mamatuan.common.bean.OrderItems;
import com.prilatix.mamatuan.common.bean.Orders;
import com.prilatix.mamatuan.common.event.JsonRspInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取订单列表信息
 */
public class GetOrdersRspinfo extends JsonRspInfo {
    // 返回值类型类型其他字段
    public static final int TYPE_VALUE = 1; // 默认的type
    public static final String METHOD_VALUE = "getOrders";

    /**
     * PARAM_orders names the top-level array, and the keys passed to checkIsEmpty below are read
     * from each order object and each item object.
     */
    public static final String PARAM_orders = "orders";
    public static final String PARAM_createDate = "createDate";
    public static final String PARAM_orderCode = "orderCode";
    public static final String PARAM_orderId = "orderId";
    public static final String PARAM_statusDesc = "statusDesc";
    public static final String PARAM_status = "status";
    public static final String PARAM_areaName = "areaName";
    public static final String PARAM_cityName = "cityName";
    public static final String PARAM_provinceName = "provinceName";
    public static final String PARAM_mobile = "mobile";
    public static final String PARAM_postCode = "postCode";
    public static final String PARAM_detailAddress = "detailAddress";
    public static final String PARAM_name = "name";
    public static final String PARAM_isAfterOrder = "isAfterOrder";
    public static final String PARAM_ishasAFRecord = "ishasAFRecord";
    public static final String PARAM_afterSaleStatus = "afterSaleStatus";
    public static final String PARAM_isAppraisesFlag = "isAppraisesFlag";
    public static final String PARAM_complainStatus = "complainStatus";
    public static final String PARAM_totalPrice = "totalPrice";
    public static final String PARAM_items = "items";
    public static final String PARAM_productIcon = "productIcon";
    public static final String PARAM_itemId = "itemId";
    public static final String PARAM_productName = "productName";
    public static final String PARAM_productQuantity = "productQuantity";
    public static final String PARAM_skuDesc = "skuDesc";
    public static final String PARAM_unitPrice = "unitPrice";
    public static final String PARAM_price = "price";
    public static final String PARAM_productId = "productId";
    public static final String PARAM_freight = "freight";
    public static final String PARAM_orderNotes = "orderNotes";
    public static final String PARAM_payMode = "payMode";
    public static final String PARAM_orderNo = "orderNo";
    public static final String PARAM_dispatchType = "dispatchType";
    public static final String PARAM_skulist = "skulist";
    public static final String PARAM_skuTypeDesc = "skuTypeDesc";
    public static final String PARAM_skuValueId = "skuValueId";
    public static final String PARAM_skuTypeId = "skuTypeId";
    public static final String PARAM_skuValueDesc = "skuValueDesc";
    public static final String PARAM_areaId = "areaId";
    public static final String PARAM_cityId = "cityId";
    public static final String PARAM_countryId = "countryId";
    public static final String PARAM_provinceId = "provinceId";
    public static final String PARAM_afterSalesType =  "afterSalesType";

    public String orderId;

    /**
     * Initialised to an empty list so callers can iterate it even when flag is not "Y", when
     * orders is null or empty, or when parsing failed.
     */
    public ArrayList<Orders> ordersArrayList = new ArrayList<>();

    /**
     * Returns a new object on every call, and success has to be judged from Flag and errorCode
     * together because the success path never assigns errorCode.
     */
    public static GetOrdersRspinfo parseJson(String responseStr) {

        GetOrdersRspinfo rspInfo = new GetOrdersRspinfo();
        try {
            //解析第一层 flag和msg
            JSONObject jsonObject = new JSONObject(responseStr);
            // getString throws if flag or msg is absent. flag is read before msg, so when only msg
            // is missing, Flag is already set but errorCode still becomes 3.
            rspInfo.Flag = jsonObject.getString("flag");
            rspInfo.msg = jsonObject.getString("msg");

            // Only the exact, case-sensitive string "Y" enables parsing.
            if ("Y".equals(rspInfo.Flag)) {
                // isNull treats a missing orders key and JSON null alike, so both leave
                // ordersArrayList empty and nothing is thrown.
                if (!jsonObject.isNull(PARAM_orders)) {
                    JSONArray ordersArray = jsonObject.getJSONArray(PARAM_orders);
                    if (ordersArray != null && ordersArray.length() > 0) {
                        ArrayList<Orders> ordersArrayList = new ArrayList<>();
                        for (int i = 0; i < ordersArray.length(); i++) {
                            Orders orders = new Orders();

                            // Each order-level field is read from element i through checkIsEmpty
                            // and passed to the matching Orders setter.
                            orders.setAreaName(checkIsEmpty(ordersArray.getJSONObject(i), PARAM_areaName));
                            orders.setCityName(checkIsEmpty(ordersArray.getJSONObject(i), PARAM_cityName));
                            orders.setComplainStatus(checkIsEmpty(ordersArray.getJSONObject(i), PARAM_complainStatus));
                            orders.setCreateDate(checkIsEmpty(ordersArray.getJSONObject(i), PARAM_createDate));
                            orders.setDetailAddress(checkIsEmpty(ordersArray.getJSONObject(i), PARAM_detailAddress));
                            orders.setFreight(checkIsEmpty(ordersArray.getJSONObject(i), PARAM_freight));
                            orders.setIsAfterOrder(checkIsEmpty(ordersArray.getJSONObject(i), PARAM_isAfterOrder));
                            orders.setIsAppraisesFlag(checkIsEmpty(ordersArray.getJSONObject(i), PARAM_isAppraisesFlag));
                            orders.setMobile(checkIsEmpty(ordersArray.getJSONObject(i), PARAM_mobile));
                            orders.setName(checkIsEmpty(ordersArray.getJSONObject(i), PARAM_name));
                            orders.setOrderCode(checkIsEmpty(ordersArray.getJSONObject(i), PARAM_orderCode));
                            orders.setOrderId(checkIsEmpty(ordersArray.getJSONObject(i), PARAM_orderId));
                            orders.setOrderNo(checkIsEmpty(ordersArray.getJSONObject(i), PARAM_orderNo));
                            orders.setPostCode(checkIsEmpty(ordersArray.getJSONObject(i), PARAM_postCode));
                            orders.setProvinceName(checkIsEmpty(ordersArray.getJSONObject(i), PARAM_provinceName));
                            orders.setStatus(checkIsEmpty(ordersArray.getJSONObject(i), PARAM_status));
                            orders.setStatusDesc(checkIsEmpty(ordersArray.getJSONObject(i), PARAM_statusDesc));
                            orders.setTotalPrice(checkIsEmpty(ordersArray.getJSONObject(i), PARAM_totalPrice));

                            // Unlike orders, items is fetched without an isNull check, so an order
                            // with items missing or null throws and discards every order parsed so
                            // far. An empty items array is accepted and leaves
                            // setOrderItemsArrayList uncalled.
                            JSONArray itemsArray = ordersArray.getJSONObject(i).getJSONArray(PARAM_items);
                            if (itemsArray != null && itemsArray.length() > 0) {
                                ArrayList<OrderItems> ordersItemsArrayList = new ArrayList<>();
                                for (int j = 0; j < itemsArray.length(); j++) {
                                    OrderItems orderItems = new OrderItems();
                                    // Item fields here include after-sale flags and a flat skuDesc
                                    // string, and no skulist is read, so these OrderItems carry no
                                    // SKU value list.
                                    orderItems.setIshasAFRecord(checkIsEmpty(itemsArray.getJSONObject(j), PARAM_ishasAFRecord));
                                    orderItems.setItemId(checkIsEmpty(itemsArray.getJSONObject(j), PARAM_itemId));
                                    orderItems.setAfterSaleStatus(checkIsEmpty(itemsArray.getJSONObject(j), PARAM_afterSaleStatus));
                                    orderItems.setPrice(checkIsEmpty(itemsArray.getJSONObject(j), PARAM_price));
                                    orderItems.setProductIcon(checkIsEmpty(itemsArray.getJSONObject(j), PARAM_productIcon));
                                    orderItems.setProductId(checkIsEmpty(itemsArray.getJSONObject(j), PARAM_productId));
                                    orderItems.setProductName(checkIsEmpty(itemsArray.getJSONObject(j), PARAM_productName));
                                    orderItems.setProductQuantity(checkIsEmpty(itemsArray.getJSONObject(j), PARAM_productQuantity));
                                    orderItems.setSkuDesc(checkIsEmpty(itemsArray.getJSONObject(j), PARAM_skuDesc));
                                    orderItems.setUnitPrice(checkIsEmpty(itemsArray.getJSONObject(j), PARAM_unitPrice));

                                    ordersItemsArrayList.add(orderItems);

                                }

                                orders.setOrderItemsArrayList(ordersItemsArrayList);

                            }
                            // Orders keep the server's order, so index i of the list matches
                            // orders[i].
                            ordersArrayList.add(orders);
                        }
                        // addAll runs only after every order has parsed. For example, a failure on
                        // the third of five orders leaves rspInfo.ordersArrayList with zero
                        // entries, not two.
                        rspInfo.ordersArrayList.addAll(ordersArrayList);
                    }
                }

            }

        } catch (Exception e) {
            // The success path sets no errorCode, so the 3 set here is the only code this parser
            // assigns.
            rspInfo.errorCode = 3;
            LogUtils.errors("GetProductsRspinfo" + e.getMessage());
        }
        return rspInfo;
    }

}
