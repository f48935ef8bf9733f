/*
 * Parses the order detail reply: a flag/msg envelope with a balance and an orderList, where each
 * order holds its own items array. On a "Y" flag, parseJson reads every order's address, status
 * and price fields and each item's product and price fields through checkIsEmpty. It nests
 * OrderItems lists inside Orders beans. Orders are collected locally and added to ordersArrayList
 * only after the outer loop ends, so any thrown exception leaves the list empty, sets errorCode 3
 * and logs the message.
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
 * 订单详情页面
 */

public class GetOrderByIdRspinfo extends JsonRspInfo {
    /**
     * Top-level key. If it is absent or JSON null, ordersArrayList stays empty without an error,
     * because isNull is checked before getJSONArray.
     */
    public static final String PARAM_orderList = "orderList";
    /**
     * Read from the top level beside flag, not from an order.
     */
    public static final String PARAM_balance="balance";//余额
    /**
     * Read from each order. orderId, orderNo and orderCode are separate keys, each stored in its
     * own field.
     */
    public static final String PARAM_orderId="orderId";
    public static final String PARAM_afterSalesType="afterSalesType";//售后类型
    public static final String PARAM_areaId="areaId";//地区编号
    public static final String PARAM_cityId="cityId";//城市编号
    public static final String PARAM_complainStatus="complainStatus";//投诉状态
    public static final String PARAM_countryId="countryId";//国家号
    public static final String PARAM_detailAddress="detailAddress";//详细地址
    public static final String PARAM_dispatchType="dispatchType";//配送方式
    public static final String PARAM_isAfterOrder="isAfterOrder";//是否售后订单
    public static final String PARAM_isAppraisesFlag="isAppraisesFlag";
    public static final String PARAM_orderNotes="orderNotes";
    public static final String PARAM_orderNo="orderNo";
    public static final String PARAM_payMode="payMode";
    public static final String PARAM_payNode="payNode";
    public static final String PARAM_postCode="postCode";
    public static final String PARAM_provinceId="provinceId";
    public static final String PARAM_status="status";
    public static final String PARAM_statusDesc="statusDesc";//状态描述
    public static final String PARAM_areaName="areaName";
    public static final String PARAM_cityName="cityName";
    public static final String PARAM_freight="freight";//运费
    public static final String PARAM_mobile="mobile";//手机号
    public static final String PARAM_name="name";
    public static final String PARAM_orderCode="orderCode";//订单号
    /**
     * Per-item key, read from entries of an order's items array. The same holds for the product,
     * skuDesc, unitPrice, itemId and ishasAFRecord keys.
     */
    public static final String PARAM_productQuantity="productQuantity";//产品数量
    public static final String PARAM_provinceName="provinceName";//省份名称
    public static final String PARAM_skuTypeId="skuTypeId";
    /**
     * Per-order total, as against the per-item price and unitPrice keys.
     */
    public static final String PARAM_totalPrice="totalPrice";//总价格
    public static final String PARAM_skuValueId="skuValueId";
    public static final String PARAM_productId="productId";
    public static final String PARAM_skuDesc="skuDesc";//重量规格
    public static final String PARAM_skuTypeDesc="skuTypeDesc";//重量描述
    public static final String PARAM_skuValueDesc="skuValueDesc";//重量
    public static final String PARAM_productName="productName";//产品名称
    public static final String PARAM_productIcon="productIcon";//产品图片
    public static final String PARAM_unitPrice="unitPrice";//单位价格
    /**
     * Key of the nested array in each order. Unlike orderList it has no isNull check, so an order
     * missing items throws and the whole parse ends with errorCode 3.
     */
    public static final String PARAM_items="items";
    /**
     * Read from each order, not from its items.
     */
    public static final String PARAM_createDate="createDate";//订单创建时间
    public static final String PARAM_itemId="itemId";
    /**
     * Read from each item. The order-level total uses totalPrice instead.
     */
    public static final String PARAM_price="price";//总价
    public static final String PARAM_ishasAFRecord="ishasAFRecord";//是否有售后记录
    public static final String PARAM_skulist="skulist";
    /**
     * Set on any "Y" reply before orderList is examined, so it holds a value even when no orders
     * follow.
     */
    public String balance;
    /**
     * Filled in one addAll after all orders parse. It stays empty on a non-"Y" flag, a null or
     * empty orderList, or any exception.
     */
    public ArrayList<Orders> ordersArrayList = new ArrayList<>();


    /**
     * Always returns a new object, never null. Failure shows as errorCode 3 or a Flag other than
     * "Y".
     */
    public static GetOrderByIdRspinfo parseJson(String jsonData) {
        GetOrderByIdRspinfo rspinfo = new GetOrderByIdRspinfo();
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(jsonData);
            // A missing flag or msg key throws before anything else is read.
            rspinfo.Flag =  jsonObject.getString("flag");
            rspinfo.msg = jsonObject.getString("msg");
            // On a non-"Y" flag, balance stays unset, ordersArrayList stays empty and errorCode is
            // not touched.
            if ("Y".equals(rspinfo.Flag)) {
                rspinfo.balance=checkIsEmpty(jsonObject,PARAM_balance);
                if(!(jsonObject.isNull(PARAM_orderList))){
                    JSONArray jsonArray =jsonObject.getJSONArray(PARAM_orderList);
                    // An empty array skips the loop. For example, "orderList": [] gives an empty
                    // ordersArrayList.
                    if(jsonArray!=null&&jsonArray.length()>0){
                        ArrayList<Orders> orders= new ArrayList<>();
                        for(int i=0;i<jsonArray.length();i++){
                            Orders orders1=new Orders();
                            orders1.setAreaName(checkIsEmpty(jsonArray.getJSONObject(i),PARAM_areaName));
                            orders1.setCityName(checkIsEmpty(jsonArray.getJSONObject(i),PARAM_cityName));
                            orders1.setComplainStatus(checkIsEmpty(jsonArray.getJSONObject(i),PARAM_complainStatus));
                            orders1.setCreateDate(checkIsEmpty(jsonArray.getJSONObject(i),PARAM_createDate));
                            orders1.setDetailAddress(checkIsEmpty(jsonArray.getJSONObject(i),PARAM_detailAddress));
                            orders1.setFreight(checkIsEmpty(jsonArray.getJSONObject(i),PARAM_freight));
                            orders1.setIsAfterOrder(checkIsEmpty(jsonArray.getJSONObject(i),PARAM_isAfterOrder));
                            orders1.setIsAppraisesFlag(checkIsEmpty(jsonArray.getJSONObject(i),PARAM_isAppraisesFlag));
                            orders1.setMobile(checkIsEmpty(jsonArray.getJSONObject(i),PARAM_mobile));
                            orders1.setName(checkIsEmpty(jsonArray.getJSONObject(i),PARAM_name));
                            orders1.setOrderCode(checkIsEmpty(jsonArray.getJSONObject(i),PARAM_orderCode));
                            orders1.setOrderId(checkIsEmpty(jsonArray.getJSONObject(i),PARAM_orderId));
                            orders1.setOrderNo(checkIsEmpty(jsonArray.getJSONObject(i),PARAM_orderNo));
                            orders1.setPayMode(checkIsEmpty(jsonArray.getJSONObject(i),PARAM_payMode));
                            orders1.setPostCode(checkIsEmpty(jsonArray.getJSONObject(i),PARAM_postCode));
                            orders1.setOrderNotes(checkIsEmpty(jsonArray.getJSONObject(i),PARAM_orderNotes));
                            orders1.setProvinceName(checkIsEmpty(jsonArray.getJSONObject(i),PARAM_provinceName));
                            orders1.setStatus(checkIsEmpty(jsonArray.getJSONObject(i),PARAM_status));
                            orders1.setStatusDesc(checkIsEmpty(jsonArray.getJSONObject(i),PARAM_statusDesc));
                            orders1.setTotalPrice(checkIsEmpty(jsonArray.getJSONObject(i),PARAM_totalPrice));
                            JSONArray jsonArray1= jsonArray.getJSONObject(i).getJSONArray(PARAM_items);
                            // An empty items array leaves setOrderItemsArrayList uncalled, so that
                            // order keeps its own default item list.
                            if(jsonArray1!=null&&jsonArray1.length()>0){
                                ArrayList<OrderItems> arrayList =new ArrayList<>();
                                // Each item is built from the j-th entry. A failure here aborts
                                // both loops, and since nothing was added to ordersArrayList yet,
                                // no order is kept.
                                for(int j=0;j<jsonArray1.length();j++){
                                    OrderItems items=new OrderItems();
                                    items.setIshasAFRecord(checkIsEmpty(jsonArray1.getJSONObject(j),PARAM_ishasAFRecord));
                                    items.setItemId(checkIsEmpty(jsonArray1.getJSONObject(j),PARAM_itemId));
                                    items.setPrice(checkIsEmpty(jsonArray1.getJSONObject(j),PARAM_price));
                                    items.setProductIcon(checkIsEmpty(jsonArray1.getJSONObject(j),PARAM_productIcon));
                                    items.setProductId(checkIsEmpty(jsonArray1.getJSONObject(j),PARAM_productId));
                                    items.setProductName(checkIsEmpty(jsonArray1.getJSONObject(j),PARAM_productName));
                                    items.setProductQuantity(checkIsEmpty(jsonArray1.getJSONObject(j),PARAM_productQuantity));
                                    items.setSkuDesc(checkIsEmpty(jsonArray1.getJSONObject(j),PARAM_skuDesc));
                                    items.setUnitPrice(checkIsEmpty(jsonArray1.getJSONObject(j),PARAM_unitPrice));
                                    arrayList.add(items);
                                }
                                // Attached to the order only once all its items are read.
                                orders1.setOrderItemsArrayList(arrayList);
                            }

                            // The order is appended even when it has no items.
                            orders.add(orders1);
                        }
                        // A single copy after the outer loop. For example, if three orders arrive
                        // and the second lacks items, this line is never reached and none are
                        // kept.
                        rspinfo.ordersArrayList.addAll(orders);
                    }
                }
            }

        } catch (Exception e) {
            // The same code 3 the sibling parsers use for any exception.
            rspinfo.errorCode = 3;
            // The log line is the class name followed directly by the exception message.
            LogUtils.errors("GetOrderByIdRspinfo"+e.getMessage());
        }
        return rspinfo;
    }

}
