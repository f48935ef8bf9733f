/*
 * Screen for entering a new delivery address or editing a passed one. The form has name, mobile,
 * detail and postcode fields, a default-address switch and a province-city-area picker. Setup
 * loads the region tree from the local LitePal store in three asynchronous stages: all provinces,
 * then each province's cities, then each city's areas, all held in allProvinceList and handed to
 * the picker. The region codes to save live in newCodeArrays. Edit mode seeds them from the
 * Address, and the picker's confirm callback replaces them. The detail-text lookup and the save
 * request go through accountInterface; their results arrive in actionPerformed, which closes the
 * progress dialog and then either finishes with a result code or shows the returned message.
 */
package com.prilatix.mamatuan.main.more.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilatix.mamatuan.R;
import com.prilatix.mamatuan.common.account.event.AddAddressEvent;
import com.prilatix.mamatuan.common.account.event.GetAddressCodeEvent;
import com.prilatix.mamatuan.common.account.event.UpdateAddressEvent;
import com.prilatix.mamatuan.common.account.java.AccountHttpPostOp;
import com.prilatix.mamatuan.common.account.java.AccountInterface;
import com.prilatix.mamatuan.common.base.BaseActivity;
import com.prilatix.mamatuan.common.bean.Address;
import com.prilatix.mamatuan.common.event.ActionEvent;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.picker.ChooseCityInterface;
import com.prilatix.mamatuan.common.picker.ChooseCityUtil;
import com.prilatix.mamatuan.common.proxy.LocalProxy;
import com.prilatix.mamatuan.common.save.litepal.Area;
import com.prilatix.mamatuan.common.save.litepal.City;
import com.prilatix.mamatuan.common.save.litepal.Province;
import com.prilatix.mamatuan.common.utils.LogUtils;
import com.prilatix.mamatuan.common.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindMultiCallback;

public class AddAdressActivity extends BaseActivity {

    private AccountInterface accountInterface;
    private EditText et_name;
    private EditText et_mobile;
    private EditText et_detail;
    private EditText et_postCode;
    private TextView tv_address_select;
    private ImageView defaultCheckBox;

    /**
     * Message codes the handler switches on; the two values only need to differ from each other.
     */
    private static final int QUERY_PROVINCE_DATABASE_FINISH = 1;
    private static final int QUERY_ADDRESS_CODE_FINISH = 16;
    /**
     * Replaced wholesale when the province query finishes, then filled in place with city and area
     * lists, so the picker sees whatever has loaded by the time it opens.
     */
    private List<Province> allProvinceList;

    /**
     * Province and city codes that drive the region label and the picker's starting selection, set
     * from the edited address or from the detail-text lookup.
     */
    private String cityCode;
    private String provinceCode;
    /**
     * Province, city and area codes in that order; saving requires all three non-empty, and a new
     * address starts with three nulls, so it cannot be saved until the picker is confirmed.
     */
    private String[] newCodeArrays = new String[3];
    /**
     * Sent as the default flag: "1" when the switch is on, "0" otherwise.
     */
    private String select = "";
    private boolean isChecked = false;
    /**
     * Province and city names passed to the picker; only slots 0 and 1 are written in this class.
     */
    private String[] oldCityArray = new String[3];
    private Address address;

    private AddAdressActivity activity;

    /**
     * A no-arg Handler binds to the looper of the thread that constructs the activity, so the
     * follow-up work for both messages runs there rather than inside the callback that posted it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case QUERY_PROVINCE_DATABASE_FINISH:
                    // Once provinces are loaded, load the cities (and their areas) of each one
                    if (allProvinceList != null && allProvinceList.size() > 0) {
                        // Passing the index lets each asynchronous city result be written back
                        // into the matching province slot.
                        for (int i = 0; i < allProvinceList.size(); i++) {
                            Province province = allProvinceList.get(i);
                            getCityList(province, i);
                        }
                    }
                    break;
                case QUERY_ADDRESS_CODE_FINISH:
                    updateSelectAddressView();
                    break;
            }
        }
    };

    /**
     * Label is "Province-City" and is set only when both codes are present; a code with no
     * matching row yields an empty name, e.g. a known province and an unknown city give "Name-".
     */
    private void updateSelectAddressView() {
        if (!TextUtils.isEmpty(cityCode) && !TextUtils.isEmpty(provinceCode)) {
            oldCityArray[0] = getProvinceNameByCode(provinceCode);
            oldCityArray[1] = getCityNameByCode(cityCode);
            tv_address_select.setText(oldCityArray[0] + "-" + oldCityArray[1]);
        }
    }

    public String getProvinceNameByCode(String provinceCode) {
        StringBuffer sb = new StringBuffer();
        // Synchronous query on the calling thread; the first matching row's name is returned, or
        // "" when none matches.
        List<Province> provinces = DataSupport.where("provinceCode = ?", provinceCode).find(Province.class);
        if (provinces.size() > 0) {
            Province province = provinces.get(0);
            return province.getProvinceName();
        }
        return "";
    }

    public String getCityNameByCode(String cityCode) {
        StringBuffer sb = new StringBuffer();
        List<City> cities = DataSupport.where("cityCode = ?", cityCode).find(City.class);
        if (cities.size() > 0) {
            City city = cities.get(0);
            return city.getCityName();
        }
        return "";
    }

    /**
     * Loads one province's cities asynchronously, then starts one area query per city with its (i,
     * j) position; this assumes allProvinceList still holds the same list in the same order as
     * when i was taken.
     */
    public void getCityList(final Province province, final int i) {
        DataSupport.where("provinceCode = ?", province.getProvinceCode())
                .findAsync(City.class)
                .listen(new FindMultiCallback() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public <T> void onFinish(List<T> t) {
                        // The city list must be attached before the loop, because each area
                        // callback reaches its city through getCityList().get(j).
                        allProvinceList.get(i).setCityList((List<City>) t);
                        for (int j = 0; j < t.size(); j++) {
                            getAeraList(allProvinceList.get(i).getCityList().get(j), i, j);
                        }
                    }
                });
    }

    /**
     * Area results are stored on the city at allProvinceList[i].cityList[j] rather than on the
     * passed object.
     */
    public void getAeraList(final City city, final int i, final int j) {
        DataSupport.where("cityCode = ?", city.getCityCode())
                .findAsync(Area.class)
                .listen(new FindMultiCallback() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public <T> void onFinish(List<T> t) {
                        allProvinceList.get(i).getCityList().get(j).setAreaList((List<Area>) t);
                    }
                });
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        switch (ae.getEventType()) {
            case 148: // add address
                // Each branch closes the progress dialog opened when the matching request was
                // sent.
                closeMeiDialog();
                AddAddressEvent event = (AddAddressEvent) ae;
                if (event.isOk) {
                    ToastUtil.toast(event.message);
                    // The result code here differs from the update branch's code, so each outcome
                    // reports a distinct value.
                    activity.setResult(0X20);
                    activity.finish();
                } else {
                    ToastUtil.toast(event.message);
                }
                break;
            case 175: // get address code
                closeMeiDialog();
                GetAddressCodeEvent event1 = (GetAddressCodeEvent) ae;
                if (event1.isOk) {
                    cityCode = event1.cityCode;
                    provinceCode = event1.provinceCode;
                    // Only the label and picker start point change; newCodeArrays is untouched, so
                    // the picker must still be confirmed before a new address can be saved.
                    handler.sendEmptyMessage(QUERY_ADDRESS_CODE_FINISH);
                } else {
                    ToastUtil.toast(event1.message);
                }
                break;
            case 168: // update address
                closeMeiDialog();
                UpdateAddressEvent event2 = (UpdateAddressEvent) ae;
                if (event2.isOk) {
                    ToastUtil.toast("更改成功");
                    activity.setResult(0X80);
                    activity.finish();
                } else {
                    ToastUtil.toast(event2.message);
                }
                break;
        }
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_add_adress;
    }

    @Override
    public void viewOnClick(View v) {
        switch (v.getId()) {
            case R.id.id_add_adress_save:
                getAddAressText();
                break;
            case R.id.tv_address_select:
                chooseCityDialog(tv_address_select);
                break;
            case R.id.ll_add_address_back:
                finish();
                break;
            case R.id.add_adress_CheckBox:
                // The image and the flag flip together; the save path reads only the flag.
                if (isChecked) {
                    defaultCheckBox.setBackgroundResource(R.drawable.mamatuan_switch_down);
                    isChecked = false;
                } else {
                    defaultCheckBox.setBackgroundResource(R.drawable.mamatuan_switch_up);
                    isChecked = true;
                }
                break;
            case R.id.tv_shibie:
                String addressInput = et_detail.getText().toString();
                if (!TextUtils.isEmpty(addressInput)) {
                    // The detail text is sent for code lookup; its answer returns as the
                    // get-address-code event.
                    accountInterface.getAddressCode(addressInput, "addAdress");
                    showmeidialog();
                } else {
                    ToastUtil.toast("亲，您尚未输入详细地址哦");
                }
                break;
        }
    }

    /**
     * Checks run in order name, mobile, detail, then region, and the first failure toasts and
     * stops; e.g. a filled name with an empty mobile shows only the mobile message and sends
     * nothing.
     */
    private void getAddAressText() {
        String name = et_name.getText().toString();
        String mobile = et_mobile.getText().toString();
        String detail = et_detail.getText().toString();
        String postcode = et_postCode.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.toast("收货人不能为空！");
            return;
        }
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.toast("联系方式不能为空！");
            return;
        }
        if (TextUtils.isEmpty(detail)) {
            ToastUtil.toast("详细地址不能为空！");
            return;
        }
        if (isChecked) {
            select = "1";
        } else {
            select = "0";
        }
        // A passed address means edit mode, so the request carries its id and updates instead of
        // adding; both requests send the same fixed "" and "0" values.
        if (address != null) {
            if (!TextUtils.isEmpty(newCodeArrays[0]) && !TextUtils.isEmpty(newCodeArrays[1]) && !TextUtils.isEmpty(newCodeArrays[2])) {
                accountInterface.updateAddress(address.getId(), newCodeArrays[0], newCodeArrays[1],
                        newCodeArrays[2], detail, "", "0", mobile, name, postcode, select);
                showmeidialog();
            } else {
                ToastUtil.toast("亲，您尚未选择省市区哦");
            }
        } else {
            if (!TextUtils.isEmpty(newCodeArrays[0]) && !TextUtils.isEmpty(newCodeArrays[1]) && !TextUtils.isEmpty(newCodeArrays[2])) {
                accountInterface.addAddress(newCodeArrays[0], newCodeArrays[1],
                        newCodeArrays[2], detail, "", "0", mobile, name, postcode, select);
                showmeidialog();
            } else {
                ToastUtil.toast("亲，您尚未选择省市区哦");
            }
        }
    }

    @Override
    public void initViews() {
        // actionPerformed closes and sets the result through this reference.
        activity = this;
        try {
            // Without the extra, address stays null and the screen works in add mode; an exception
            // is only logged with the same outcome.
            address = (Address) getIntent().getSerializableExtra("address");
            LogUtils.errors("address" + address);
        } catch (Exception e) {
            LogUtils.errors("Exception");
        }
        et_name = (EditText) findView(R.id.tv_reciver_name);
        et_mobile = (EditText) findView(R.id.tv_reciver_mobile);
        et_detail = (EditText) findView(R.id.tv_reciver_detial);
        tv_address_select = (TextView) findView(R.id.tv_address_select);
        defaultCheckBox = (ImageView) findView(R.id.add_adress_CheckBox);
        et_postCode = (EditText) findView(R.id.tv_reciver_postcode);
        // Gives the picker a non-null list even if it opens before the province query returns.
        allProvinceList = new ArrayList<Province>();
    }

    @Override
    public void initData() {
        // Edit mode relabels the save button and prefills the fields. The region label is filled
        // from the stored codes, and saving keeps them until the picker replaces them.
        if (address != null) {
            TextView tv_save = (TextView) findView(R.id.tv_save);
            tv_save.setText("更改");
            et_name.setText(address.getName());
            et_mobile.setText(address.getMobile());
            et_detail.setText(address.getDetailAddress());
            et_postCode.setText(address.getPostCode());
            // Comparing from the literal treats null or any value other than "1" as off without
            // risking a NullPointerException.
            isChecked = "1".equals(address.getSelected());
            defaultCheckBox.setBackgroundResource(isChecked ? R.drawable.mamatuan_switch_up : R.drawable.mamatuan_switch_down);
            cityCode = address.getCityCode();
            provinceCode = address.getProvinceCode();
            // Seeding the codes lets an edited address be saved without reopening the picker.
            newCodeArrays = new String[]{provinceCode, cityCode, address.getAreaCode()};
            updateSelectAddressView();

        }
        DataSupport.findAllAsync(Province.class).listen(new FindMultiCallback() {
            @SuppressWarnings("unchecked")
            @Override
            public <T> void onFinish(List<T> t) {
                // The query result replaces the empty list; the handler message then starts the
                // per-province city loads.
                allProvinceList = (List<Province>) t;
                Message message = Message.obtain();
                message.what = QUERY_PROVINCE_DATABASE_FINISH;
                handler.sendMessage(message);
            }
        });
    }

    @Override
    public void initListener() {
        findView(R.id.id_add_adress_save).setOnClickListener(this);
        findView(R.id.tv_address_select).setOnClickListener(this);
        findView(R.id.ll_add_address_back).setOnClickListener(this);
        findView(R.id.add_adress_CheckBox).setOnClickListener(this);
        findView(R.id.tv_shibie).setOnClickListener(this);
    }

    @Override
    public void initEventListener() {
        EventsHandler.getIntance().registerListener(this);
        // Requests made through this proxy produce the events that actionPerformed handles, which
        // relies on the listener registration above.
        accountInterface = (AccountInterface) LocalProxy.newInstance(new AccountHttpPostOp(this, this), this);
    }

    public void chooseCityDialog(final TextView textView) {
        // The picker opens on the current codes and names and is given the loaded region tree.
        new ChooseCityUtil().createDialog(this, provinceCode, cityCode, oldCityArray, new ChooseCityInterface() {
            @Override
            public void sure(String[] cityArray, String[] newCodeArray) {
                textView.setText(cityArray[0] + "-" + cityArray[1] + "-" + cityArray[2]);
                // The picker's array is kept as is, so later saves send exactly the three codes it
                // returned.
                newCodeArrays = newCodeArray;
                LogUtils.errors("newCodeArray[0]=" + newCodeArray[0]
                        + "newCodeArray[1]=" + newCodeArray[1] + "newCodeArray[2]=" + newCodeArray[2]);
            }
        }, allProvinceList);
    }
}
