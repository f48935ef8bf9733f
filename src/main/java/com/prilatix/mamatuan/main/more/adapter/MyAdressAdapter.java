/*
 * Binds Address rows, each with name, mobile, a one-line full address and a default-address badge.
 * The selection marker is shown only when isFlag equals "Place". The edit and delete taps are
 * forwarded to listeners the caller sets. The listener fields are read when a tap happens, so the
 * setters work before or after binding, and taps are ignored while a listener is null.
 */
package com.prilatix.mamatuan.main.more.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prilatix.mamatuan.R;
import com.prilatix.mamatuan.common.bean.Address;

import java.util.List;

/**
 * 我的地址列表
 */

public class MyAdressAdapter extends BaseQuickAdapter<Address, BaseViewHolder> {
    private String isFlag;

    public MyAdressAdapter(int layoutResId, List data, String isFlag) {
        super(layoutResId, data);
        this.isFlag = isFlag;
    }

    @Override
    protected void convert(BaseViewHolder helper, final Address item) {
        // A null or empty isFlag, and any value other than "Place", all hide the marker.
        if (!TextUtils.isEmpty(isFlag)) {
            if ("Place".equals(isFlag))  {
                helper.getView(R.id.iv_address_select).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.iv_address_select).setVisibility(View.GONE);
            }
        } else {
            helper.getView(R.id.iv_address_select).setVisibility(View.GONE);
        }

        helper.setText(R.id.tv_address_item_name, item.getName());
        helper.setText(R.id.tv_address_item_mobile, item.getMobile());
        // The parts are joined with single spaces; a null part appears as the text "null" through
        // string concatenation.
        helper.setText(R.id.tv_address_item_detail, item.getProvinceName() + " " + item.getCityName() + " " + item.getAreaName() + " " + item.getDetailAddress());

        // A selected value of "1" marks the default address with the selected_yuan drawable. Any
        // other value, null included, gets an opaque light grey fill.
        if ("1".equals(item.getSelected())) {
            helper.getView(R.id.iv_address_item_default).setBackgroundResource(R.drawable.selected_yuan);
        } else {
            helper.getView(R.id.iv_address_item_default).setBackgroundColor(0xFFDDDDDD);
        }
        //编辑地址
        helper.getView(R.id.tv_address_item_editor).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editorAddressListener != null) {
                    editorAddressListener.editorListener(item);
                }
            }
        });

        //删除地址
        helper.getView(R.id.tv_address_item_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteAddressListener != null) {
                    deleteAddressListener.deleteListener(item);
                }
            }
        });
    }

    private EditorAddressListener editorAddressListener;

    public void setEditorAddressListener(EditorAddressListener editorAddressListener) {
        this.editorAddressListener = editorAddressListener;
    }

    public interface EditorAddressListener {
        void editorListener(Address address);
    }

    //删除地址
    private DeleteAddressListener deleteAddressListener;

    public void setDeleteAddressListener(DeleteAddressListener deleteAddressListener) {
        this.deleteAddressListener = deleteAddressListener;
    }

    public interface DeleteAddressListener {
        void deleteListener(Address address);
    }
}
