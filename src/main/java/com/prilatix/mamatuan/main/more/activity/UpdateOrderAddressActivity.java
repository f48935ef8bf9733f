/*
 * Edits an order's shipping address. The form is prefilled from an Address passed in the intent,
 * the user picks province, city and area from a region tree stored with LitePal, and the result is
 * sent through accountInterface.updateOrderAddress. That tree is loaded asynchronously in three
 * levels: all provinces, then each province's cities, then each city's areas. Every level is
 * attached to the objects inside allProvinceList, which is handed to the picker dialog. Submission
 * reads region codes only from newCodeArrays, which the picker fills; a reply event of type 174
 * closes the screen with result code 64 on success.
 */
package com.prilatix.mamatuan.main.more.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.prilatix.mamatuan.R;
import com.prilatix.mamatuan.common.account.event.UpdateOrderAddressEvent;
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

public class UpdateOrderAddressActivity extends BaseActivity {

    private TextView tv_cancel;
    private TextView tv_address_select;
    private TextView tv_ok;
    private EditText et_name;
    private EditText et_mobile;
    private EditText et_detail;
    private EditText et_youbian;
    private AccountInterface accountInterface;
    private String productId;
    private Address address;
    private static UpdateOrderAddressActivity activity;
    private List<Province> allProvinceList;
    private static final int QUERY_PROVINCE_DATABASE_FINISH=0x1;
    /**
     * Previous region names used for the first label and handed to the picker; initViews fills
     * only indexes 0 and 1.
     */
    private String[] oldCityArray=new String[3];//旧的地址：0 省，1 市，2 区
    @Override
    public int getRootLayoutId() {
        return R.layout.item_popupwindow_updateaddress;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // Update replies are type 174. Success shows a toast, sets result code 64 and finishes;
        // failure shows the server's message and keeps the form open.
        if(event.getEventType()==174){
            closeMeiDialog();
            UpdateOrderAddressEvent myevent=(UpdateOrderAddressEvent) event;
            if(myevent.isOk){
                ToastUtil.toast("更改成功");
                activity.setResult(64);
                activity.finish();
            }else{
                ToastUtil.toast(myevent.message);
            }
        }
    }

    @Override
    public void initViews() {
        activity=this;
        try {
            // Both extras are read in one try block, so if the first read throws, the second is
            // skipped and the exception is only printed. A null productId later makes submission
            // stop silently after validation.
            address= (Address) getIntent().getSerializableExtra("address");
            productId=getIntent().getExtras().getString("productId");
        }catch (Exception e){
            e.printStackTrace();
        }
        tv_address_select= (TextView) findViewById(R.id.tv_address_select);
        tv_cancel= (TextView) findViewById(R.id.tv_cancel);
        tv_ok= (TextView) findViewById(R.id.iv_ok);
        et_name=(EditText) findViewById(R.id.et_name);
        et_mobile= (EditText) findViewById(R.id.et_mobile);
        et_detail= (EditText) findViewById(R.id.et_detail_address);
        et_youbian= (EditText) findViewById(R.id.et_emil_code);
        tv_ok.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        allProvinceList=new ArrayList<>();
        if(address!=null){
            // Both codes are required to show the starting label, which has the form
            // "Province-City"; the picker later writes "Province-City-Area".
            if(!TextUtils.isEmpty(address.getCityCode())&&!TextUtils.isEmpty(address.getProvinceCode())){
                oldCityArray[0]=getProvinceNameByCode(address.getProvinceCode());
                oldCityArray[1]=getCityNameByCode(address.getCityCode());
                tv_address_select.setText(oldCityArray[0]+"-"+oldCityArray[1]);
            }
        }
    }
    /**
     * Synchronous LitePal query on the calling thread. It returns the first matching province's
     * name, or "" when the code matches nothing.
     */
    public String getProvinceNameByCode(String provincecode){
        StringBuffer sb=new StringBuffer();
        List<Province> list= DataSupport.where("provinceCode = ?", provincecode).find(Province.class);
        if(list.size()>0){
            return list.get(0).getProvinceName();
        }else{
            return "";
        }
    }
    /**
     * Same lookup for cities: the first match's name, or "" when none is found.
     */
    public String getCityNameByCode(String citycode){
        StringBuffer sb=new StringBuffer();
        List<City> list=DataSupport.where("cityCode = ?", citycode).find(City.class);
        if(list.size()>0){
            return list.get(0).getCityName();
        }else{
            return "";
        }
    }
    @Override
    public void viewOnClick(View v) {
        switch (v.getId()){
            case R.id.ll_add_address_back:
                finish();
                break;
            case R.id.iv_ok:
                getAddAressText();
                break;
            case R.id.ll_select_address:
                chooseCityDialog(tv_address_select);
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    /**
     * Fields are checked in order: name, mobile, detail address, postcode, then region. The first
     * empty one shows its toast and stops the rest.
     */
    private void getAddAressText() {
        String name=et_name.getText().toString();
        String mobile=et_mobile.getText().toString();
        String detailAddress=et_detail.getText().toString();
        String postCode=et_youbian.getText().toString();
        if(TextUtils.isEmpty(name)){
            ToastUtil.toast("收货人不能为空！");
            return;
        }
        if(TextUtils.isEmpty(mobile)){
            ToastUtil.toast("联系方式不能为空！");
            return;
        }
        if(TextUtils.isEmpty(detailAddress)){
            ToastUtil.toast("详细地址不能为空！");
            return;
        }
        if(TextUtils.isEmpty(postCode)){
            ToastUtil.toast("邮编不能为空！");
            return;
        }
        // newCodeArrays starts as three nulls, and TextUtils.isEmpty(null) is true. Until the
        // picker's sure callback runs, submission stops here even when the form was prefilled from
        // an existing address.
        if(TextUtils.isEmpty(newCodeArrays[0])){
            ToastUtil.toast("亲，您尚未选择省市区");
            return;
        }
        if(productId!=null){
            // All three codes must be non-empty. For example, a picker result with a province and
            // city but an empty area shows the "no area chosen" toast and sends nothing.
            if(!TextUtils.isEmpty(newCodeArrays[0])&&!TextUtils.isEmpty(newCodeArrays[1])&&!TextUtils.isEmpty(newCodeArrays[2])){
                // The order's id goes out as productId, with the three chosen region codes and the
                // tag "orderUpdate"; the reply comes back through actionPerformed.
                accountInterface.updateOrderAddress(productId,name,mobile,newCodeArrays[0],newCodeArrays[1],newCodeArrays[2],detailAddress,postCode,"orderUpdate");
                showmeidialog();
            }else{
                ToastUtil.toast("亲，您尚未选择区域哦");
            }
        }
    }

    @Override
    public void initData() {
        if(address!=null){
            et_name.setText(address.getName());
            et_mobile.setText(address.getMobile());
            et_detail.setText(address.getDetailAddress());
            et_youbian.setText(address.getPostCode());
        }

        // Starts the three-level region load; the province callback only signals the handler,
        // which then starts the city queries.
        DataSupport.findAllAsync(Province.class).listen(new FindMultiCallback() {
            @Override
            public <T> void onFinish(List<T> t) {
                // Replaces the empty list created in initViews, so any picker opened before this
                // point received that older, empty list.
                allProvinceList= (List<Province>) t;
                Message message=Message.obtain();
                message.what= QUERY_PROVINCE_DATABASE_FINISH;
                handler.sendMessage(message);
            }
        });
    }

    @Override
    public void initListener() {
        findView(R.id.ll_add_address_back).setOnClickListener(this);
        findView(R.id.ll_select_address).setOnClickListener(this);

    }

    @Override
    public void initEventListener() {
        EventsHandler.getIntance().registerListener(this);
        accountInterface=(AccountInterface) LocalProxy.newInstance(new AccountHttpPostOp(this,this),this);
    }
    private Handler handler=new Handler(){
        public void handleMessage(android.os.Message msg) {
            switch (msg.what){
                case QUERY_PROVINCE_DATABASE_FINISH:
                    // Starts one city query per province index. The queries run concurrently and
                    // may finish in any order, each filling its own province by index.
                    if(allProvinceList!=null&&allProvinceList.size()>0){
                        for (int i = 0; i <allProvinceList.size() ; i++) {
                            Province province=allProvinceList.get(i);
                            getCityList(province,i);
                        }
                    }

                    break;
            }
        }
    };
    /**
     * The callback attaches the cities to the province at index i1, so it relies on
     * allProvinceList not being replaced after the load starts.
     */
    public void getCityList(Province province, final int i1){
        DataSupport.where("provinceCode = ?",province.getProvinceCode()).findAsync(City.class)
                .listen(new FindMultiCallback() {
                    @Override
                    public <T> void onFinish(List<T> t) {
                        allProvinceList.get(i1).setCityList((List<City>) t);
                        for (int j = 0; j <t.size() ; j++) {
                            // For each city just attached, an area query is started, keyed by the
                            // province index and the city index.
                            getAeraList(allProvinceList.get(i1).getCityList().get(j),i1,j);
                        }

                    }
                });
    }
    public void getAeraList(City city, final int i1, final int j){
        DataSupport.where("cityCode = ?",city.getCityCode()).findAsync(Area.class)
                .listen(new FindMultiCallback() {
                    @Override
                    public <T> void onFinish(List<T> t) {
                        // Areas land on the City object inside allProvinceList, so a picker
                        // holding that list sees them once they arrive.
                        allProvinceList.get(i1).getCityList().get(j).setAreaList((List<Area>) t);
                    }
                });
    }
    /**
     * Replaced as a whole by the array the picker passes to sure; starts as three nulls.
     */
    private String[] newCodeArrays=new String[3];
    public void chooseCityDialog(final TextView tv_address){
        ChooseCityUtil chooseCityUtil = new ChooseCityUtil();
        // Passes the old province and city codes (null when there is no address), the old names
        // and the live allProvinceList the async queries are still filling.
        chooseCityUtil.createDialog(this, address!=null?address.getProvinceCode():null,address!=null?address.getCityCode():null,oldCityArray, new ChooseCityInterface() {
            @Override
            public void sure(String[] cityNames, String[] codeArray) {
                // Shows the chosen names as "Province-City-Area" and keeps the matching codes for
                // submission.
                tv_address.setText(cityNames[0]+"-"+cityNames[1]+"-"+cityNames[2]);
                newCodeArrays=codeArray;
                LogUtils.errors("newCodeArray[0]="+codeArray[0]+"newCodeArray[1]="+codeArray[1]+"newCodeArray[2]="+codeArray[2]);
            }
        },allProvinceList);
    }
}
