/*
 * Builds and sends HTTP POST requests for product, cart, address, order, complaint, store and
 * after-sales endpoints. Most methods follow one pattern: create a handler object bound to the
 * stored context, build a URL from the inherited PROXY_IP_HEAD prefix plus an endpoint path, build
 * a body, and pass them all to the inherited httpPostSendMsg. Some methods also pass a form map.
 * The body may be JSON produced by a matching Reqinfo class's static getJson, JSON assembled
 * inline, or the empty string, and the same values often travel in more than one of query string,
 * body and map. The context given to the constructor is the only state that the sending methods
 * share and reuse.
 */
package com.prilatix.mamatuan.common.account.java;

import android.content.Context;

import com.prilatix.mamatuan.common.account.handler.AddAddressHandle;
import com.prilatix.mamatuan.common.account.handler.AddLeaveMessageHandle;
import com.prilatix.mamatuan.common.account.handler.AddShoppingCartHandle;
import com.prilatix.mamatuan.common.account.handler.AddStoreHandle;
import com.prilatix.mamatuan.common.account.handler.AfterJudgeHandle;
import com.prilatix.mamatuan.common.account.handler.ApplyAfterSalesHandle;
import com.prilatix.mamatuan.common.account.handler.ApplyOrderComplainsHandle;
import com.prilatix.mamatuan.common.account.handler.CancelOrderHandle;
import com.prilatix.mamatuan.common.account.handler.CommitReceiptHandle;
import com.prilatix.mamatuan.common.account.handler.DelClosedOrderHandle;
import com.prilatix.mamatuan.common.account.handler.DeleteAdressHandle;
import com.prilatix.mamatuan.common.account.handler.DeleteShoppingCartHandle;
import com.prilatix.mamatuan.common.account.handler.DeleteStoreHandle;
import com.prilatix.mamatuan.common.account.handler.GetAddressCodeHandle;
import com.prilatix.mamatuan.common.account.handler.GetAddressHandle;
import com.prilatix.mamatuan.common.account.handler.GetAfterBigTypeHandle;
import com.prilatix.mamatuan.common.account.handler.GetAfterMessagerHandle;
import com.prilatix.mamatuan.common.account.handler.GetAfterSmallTypedHandle;
import com.prilatix.mamatuan.common.account.handler.GetAreaCodeHandle;
import com.prilatix.mamatuan.common.account.handler.GetComplainSubtypeHandle;
import com.prilatix.mamatuan.common.account.handler.GetComplainTypeHandle;
import com.prilatix.mamatuan.common.account.handler.GetExpressByOrderIdHandle;
import com.prilatix.mamatuan.common.account.handler.GetExpressHandle;
import com.prilatix.mamatuan.common.account.handler.GetOrderAddressHandle;
import com.prilatix.mamatuan.common.account.handler.GetOrderByIdHandle;
import com.prilatix.mamatuan.common.account.handler.GetOrderComplainsHandle;
import com.prilatix.mamatuan.common.account.handler.GetOrdersDetailHandle;
import com.prilatix.mamatuan.common.account.handler.GetOrdersHandle;
import com.prilatix.mamatuan.common.account.handler.GetProductCommentsHandle;
import com.prilatix.mamatuan.common.account.handler.GetProductDetailHandle;
import com.prilatix.mamatuan.common.account.handler.GetProductSortListHandle;
import com.prilatix.mamatuan.common.account.handler.GetProductfreightHandle;
import com.prilatix.mamatuan.common.account.handler.GetProductsHandle;
import com.prilatix.mamatuan.common.account.handler.GetShoppingCartHandle;
import com.prilatix.mamatuan.common.account.handler.GetSingleExpressInfoHandle;
import com.prilatix.mamatuan.common.account.handler.GetStoreListHandle;
import com.prilatix.mamatuan.common.account.handler.PlaceOrderHandle;
import com.prilatix.mamatuan.common.account.handler.QueryPayStatusHandle;
import com.prilatix.mamatuan.common.account.handler.QueryPointDetailHandle;
import com.prilatix.mamatuan.common.account.handler.QuickRefundHandle;
import com.prilatix.mamatuan.common.account.handler.SaveCommentsHandle;
import com.prilatix.mamatuan.common.account.handler.SetDefaultAddressHandle;
import com.prilatix.mamatuan.common.account.handler.UpdateAddressHandle;
import com.prilatix.mamatuan.common.account.handler.UpdateCartNumHandle;
import com.prilatix.mamatuan.common.account.handler.UpdateOrderAddressHandle;
import com.prilatix.mamatuan.common.account.handler.UpdateStoreToUserCartHandle;
import com.prilatix.mamatuan.common.account.handler.Upload64ImgHandle;
import com.prilatix.mamatuan.common.account.json.AddAddressReqinfo;
import com.prilatix.mamatuan.common.account.json.AddShoppingCartReqinfo;
import com.prilatix.mamatuan.common.account.json.ApplyOrderComplainsReqinfo;
import com.prilatix.mamatuan.common.account.json.CancelOrderReqinfo;
import com.prilatix.mamatuan.common.account.json.DeleteAdressReqinfo;
import com.prilatix.mamatuan.common.account.json.DeleteShoppingCartReqinfo;
import com.prilatix.mamatuan.common.account.json.GetAddressReqinfo;
import com.prilatix.mamatuan.common.account.json.GetAreaCodeReqinfo;
import com.prilatix.mamatuan.common.account.json.GetComplainSubtypeReqinfo;
import com.prilatix.mamatuan.common.account.json.GetComplainTypeReqinfo;
import com.prilatix.mamatuan.common.account.json.GetOrderComplainsReqinfo;
import com.prilatix.mamatuan.common.account.json.GetOrdersDetaiReqinfo;
import com.prilatix.mamatuan.common.account.json.GetOrdersReqinfo;
import com.prilatix.mamatuan.common.account.json.GetProductCommentsReqinfo;
import com.prilatix.mamatuan.common.account.json.GetProductDetailReqinfo;
import com.prilatix.mamatuan.common.account.json.GetProductSortListReqinfo;
import com.prilatix.mamatuan.common.account.json.GetProductfreightReqinfo;
import com.prilatix.mamatuan.common.account.json.GetProductsReqinfo;
import com.prilatix.mamatuan.common.account.json.GetShoppingCartReqinfo;
import com.prilatix.mamatuan.common.account.json.GetSingleExpressInfoReqinfo;
import com.prilatix.mamatuan.common.account.json.PlaceOrderReqinfo;
import com.prilatix.mamatuan.common.account.json.SaveCommentsReqinfo;
import com.prilatix.mamatuan.common.account.json.SetDefaultAddressReqinfo;
import com.prilatix.mamatuan.common.account.json.UpdateAddressReqinfo;
import com.prilatix.mamatuan.common.bean.IntemComment;
import com.prilatix.mamatuan.common.bean.ShoppingCart;
import com.prilatix.mamatuan.common.event.ActionEventListener;
import com.prilatix.mamatuan.common.http.HttpPostOp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements AccountInterface on top of HttpPostOp. Each interface method is one request, and
 * where the caller passes an extra or param string, that value goes into the handler's constructor
 * rather than into the request.
 */
public class AccountHttpPostOp extends HttpPostOp implements AccountInterface{
	/**
	 * Set once in the constructor and passed to every handler, every getJson call and every
	 * httpPostSendMsg call below, so requests cannot be built before construction.
	 */
	private Context context;
	ActionEventListener ael;
	
	public AccountHttpPostOp (Context context, ActionEventListener ael){
		this.context = context;
		this.ael = ael;
	}

	/**
	 * Paging and filter values go out twice: once in the JSON body from GetProductsReqinfo and
	 * once as form entries. param1 and param2 go only to the handler.
	 */
	@Override
	public void getProducts(int page, int pageSize, String keyword,
			String productTypeId, String param1, String param2) {
		GetProductsHandle getProductsHandle = new GetProductsHandle(context, param1, param2);
		String url = PROXY_IP_HEAD + 
				"/product/getProducts.do";
		GetProductsReqinfo info = new GetProductsReqinfo(page, pageSize, keyword, productTypeId);
		String content = GetProductsReqinfo.getJson(context, info);
		Map<String, String> map = new HashMap<String, String>();
		// Integers become form strings by concatenation, so page 2 is sent as "2". keyword and
		// productTypeId are put as given, including null.
		map.put("page", ""+page);
		map.put("pageSize", ""+pageSize);
		map.put("keyword", keyword);
		map.put("productTypeId", productTypeId);
		httpPostSendMsg(content, getProductsHandle, url, true, map,context);
	}

	@Override
	public void getProductDetail(String productId, String param2) {
		// productId is concatenated without encoding, so "42" yields
		// ".../product/getProductDetail.do?productId=42". It is also placed in the JSON body.
		String url = PROXY_IP_HEAD +
				"/product/getProductDetail.do"+ "?productId="+productId;
		GetProductDetailHandle getProductsHandle = new GetProductDetailHandle(context);
		GetProductDetailReqinfo info = new GetProductDetailReqinfo(productId);
		String content = GetProductDetailReqinfo.getJson(context, info);
		httpPostSendMsg(content, getProductsHandle, url, true, context);
	}

	@Override
	public void getSortProducts(String sortId, String param2,
			String param3, String param4) {
		
	}

	@Override
	public void getUserInfo() {
		
	}

	@Override
	public void getOrderById(String id, String param2) {
		// The id travels only in the query string. The body is the empty string, and param2 is
		// handed to the handler.
		String url = PROXY_IP_HEAD +
				"/order/getOrderById.do"  + "?id="+ id ;
		GetOrderByIdHandle getOrderByIdHandle = new GetOrderByIdHandle(context, param2);
		String content = "";
		httpPostSendMsg(content, getOrderByIdHandle, url, true, context);
		
	}

	@Override
	public void cancleOrder(String id, String param2) {
		
	}

	@Override
	public void getProductfreight(String param1, int param2,
			ArrayList cartList) {
		
	}

	@Override
	public void getOrderAmount(String orderId, String param2) {
		
	}

	@Override
	public void getUserBalanceAccount() {
		
	}

	@Override
	public void getUserAgencyInfo() {
		
	}

	@Override
	public void getUserAgencyQRcode() {
		
	}

	@Override
	public void getProductSortList(String extra) {
		// The body comes from a Reqinfo built with no arguments, and extra is passed only to the
		// handler.
		GetProductSortListHandle getProductSortListHandle = new GetProductSortListHandle(context,extra);
		String url = PROXY_IP_HEAD +
				"/product/getNewProductCategories.do";
		GetProductSortListReqinfo info = new GetProductSortListReqinfo();
		String content = GetProductSortListReqinfo.getJson(context, info);
		httpPostSendMsg(content, getProductSortListHandle, url, true, context);
	}

	@Override
	public void getOrders(int page, String pageSize, String status,
			String keyword, String param1, String param2) {
		// Only keyword goes through encode. The other values are appended raw, so page 1, pageSize
		// "10", status "2" yield "?status=2&page=1&pageSize=10&keyword=" followed by the encoded
		// keyword. The same four values also go into the JSON body.
		String url = PROXY_IP_HEAD +
				"/order/getOrders.do" + "?status=" + status 
										  + "&page=" + page + "&pageSize=" + pageSize
										  + "&keyword=" + encode(keyword);
		GetOrdersHandle getOrdersHandle = new GetOrdersHandle(context, param1, param2);
		GetOrdersReqinfo reqinfo = new GetOrdersReqinfo(page, pageSize, status, keyword);
		String content = GetOrdersReqinfo.getJson(context, reqinfo);
		httpPostSendMsg(content,getOrdersHandle, url, true, context);
		
	}

	@Override
	public void getOrderDetail(String param1, String param2) {
		
		// param1 is wrapped as a one-element list literal, so "123" yields "?items=['123']", with
		// the quotes and brackets left unencoded. The same param1 also feeds the JSON body.
		String url = PROXY_IP_HEAD +
				"/user/getOrderDetail.do" + "?items=['" + param1 + "']";
		GetOrdersDetailHandle getOrdersDetailHandle = new GetOrdersDetailHandle(context, param2);
		GetOrdersDetaiReqinfo info = new GetOrdersDetaiReqinfo(param1);
		String content = GetOrdersDetaiReqinfo.getJson(context, info);
		httpPostSendMsg(content,getOrdersDetailHandle, url, true, context);
	}
	/**
	 * param1 travels only in the JSON body, and param2 goes to the handler.
	 */
	@Override
	public void getOrderComplains(String param1, String param2) {
		
		String url = PROXY_IP_HEAD;
		GetOrderComplainsHandle getOrderComplainsHandle = new GetOrderComplainsHandle(context, param2);
		GetOrderComplainsReqinfo info = new GetOrderComplainsReqinfo(param1);
		String content = GetOrderComplainsReqinfo.getJson(context, info);
		httpPostSendMsg(content,getOrderComplainsHandle, url, true, context);
		
	}

	/**
	 * As with complaints, the lookup key param1 reaches the server only through the JSON body.
	 */
	@Override
	public void getSingleExpressInfo(String param1, String param2) {
		String url = PROXY_IP_HEAD;
		GetSingleExpressInfoHandle getSingleExpressInfoHandle = new GetSingleExpressInfoHandle(context, param2);
		GetSingleExpressInfoReqinfo info = new GetSingleExpressInfoReqinfo(param1);
		String content = GetSingleExpressInfoReqinfo.getJson(context, info);
		httpPostSendMsg(content,getSingleExpressInfoHandle, url, true, context);
		
	}

	@Override
	public void getNewProductCategories(String extra) {
		
	}

	@Override
	public void cancelOrder(String orderId, String param2) {
		// orderId is sent both in the query string and in the CancelOrderReqinfo body. param2 goes
		// to the handler.
		String url = PROXY_IP_HEAD + "/order/cancleOrder.do?orderId=" + orderId;
		
		CancelOrderHandle cancelOrderHandle = new CancelOrderHandle(context, param2);
		CancelOrderReqinfo info = new CancelOrderReqinfo(orderId);
		String content = CancelOrderReqinfo.getJson(context, info);
		httpPostSendMsg(content, cancelOrderHandle, url, true, context);
		
	}

	@Override
	public void getShoppingCart(int page, String pageSize, String param1,
			String param2) {
		
		// page and pageSize appear in the query string and again in the JSON body. Both param1 and
		// param2 go to the handler.
		String url = PROXY_IP_HEAD +
				"/user/getShoppingCart.do" + "?page=" + page + "&pageSize=" + pageSize ;
		GetShoppingCartHandle getShoppingCartHandle = new GetShoppingCartHandle(context, param1, param2);
		GetShoppingCartReqinfo reqinfo = new GetShoppingCartReqinfo(page, pageSize);
		String content = GetShoppingCartReqinfo.getJson(context, reqinfo);
		httpPostSendMsg(content,getShoppingCartHandle, url, true, context);
		
	}

	@Override
	public void deleteShoppingCart(String param) {
		
		// The same param string feeds the JSON body and the "items" form value, so the caller must
		// pass it already in the form the server expects for the list of items.
		DeleteShoppingCartHandle deleteShoppingCartHandle = new DeleteShoppingCartHandle(context);
		DeleteShoppingCartReqinfo reqinfo = new DeleteShoppingCartReqinfo(param);
		String content = DeleteShoppingCartReqinfo.getJson(context, reqinfo);
		
		String url = PROXY_IP_HEAD + "/user/deleteShoppingCart.do";
		Map<String, String> map = new HashMap<String, String>();
		map.put("items", param);
		httpPostSendMsg(content, deleteShoppingCartHandle, url, true, map, context);
	}

	/**
	 * Sends new quantities for a batch of cart entries. A null or empty list makes no request at
	 * all, so callers get no handler activity in that case.
	 */
	@Override
	public void updateCartNum( ArrayList<ShoppingCart> carts, String extra) {
		try{
			if(carts!=null&&carts.size()>0){
				// Each cart becomes {"itemId":..,"quantity":..} at index i, keeping list order.
				// Two carts produce a two-element array in the same order.
				JSONArray array = new JSONArray();		
				for(int i =0;i<carts.size();i++){
					JSONObject object = new JSONObject();
			    	object.put("itemId", carts.get(i).getItemId());
			    	object.put("quantity", carts.get(i).getProductQuantity());
			    	array.put(i,object);
				}
				
				UpdateCartNumHandle updateCartNumHandle = new UpdateCartNumHandle(context, extra);
				String url = PROXY_IP_HEAD + "/user/updateCartNum.do";
				Map<String, String> map = new HashMap<String, String>();
				// The identical JSON array text is used both as the form value "items" and as the
				// raw body.
				map.put("items", array.toString());
				httpPostSendMsg(array.toString(), updateCartNumHandle, url, true, map, context);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}

	/**
	 * The Reqinfo body is built from page and param1, while pageSize and searchName go out only as
	 * form values. param1 is also given to the handler.
	 */
	@Override
	public void getAddress(int page, int pageSize, String searchName, String param1,
			String param2) {
		GetAddressHandle getAddressHandle = new GetAddressHandle(context, param1);
		GetAddressReqinfo reqinfo = new GetAddressReqinfo(page, param1);
		String content = GetAddressReqinfo.getJson(context, reqinfo);
		String url = PROXY_IP_HEAD + "/user/getAddress.do";
		Map<String, String> map = new HashMap<String, String>();
		map.put("page", "" +page);
		map.put("pageSize", ""+pageSize);
		map.put("searchName", searchName);
		httpPostSendMsg(content, getAddressHandle, url, true, map, context);
	}

	@Override
	public void addAddress(String provinceId, String cityId, String areaId,
			String detailAddress, String postCode, String selected,
			String mobile, String name, String param1, String param2) {
		
		// isCustomer is fixed at 0 and every other value is concatenated unencoded, so characters
		// such as '&' or spaces in name or detailAddress change how the query is read. The JSON
		// body receives all ten arguments.
		String url = PROXY_IP_HEAD + "/user/addAddress.do?isCustomer=0&name="+ name + "&mobile=" 
							+ mobile+ "&provinceId=" + provinceId + "&cityId=" + cityId 
							+ "&areaId=" + areaId +"&detailAddress=" + detailAddress 
							+ "&postCode=" + param1 + "&selected=" + param2 ;
		AddAddressHandle addAddressHandle = new AddAddressHandle(context);
		AddAddressReqinfo reqinfo = new AddAddressReqinfo(provinceId, cityId, areaId, detailAddress, postCode, selected, mobile, name, param1, param2);
		String content = AddAddressReqinfo.getJson(context, reqinfo);
		httpPostSendMsg(content,addAddressHandle, url, true, context);
	}

	/**
	 * addressId reaches the server only through the JSON body. No form map is sent.
	 */
	@Override
	public void setDefaultAddress(String addressId) {
		
		SetDefaultAddressHandle setDefaultAddressHandle = new SetDefaultAddressHandle(context);
		SetDefaultAddressReqinfo reqinfo = new SetDefaultAddressReqinfo(addressId);
		String content = SetDefaultAddressReqinfo.getJson(context, reqinfo);
		String url = PROXY_IP_HEAD;
		httpPostSendMsg(content,setDefaultAddressHandle, url, true, context);
	}

	@Override
	public void updateAddress(String addressId, String provinceId,
			String cityId, String areaId, String detailAddress,
			String postCode, String selected, String mobile, String name,
			String param1, String param2) {
		// Same query layout as addAddress, with addressId placed first. The UpdateAddressReqinfo
		// body receives all eleven arguments.
		String url = PROXY_IP_HEAD + "/user/updateAddress.do?addressId="+addressId +
				"&isCustomer=0&name=" + name + "&mobile=" + mobile
							+ "&provinceId=" + provinceId + "&cityId=" + cityId 
							+ "&areaId=" + areaId +"&detailAddress=" + detailAddress 
							+ "&postCode=" + param1 + "&selected=" + param2 ;
		UpdateAddressHandle updateAddressHandle = new UpdateAddressHandle(context);
		UpdateAddressReqinfo reqinfo = new UpdateAddressReqinfo(addressId, provinceId, cityId, areaId, detailAddress, postCode, selected, mobile, name, param1, param2);
		String content = UpdateAddressReqinfo.getJson(context, reqinfo);
		httpPostSendMsg(content,updateAddressHandle, url, true, context);
	}
	@Override
	public void deleteAdress(String param1) {

		// param1 is sent as id in the query string and also wrapped into the JSON body.
		String url = PROXY_IP_HEAD + "/user/deleteAdress.do?id="+param1;

		DeleteAdressHandle deleteAdressHandle = new DeleteAdressHandle(context);
		DeleteAdressReqinfo reqinfo = new DeleteAdressReqinfo(param1);
		String content = DeleteAdressReqinfo.getJson(context, reqinfo);
		httpPostSendMsg(content,deleteAdressHandle, url, true, context);
	}
	
	/**
	 * Asks for freight for a set of cart products at a destination. A null or empty cartList sends
	 * nothing.
	 */
	@Override
	public void getProductfreight(String provinceId, String cityId,
			ArrayList<ShoppingCart> cartList, String extra) {
		try{
			if(cartList!=null&&cartList.size()>0){
				StringBuffer productIds = new StringBuffer();
				StringBuffer productNums = new StringBuffer();
				// Builds two parallel comma lists in the same loop, so position k of productIds
				// matches position k of productNums. Carts (p1, 2) and (p7, 1) give
				// productIds=p1,p7 and productNums=2,1.
				for(int i =0;i<cartList.size();i++){
					// The first element is appended bare and later ones with a leading comma, so
					// the lists never start or end with a comma.
					if(i==0){
						productIds.append(cartList.get(i).getProductId());
						productNums.append(cartList.get(i).getProductQuantity());
					}else{
						productIds.append("," + cartList.get(i).getProductId());
						productNums.append("," + cartList.get(i).getProductQuantity());
					}
				}
				String url = PROXY_IP_HEAD + "/product/getProductfreight.do?provinceId=" + provinceId + "&cityId=" + cityId + "&productIds=" + productIds + "&productNums=" + productNums;
				
				GetProductfreightHandle getProductfreightHandle = new GetProductfreightHandle(context, extra);
				// The full cart list also goes into the JSON body, alongside the flattened query
				// values.
				GetProductfreightReqinfo reqinfo = new GetProductfreightReqinfo(provinceId, cityId, cartList);
				String content = GetProductfreightReqinfo.getJson(context, reqinfo);
				
				httpPostSendMsg(content,getProductfreightHandle, url, true, context);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}
	/**
	 * Places an order from selected cart ids. The request is only sent when cartIds holds at least
	 * one id.
	 */
	@Override
	public void placeOrder(String addressId, ArrayList<String> cartIds, String invoiceHeader,
			String invoiceItemId, String param2) {
		
		try{
			if(cartIds!=null&&cartIds.size()>0){
				// Joins the ids with commas, so ["a","b","c"] becomes "a,b,c".
				StringBuffer param = new StringBuffer();
				for(int i =0;i<cartIds.size();i++){
					if(i==0){
						param.append(cartIds.get(i));
					}else{
						param.append("," + cartIds.get(i));
					}
				}
				
				
				// invoiceItemId is sent as the note query value. invoiceHeader reaches the server
				// only through the JSON body.
				String url = PROXY_IP_HEAD + "/order/placeOrder.do?addressId=" + addressId + "&cartIds=" + param + "&note=" + invoiceItemId;
				
				PlaceOrderHandle placeOrderHandle = new PlaceOrderHandle(context, param2);
				PlaceOrderReqinfo reqinfo = new PlaceOrderReqinfo(addressId, cartIds, invoiceHeader, invoiceItemId);
				String content = PlaceOrderReqinfo.getJson(context, reqinfo);
				
				httpPostSendMsg(content,placeOrderHandle, url, true, context);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}
	@Override
	public void getProductComments(int page, int pageSize,String productId,String extra) {
		
		// pageSize, page and productId are sent both in the query string and in the JSON body.
		// Only extra goes to the handler.
		String url = PROXY_IP_HEAD
				+ "/product/getProductComments.do?pageSize=" + pageSize + "&page=" + page + "&productId=" + productId ;
		
		GetProductCommentsHandle getProductCommentsHandle = new GetProductCommentsHandle(context, extra);
		GetProductCommentsReqinfo reqinfo = new GetProductCommentsReqinfo(pageSize, page, productId);
		String content = GetProductCommentsReqinfo.getJson(context, reqinfo);
		
		httpPostSendMsg(content,getProductCommentsHandle, url, true, context);
	}

	/**
	 * The comments list is serialized twice: once by SaveCommentsReqinfo into the body, and once
	 * by hand into the form value "data".
	 */
	@Override
	public void saveComments(ArrayList<IntemComment> comments,String extra) {

		
		SaveCommentsHandle saveCommentsHandle = new SaveCommentsHandle(context, extra);
		SaveCommentsReqinfo reqinfo = new SaveCommentsReqinfo(comments);
		String content = SaveCommentsReqinfo.getJson(context, reqinfo);
		Map<String, String> map = new HashMap<String, String>();
		JSONObject object = new JSONObject();		
		try {
			JSONArray array = new JSONArray();
			// Each comment becomes {"itemId","comment","score"}, and the array is wrapped as
			// {"comments":[...]}. An empty list still sends {"comments":[]}.
			for(int i =0;i<comments.size();i++){
				JSONObject object2 = new JSONObject();
				object2.put("itemId", comments.get(i).getItemId());
				object2.put("comment", comments.get(i).getComment());
				object2.put("score", comments.get(i).getScore());
				array.put(i, object2);
			}
			object.put("comments", array);
			map.put("data", object.toString());
			
			String url = PROXY_IP_HEAD + "/product/saveComments.do";
			
			httpPostSendMsg(content,saveCommentsHandle, url, true, map, context);
		} catch (Exception e) {
			e.printStackTrace();
		}
	
	}

	@Override
	public void getComplainType() {
		// The body is produced from a Reqinfo with no fields. No form map is sent.
		GetComplainTypeHandle getComplainTypeHandle = new GetComplainTypeHandle(context);
		String url = PROXY_IP_HEAD;
		GetComplainTypeReqinfo reqinfo = new GetComplainTypeReqinfo();
		String content = GetComplainTypeReqinfo.getJson(context,reqinfo);
		httpPostSendMsg(content,getComplainTypeHandle, url, true, context);
	}

	@Override
	public void getComplainSubtype(String complainTypeId) {
		
		// complainTypeId reaches the server only inside the JSON body.
		GetComplainSubtypeHandle getComplainSubtypeHandle = new GetComplainSubtypeHandle(context);
		String url = PROXY_IP_HEAD;
		GetComplainSubtypeReqinfo reqinfo = new GetComplainSubtypeReqinfo(complainTypeId);
		String content = GetComplainSubtypeReqinfo.getJson(context,reqinfo);
		httpPostSendMsg(content,getComplainSubtypeHandle, url, true, context);
		
	}

	@Override
	public void applyOrderComplains(String param1, String complainType,
			String complainSubtype, String remark, String attachment,
			String param2) {
		// All six arguments are carried in the JSON body. The handler receives only the context.
		ApplyOrderComplainsHandle applyOrderComplainsHandle = new ApplyOrderComplainsHandle(context);
		String url = PROXY_IP_HEAD;
		ApplyOrderComplainsReqinfo reqinfo = new ApplyOrderComplainsReqinfo(param1, complainType, complainSubtype, remark, attachment, param2);
		String content = ApplyOrderComplainsReqinfo.getJson(context,reqinfo);
		httpPostSendMsg(content,applyOrderComplainsHandle, url, true, context);
		
	}

	@Override
	public void judgeProduct(String itemId, String score, String param2,
			String param3, String param4, String param5,
			ArrayList files) {
		
	}

	@Override
	public void addShoppingCart(String productId, String productSkuValue, int quantity, String param2) {
	}

	/**
	 * The quantity string is sent unchanged in both the JSON body and the form map. The handler
	 * receives only the context.
	 */
	@Override
	public void addShoppingCart(String productId, String productSkuValue, String quantity) {
		AddShoppingCartHandle addShoppingCartHandle = new AddShoppingCartHandle(context);
		AddShoppingCartReqinfo reqinfo = new AddShoppingCartReqinfo( productId,  productSkuValue,quantity);
		String content = AddShoppingCartReqinfo.getJson(context,reqinfo);
		String url = PROXY_IP_HEAD + "/user/addShoppingCart.do";
		Map<String, String> map = new HashMap<String, String>();
		map.put("productId", productId);
		map.put("productSkuValue", productSkuValue);
		map.put("quantity", quantity);
		httpPostSendMsg(content,addShoppingCartHandle, url, true, map, context);
	}

	@Override
	public void getAreaCode() {
		// Fetches the province list from a fixed path. The only request data is the body from a
		// Reqinfo with no arguments.
		GetAreaCodeHandle getAreaCodeHandle=  new GetAreaCodeHandle(context);
		String url = PROXY_IP_HEAD + "/public/sys/area/listProvince.do";
		GetAreaCodeReqinfo reqinfo = new GetAreaCodeReqinfo();
		String content = GetAreaCodeReqinfo.getJson(context, reqinfo);
		httpPostSendMsg(content, getAreaCodeHandle, url, true, context);
	}

	@Override
	public void listProvince(String param1) {
		
	}

	@Override
	public void addStore(String id, String param2) {
		
		// The body is empty. id and param2 are sent as the form values productId and
		// productSkuValue.
		AddStoreHandle addStoreHandle = new AddStoreHandle(context);
		String url = PROXY_IP_HEAD + "/user/addStore.do";
		Map<String, String> map = new HashMap<String, String>();
		map.put("productId", id);
		map.put("productSkuValue", param2);
		httpPostSendMsg("",addStoreHandle, url, true, map, context);
	}

	@Override
	public void getStoreList( int page, String pageSize, String param1) {
		
		// page is converted to a string, while pageSize is forwarded as the caller gave it. param1
		// goes to the handler.
		GetStoreListHandle getStoreListHandle = new GetStoreListHandle(context, param1);
		String url = PROXY_IP_HEAD + "/user/getStoreList.do";
		Map<String, String> map = new HashMap<String, String>();
		map.put("page", ""+page);
		map.put("pageSize", pageSize);
		httpPostSendMsg("", getStoreListHandle, url, true, map, context);
		
	}

	@Override
	public void CollectMoneyApply() {
		
	}

	@Override
	public void deleteStore(String id, String param2) {
		
		// id is sent as the form value storeId, and param2 goes to the handler.
		DeleteStoreHandle deleteStoreHandle = new DeleteStoreHandle(context, param2);
		String url = PROXY_IP_HEAD + "/user/deleteStoreById.do";
		Map<String, String> map = new HashMap<String, String>();
		map.put("storeId", id);
		httpPostSendMsg("", deleteStoreHandle, url, true, map, context);
		
	}

	@Override
	public void updateStoreToUserCart(String id, String param2) {
		
		// Same form shape as deleteStore (storeId only), but aimed at the endpoint that moves a
		// stored item into the cart.
		UpdateStoreToUserCartHandle updateStoreToUserCartHandle = new UpdateStoreToUserCartHandle(context, param2);
		String url = PROXY_IP_HEAD + "/user/updateStoreToUserCart.do";
		Map<String, String> map = new HashMap<String, String>();
		map.put("storeId", id);
		httpPostSendMsg("", updateStoreToUserCartHandle, url, true, map, context);
	}

	@Override
	public void quickRefund(String orderId, String extra) {
		// orderId is the only request data, carried in the query string with an empty body and no
		// form map.
		String url = PROXY_IP_HEAD + "/order/quickRefund.do?orderId=" + orderId;
		QuickRefundHandle quickRefundHandle = new QuickRefundHandle(context, extra);
		httpPostSendMsg("", quickRefundHandle, url, true, context);
	}

	@Override
	public void commitReceipt(String orderId, String extra) {
		// Same shape as quickRefund: orderId in the query string and nothing else sent.
		String url = PROXY_IP_HEAD + "/order/commitReceipt.do?orderId=" + orderId;
		CommitReceiptHandle commitReceiptHandle = new CommitReceiptHandle(context, extra);
		httpPostSendMsg("", commitReceiptHandle, url, true, context);
	}

	@Override
	public void afterJudge(String itemId, String score, String extra) {
		// itemId and score are concatenated raw into the query string, so score "5" yields
		// "&score=5".
		String url = PROXY_IP_HEAD + "/order/AfterSales/afterJudge.do?itemId=" + itemId + "&score=" + score;
		AfterJudgeHandle afterJudgeHandle = new AfterJudgeHandle(context, extra);
		httpPostSendMsg("", afterJudgeHandle, url, true, context);
	}

	@Override
	public void applyAfterSales(String itemId, String orderId, String type,
			String subType, String remark, String expressNo, ArrayList<String> attachments) {
		// The handler receives only the context. All text fields go out as form values with an
		// empty body.
		ApplyAfterSalesHandle applyAfterSalesHandle = new ApplyAfterSalesHandle(context);
		String url = PROXY_IP_HEAD + "/order/AfterSales/applyAfterSales.do";
		Map<String, String> map = new HashMap<String, String>();
		map.put("itemId", itemId);
		map.put("orderId", orderId);
		map.put("type", type);
		map.put("subType", subType);
		map.put("remark", remark);
		map.put("expressNo", expressNo);
		// attachments are sent as one comma-separated value
		StringBuffer attachment = new StringBuffer();
		// An empty attachments list yields attachment "", which is still sent. ["u1","u2"] yields
		// "u1,u2".
		for(int i =0;i<attachments.size();i++){
			if(i==0){
				attachment.append(attachments.get(i));
			}else{
				attachment.append("," + attachments.get(i));
			}
		}
		map.put("attachment", attachment.toString());
		httpPostSendMsg("", applyAfterSalesHandle, url, true, map, context);
	}

	@Override
	public void upload64Img(String base64, String extra) {
		// The base64 image text is sent as one form value, so the whole encoded image travels in
		// the form map while the body stays empty.
		Upload64ImgHandle upload64ImgHandle = new Upload64ImgHandle(context, extra);
		String url = PROXY_IP_HEAD + "/public/file/upload64Img.do";
		Map<String, String> map = new HashMap<String, String>();
		map.put("base64", base64);
		httpPostSendMsg("", upload64ImgHandle, url, true, map, context);
	}

	@Override
	public void getOrderAddress(String orderId, String extra) {
		// orderId is carried only in the query string, and extra goes to the handler.
		String url = PROXY_IP_HEAD + "/order/getOrderAddress.do?orderId=" + orderId;
		GetOrderAddressHandle getOrderAddressHandle = new GetOrderAddressHandle(context, extra);
		httpPostSendMsg("", getOrderAddressHandle, url, true, context);
	}

	@Override
	public void updateOrderAddress(String orderCode, String name, String mobile,
			String provinceCode, String cityCode, String areaCode,
			String detailAddress, String postCode, String extra) {
		// All eight address fields go out as separate form values, with orderCode identifying the
		// order. The body is empty.
		UpdateOrderAddressHandle updateOrderAddressHandle = new UpdateOrderAddressHandle(context, extra);
		String url = PROXY_IP_HEAD + "/order/updateOrderAddress.do";
		Map<String, String> map = new HashMap<String, String>();
		map.put("orderCode", orderCode);
		map.put("name", name);
		map.put("mobile", mobile);
		map.put("provinceCode", provinceCode);
		map.put("cityCode", cityCode);
		map.put("areaCode", areaCode);
		map.put("detailAddress", detailAddress);
		map.put("postCode", postCode);
		httpPostSendMsg("", updateOrderAddressHandle, url, true, map, context);
	}

	@Override
	public void getAddressCode(String detailAddress, String extra) {
		// The free-text detailAddress is the single form value, and extra goes to the handler.
		GetAddressCodeHandle getAddressCodeHandle = new GetAddressCodeHandle(context, extra);
		String url = PROXY_IP_HEAD + "/user/getAddressCode.do";
		Map<String, String> map = new HashMap<String, String>();
		map.put("detailAddress", detailAddress);
		httpPostSendMsg("", getAddressCodeHandle, url, true, map, context);
	}

	@Override
	public void getExpressByOrderId(String orderId, String extra) {
		// Sends orderId as a form value. It differs from getExpress only in endpoint path and
		// handler class.
		GetExpressByOrderIdHandle getExpressByOrderIdHandle = new GetExpressByOrderIdHandle(context, extra);
		String url = PROXY_IP_HEAD + "/order/getExpressByOrderId.do";
		Map<String, String> map = new HashMap<String, String>();
		map.put("orderId", orderId);
		httpPostSendMsg("", getExpressByOrderIdHandle, url, true, map, context);
	}

	@Override
	public void getExpress(String orderId, String extra) {
		// Sends the same form key, orderId, as getExpressByOrderId, but to the getExpress endpoint
		// with a GetExpressHandle.
		GetExpressHandle getExpressHandle = new GetExpressHandle(context, extra);
		String url = PROXY_IP_HEAD + "/order/getExpress.do";
		Map<String, String> map = new HashMap<String, String>();
		map.put("orderId", orderId);
		httpPostSendMsg("", getExpressHandle, url, true, map, context);
	}

	@Override
	public void getAfterBigType(String extra) {
		// No request parameters. Only the endpoint path and the handler with extra are used.
		GetAfterBigTypeHandle getAfterBigTypeHandle = new GetAfterBigTypeHandle(context, extra);
		String url = PROXY_IP_HEAD + "/order/AfterSales/getAfterBigType.do";
		httpPostSendMsg("", getAfterBigTypeHandle, url, true, context);
	}

	@Override
	public void getAfterSmallType(String parentId, String extra) {
		// parentId selects which small types are returned under a big type, and it is sent as the
		// only form value.
		GetAfterSmallTypedHandle getAfterSmallTypedHandle = new GetAfterSmallTypedHandle(context, extra);
		String url = PROXY_IP_HEAD + "/order/AfterSales/getAfterSmallType.do";
		Map<String, String> map = new HashMap<String, String>();
		map.put("parentId", parentId);
		httpPostSendMsg("", getAfterSmallTypedHandle, url, true, map, context);
	}

	@Override
	public void getAfterMessager(int page, String itemId) {
		// The handler is always built with an empty tag. page is converted to a string, as in the
		// other paged calls.
		GetAfterMessagerHandle getAfterMessagerHandle = new GetAfterMessagerHandle(context, "");
		String url = PROXY_IP_HEAD + "/order/AfterSales/getAfterMessage.do";
		Map<String, String> map = new HashMap<String, String>();
		map.put("itemId", itemId);
		map.put("page", ""+page);
		httpPostSendMsg("", getAfterMessagerHandle, url, true, map, context);
	}

	@Override
	public void addLeaveMessage(String itemId, String content, String leaveAnnex, String afterSalesId) {
		// The parameter named content becomes a form value, not the request body, which stays the
		// empty string.
		AddLeaveMessageHandle addLeaveMessageHandle = new AddLeaveMessageHandle(context, "");
		String url = PROXY_IP_HEAD + "/order/AfterSales/addLeaveMessage.do";
		Map<String, String> map = new HashMap<String, String>();
		map.put("itemId", itemId);
		map.put("content", content);
		map.put("leaveAnnex", leaveAnnex);
		map.put("afterSalesId", afterSalesId);
		httpPostSendMsg("", addLeaveMessageHandle, url, true, map, context);
	}

	@Override
	public void delClosedOrder(String orderId, String extra) {
		// The handler is built with an empty tag, and orderId is the only form value.
		DelClosedOrderHandle delClosedOrderHandle = new DelClosedOrderHandle(context, "");
		String url = PROXY_IP_HEAD + "/order/delClosedOrder.do";
		Map<String, String> map = new HashMap<String, String>();
		map.put("orderId", orderId);
		httpPostSendMsg("", delClosedOrderHandle, url, true, map, context);
	}

	@Override
	public void queryPointDetail(int size, int page, String extra) {
		// Both size and page are converted to strings by concatenation, so size 20 and page 1 are
		// sent as "20" and "1".
		QueryPointDetailHandle queryPointDetailHandle = new QueryPointDetailHandle(context, extra);
		String url = PROXY_IP_HEAD + "/user/queryPointDetail.do";
		Map<String, String> map = new HashMap<String, String>();
		map.put("size", ""+size);
		map.put("page", ""+page);
		httpPostSendMsg("", queryPointDetailHandle, url, true, map, context);
	}

	@Override
	public void queryPayStatus(String orderId, String extra) {
		// Concatenation turns a null orderId into the four-character string "null" rather than
		// leaving the value null.
		QueryPayStatusHandle queryPayStatusHandle = new QueryPayStatusHandle(context, extra);
		String url = PROXY_IP_HEAD + "/user/queryPayStatus.do";
		Map<String, String> map = new HashMap<String, String>();
		map.put("orderId", ""+orderId);
		httpPostSendMsg("", queryPayStatusHandle, url, true, map, context);
	}

}
