/*
 * Builds commentsArrayList from the top-level comments array of a flag/msg response, with one
 * Comment per element plus an optional list of image strings. Parsing runs only when flag is "Y".
 * The comments array and each element's images may be missing or null without error. Any other
 * malformed part throws, which leaves the list empty and errorCode at 3, because results are
 * merged with addAll only after the loop.
 */
package com.prilatix.mamatuan.common.account.parse;

import com.prilatix.mamatuan.common.bean.Comment;
import com.prilatix.mamatuan.common.event.JsonRspInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetProductCommentsRspinfo  extends JsonRspInfo {

    // 返回值类型类型其他字段
    public static final int TYPE_VALUE = 1; // 默认的type
    public static final String METHOD_VALUE = "getProductComments";

    /**
     * PARAM_comments names the top-level array, and the other keys are read from each comment
     * object.
     */
    public static final String PARAM_comments = "comments";

    public static final String PARAM_productId = "productId";
    public static final String PARAM_userAvatar = "userAvatar";
    public static final String PARAM_nickName = "nickName";
    public static final String PARAM_comment = "comment";
    public static final String PARAM_createDate = "createDate";
    public static final String PARAM_goodsScore = "goodsScore";
    public static final String PARAM_productSkuValue = "productSkuValue";
    public static final String PARAM_productSkuDescpt = "productSkuDescpt";
    public static final String PARAM_images = "images";

    public String orderId;

    /**
     * Starts empty and stays empty unless flag is "Y", comments holds at least one element, and
     * every element parses.
     */
    public ArrayList<Comment> commentsArrayList= new ArrayList<>();

    public static GetProductCommentsRspinfo parseJson(String responseStr) {

        GetProductCommentsRspinfo rspInfo = new GetProductCommentsRspinfo();
        try {
            //解析第一层 flag和msg
            JSONObject jsonObject = new JSONObject(responseStr);
            rspInfo.Flag = jsonObject.getString("flag");
            rspInfo.msg = jsonObject.getString("msg");

            if ("Y".equals(rspInfo.Flag)) {
                // isNull is true for a missing key or for JSON null, so either one yields an empty
                // list and no exception is thrown.
                if (!jsonObject.isNull(PARAM_comments)) {
                    JSONArray commentsArray = jsonObject.getJSONArray(PARAM_comments);
                    if (commentsArray != null && commentsArray.length() > 0) {
                        ArrayList<Comment> commentArrayList = new ArrayList<>();
                        for (int i = 0; i < commentsArray.length(); i++) {
                            Comment comment = new Comment();

                            // Each scalar field is read through checkIsEmpty and passed to the
                            // matching Comment setter.
                            comment.setProductId(checkIsEmpty(commentsArray.getJSONObject(i), PARAM_productId));
                            comment.setUserAvatar(checkIsEmpty(commentsArray.getJSONObject(i), PARAM_userAvatar));
                            comment.setNickName(checkIsEmpty(commentsArray.getJSONObject(i), PARAM_nickName));
                            comment.setComment(checkIsEmpty(commentsArray.getJSONObject(i), PARAM_comment));
                            comment.setCreateDate(checkIsEmpty(commentsArray.getJSONObject(i), PARAM_createDate));
                            comment.setGoodsScore(checkIsEmpty(commentsArray.getJSONObject(i), PARAM_goodsScore));
                            comment.setProductSkuValue(checkIsEmpty(commentsArray.getJSONObject(i), PARAM_productSkuValue));
                            comment.setProductSkuDescpt(checkIsEmpty(commentsArray.getJSONObject(i), PARAM_productSkuDescpt));

                            // images is optional per comment, unlike the nested arrays in the
                            // order parsers: a missing, null or empty array leaves setImageList
                            // uncalled. For example, images ["a","b"] becomes a two-element list
                            // in the same order.
                            if(!commentsArray.getJSONObject(i).isNull(PARAM_images)) {
                                JSONArray imagesArray = commentsArray.getJSONObject(i).getJSONArray(PARAM_images);
                                if (imagesArray != null && imagesArray.length() > 0) {
                                    ArrayList<String> images = new ArrayList<>();
                                    for (int j = 0; j < imagesArray.length(); j++) {
                                        // Each element is read with getString(j) and kept in array
                                        // order.
                                        images.add(imagesArray.getString(j));
                                    }
                                    comment.setImageList(images);
                                }
                            }
                            commentArrayList.add(comment);

                        }
                        rspInfo.commentsArrayList.addAll(commentArrayList);

                    }
                }

            }

        } catch (Exception e) {
            // Because addAll has not run yet, a failure on any comment discards every comment
            // parsed before it.
            rspInfo.errorCode = 3;
            LogUtils.errors("GetProductsRspinfo" + e.getMessage());
        }
        return rspInfo;
    }

}
