/*
 * Declares the shop-side account requests: products, shopping cart, addresses, store entries,
 * orders, express lookups, freight, after-sales, complaints, comments, points and order placement.
 * Every method returns void, so a caller gets nothing back from the call itself and must obtain
 * any outcome through whatever channel an implementation uses. Most methods take a trailing token
 * string after their business arguments. Some take none, such as deleteShoppingCart, deleteAdress,
 * setDefaultAddress, listProvince and applyAfterSales.
 */
package com.prilatix.mamatuan.common.account.java;

import com.prilatix.mamatuan.common.bean.IntemComment;
import com.prilatix.mamatuan.common.bean.ShoppingCart;

import java.util.ArrayList;

public interface AccountInterface {
    void addLeaveMessage(String orderId,String shopId,String leaveMessage,String token);
    void getUserInfo();
    void getUserBalanceAccount();
    void getAreaCode();
    /**
     * Paging here is page plus pagesize. Filtering comes from keyword, p_category_id and sort, all
     * passed as strings.
     */
    void getProducts(int page, int pagesize, String keyword,String p_category_id,String sort,String token);
    void getProductDetail(String productId,String token);
    void getAddressCode(String code,String token);
    /**
     * Takes a page number but no page size, unlike getProducts and getAddress.
     */
    void getOrders(int page, String orderState,String keyword,String provider_id,String passstate,String token);
    void getOrderDetail(String orderId,String token);
    /**
     * cancleOrder and the later cancelOrder are separate members: this one takes an orderId, the
     * other a billNo. An implementer has to supply both.
     */
    void cancleOrder(String orderId,String token);
    void delClosedOrder(String orderId,String token);
    void getOrderById(String orderId,String token);
    void getExpress(String orderId,String token);
    void getExpressByOrderId(String orderId,String token);
    void getShoppingCart(int page,String keyword,String token,String no_list);
    /**
     * Overloaded. This form has no quantity and the next adds an int qty; both must be
     * implemented.
     */
    void addShoppingCart(String productId,String skuId, String token);
    void addShoppingCart(String productId,String skuId,int qty,String token);
    /**
     * Takes the whole list of ShoppingCart items in one call rather than a single cart line.
     */
    void updateCartNum(ArrayList<ShoppingCart> items,String token);
    /**
     * Takes only an id and no token, as do deleteAdress and setDefaultAddress.
     */
    void deleteShoppingCart(String cartId);
    void listProvince(String parentCode);
    void getAddress(int page,int pagesize,String keyword,String token,String provider_list);
    /**
     * addAddress and updateAddress share the same field list, with updateAddress adding a leading
     * id. isDefault is a string, not a boolean.
     */
    void addAddress(String name,String mobile, String province, String city, String area,
                    String address, String code, String remark, String isDefault,String token);
    void updateAddress(String id,String name,String mobile, String province, String city, String area,
                       String address, String code, String remark, String isDefault,String token);
    void deleteAdress(String id);
    void setDefaultAddress(String id);
    void addStore(String productId,String token);
    void deleteStore(String productIds,String token);
    void getStoreList(int page,String category_id,String token);
    void updateStoreToUserCart(String productIds,String token);
    void getSortProducts(String category_id, String keyword, String provider_id, String token);
    void getNewProductCategories(String parent_id);
    /**
     * Carries the address fields without remark or isDefault, keyed by orderId.
     */
    void updateOrderAddress(String orderId,String name,String mobile, String province, String city, String area,
                            String address, String code,String token);
    void getOrderAddress(String addressId,String token);
    void getOrderAmount(String orderId,String token);
    /**
     * qty and money are passed as strings, sku_list is a list of strings, and no token is taken.
     */
    void applyAfterSales(String orderId, String itemId, String qty, String reason, String money, String description, ArrayList<String> sku_list);
    void getProductSortList(String category_parent_id);
    void getSingleExpressInfo(String code,String customer);
    //订单取消
    void cancelOrder(String billNo,String token);
    //申请退款退货
    void applyOrderComplains(String order_no,String complain_type_id,String complain_sub_type_id,String description,String contacts_tel,String token);
    //获取订单投诉信息
    void getOrderComplains(String order_no,String token);
    //评价订单
    void judgeProduct(String no_list,String full_cut_product_id,String product_evl,String shop_evl,String delivery_evl, String description,ArrayList evaluate_items);
    //计算商品运费
    void getProductfreight(String address_code,String warehouse_id,ArrayList<ShoppingCart> items,String token);
    //用于下单的
    void getProductfreight(String address_code,int count,ArrayList items);
    //申请提现
    void CollectMoneyApply();
    /**
     * Takes a typed list of IntemComment, while judgeProduct takes an ArrayList with no element
     * type.
     */
    void saveComments(ArrayList<IntemComment> items, String token);
    void getProductComments(int page, int pagesize, String product_id, String token);
    void getUserAgencyInfo();
    void getUserAgencyQRcode();
    //积分明细
    void queryPointDetail(int pagesize,int page,String token);
    //售后类型查询
    void getAfterBigType(String productId);
    /**
     * Pairs a parentId with the same kind of productId that getAfterBigType receives.
     */
    void getAfterSmallType(String parentId,String productId);
    /**
     * The image arrives as a string in imageBase, alongside the token.
     */
    void upload64Img(String imageBase,String token);
    //向别人确认收货
    void commitReceipt(String orderId,String token);
    //支付后即退款
    void quickRefund(String orderId,String token);
    /*************************下单***************************/
    //生成订单
    void placeOrder(String no_list,ArrayList<String> items,String address_id,String coupon_id,String remark);
    //查询支付结果
    void queryPayStatus(String biz_type,String bill_no);
    //投诉分类,请求大类
    void getComplainType();
    //投诉分类,请求小类
    void getComplainSubtype(String complainTypeid);
    //查询售后消息
    void getAfterMessager(int complain_task_id,String objectType);
    //售后消息
    void afterJudge(String complainTaskId,String complainId,String content);

}
