/*
 * Shows the user's saved addresses in a paged pull-to-refresh list with search, add, edit and
 * delete, and can also act as a picker that hands one chosen address back to its caller. Requests
 * go out through accountInterface. Replies come back to actionPerformed as events, which either
 * update the spinners directly or post a Message to the handler, and handleMessage then changes
 * the shared addressesArrayList. Paging state lives in count and keyword: every page-1 request
 * sets keyword and resets count to 2, and each load-more sends both and then bumps count.
 * accountInterface, created in initEventListener, must exist before any refresh, search, load-more
 * or delete handler runs.
 */
package com.prilatix.mamatuan.main.more.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.prilatix.mamatuan.R;
import com.prilatix.mamatuan.common.account.event.DeleteAdressEvent;
import com.prilatix.mamatuan.common.account.event.GetAddressEvent;
import com.prilatix.mamatuan.common.account.java.AccountHttpPostOp;
import com.prilatix.mamatuan.common.account.java.AccountInterface;
import com.prilatix.mamatuan.common.base.BaseActivity;
import com.prilatix.mamatuan.common.bean.Address;
import com.prilatix.mamatuan.common.event.ActionEvent;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.proxy.LocalProxy;
import com.prilatix.mamatuan.common.utils.DialogManager;
import com.prilatix.mamatuan.common.utils.DisplayUtil;
import com.prilatix.mamatuan.common.utils.LogUtils;
import com.prilatix.mamatuan.common.utils.ToastUtil;
import com.prilatix.mamatuan.common.view.SearchViewNews;
import com.prilatix.mamatuan.main.home.javas.SpacesItemDecoration;
import com.prilatix.mamatuan.main.more.adapter.MyAdressAdapter;

import java.util.ArrayList;

public class MyAdressActivity extends BaseActivity
{

    private SearchViewNews view_product_srearch;
    private SmartRefreshLayout mRefreshLayout_adress;
    private RecyclerView mRecyclerView_adress;
    /**
     * Set to this in initViews so the anonymous listeners can use it to build intents, show toasts
     * and call setResult or finish.
     */
    private MyAdressActivity activity = null;
    /**
     * The next three are Message.what codes for the handler; they are not request codes.
     */
    private static final int REFRESH_EVENT = 0X01;
    private static final int LOADMORE_EVENT = 0X02;
    private static final int DELETE_ADDRESS_EVENT = 0X010;
    /**
     * Handler code that reloads page 1 with an empty keyword after the add or edit screen returns.
     */
    private static final int INTENTE_REQUEST_REFRESH_EVETN = 0X040;
    /**
     * Request code used when opening the add-address screen; any result for it reloads the list.
     */
    private static final int REQUEST_FINISH_ACTIVITY = 0x020;
    /**
     * Request code used when opening the edit screen with an existing address; any result for it
     * reloads the list.
     */
    private static final int REQUEST_EDIT_ADDRESS = 0x080;

    private AccountInterface accountInterface;
    private MyAdressAdapter myAdressAdapter;
    private ArrayList<Address> addressesArrayList;
    /**
     * Holds the list carried by the latest REFRESH_EVENT or LOADMORE_EVENT message; it is only
     * passed on to refreshDate or loadmoreDate.
     */
    private ArrayList<Address> mlist;
    /**
     * Comes from the "place" extra of the launching intent and stays null without it; only the
     * exact value "Place" makes a row tap return that address to the caller.
     */
    private String isPlace;
    /**
     * Next page to request on load-more. Refresh always fetches page 1, so load-more starts at
     * page 2; it is bumped when the request is sent, not when the reply arrives, and reset to 2
     * whenever page 1 is asked for again.
     */
    private int count = 2;
    /**
     * Keyword of the list currently shown, sent again with each load-more request.
     */
    private String keyword = "";
    /**
     * Id carried by the latest DELETE_ADDRESS_EVENT message.
     */
    private String addressId;
    /**
     * The most recent confirm dialog; each call to showDeleteDialog replaces it.
     */
    private AlertDialog alertDialog;

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, so
     * every case below runs on that thread.
     */
    private  Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what) {
                case REFRESH_EVENT:
                    mlist = (ArrayList<Address>) msg.obj;
                    refreshDate(mlist);
                    break;
                case LOADMORE_EVENT:
                    mlist = (ArrayList<Address>) msg.obj;
                    loadmoreDate(mlist);
                    break;
                case DELETE_ADDRESS_EVENT:
                    addressId = (String) msg.obj;
                    deteleAddress(addressId);
                    break;
               case INTENTE_REQUEST_REFRESH_EVETN:
                   // Same page-1 reset used by pull-to-refresh: page 1 of 10 rows, no keyword,
                   // then count back to 2 so the next load-more asks for page 2.
                   accountInterface.getAddress(1, 10, "", "refresh", "getAddress");
                   count=2;
                   keyword="";
                   break;

                default:
                    break;
            }
        }
    };


    /**
     * An empty or null id is refused with a toast and no request is sent; a sent request's reply
     * arrives in actionPerformed as event type 131's sibling, type 147.
     */
    private void deteleAddress(String id)
    {
        if(!TextUtils.isEmpty(id))
        {
            accountInterface.deleteAdress(id);
        }else{
            ToastUtil.toast("删除失败，ID不能为空");
        }

    }
    /**
     * A null result leaves the current rows untouched; an empty one clears them. The no-data view
     * appears when the list is empty.
     */
    private void refreshDate(ArrayList<Address> list)
    {
        if(list!=null)
        {
           addressesArrayList.clear();
           addressesArrayList.addAll(list);
            myAdressAdapter.notifyDataSetChanged();


        }
        if(addressesArrayList.size()==0)
        {
            findView(R.id.tv_sort_page_nodata).setVisibility(View.VISIBLE);
        }else{
            findView(R.id.tv_sort_page_nodata).setVisibility(View.GONE);
        }

    }

    /**
     * Appends one more page. A null or empty page changes nothing and does not undo the count
     * bump.
     */
    private void loadmoreDate(ArrayList<Address> list)
    {
        if(list!=null&&list.size()>0)
        {
            addressesArrayList.addAll(list);
            myAdressAdapter.notifyDataSetChanged();


        }

    }

    @Override
    public void actionPerformed(ActionEvent event)
    {
        // Only event types 131 and 147 are handled; any other type is ignored.
        int eventCode = event.getEventType();
        switch (eventCode) {
            // address list loaded
            case 131:
                closeMeiDialog();
                GetAddressEvent getAddressEvent=(GetAddressEvent)event;
                // Replies are split by their type: "refresh" replaces the rows, "loadmore" appends
                // to them, and any other type only stops both spinners.
                if("refresh".equals(getAddressEvent.type))
                {
                    mRefreshLayout_adress.finishRefresh();
                    if(getAddressEvent.isOk)
                    {
                        Message message=Message.obtain();
                        message.what=REFRESH_EVENT;
                        message.obj=getAddressEvent.addressesArrayList;
                        handler.sendMessage(message);
                    }else{
                        // A failed refresh shows the no-data view but keeps whatever rows were
                        // already shown.
                        findView(R.id.tv_sort_page_nodata).setVisibility(View.VISIBLE);
                    }
                }else if("loadmore".equals(getAddressEvent.type))
                {
                    mRefreshLayout_adress.finishLoadmore();
                    if(getAddressEvent.isOk)
                    {
                        Message message=Message.obtain();
                        message.what=LOADMORE_EVENT;
                        message.obj=getAddressEvent.addressesArrayList;
                        handler.sendMessage(message);
                    }else{
                        // Undoes the count++ done when the load-more request was sent, so the next
                        // load-more asks for the same page again. Example: after a refresh count
                        // is 2; load-more sends page 2 and count becomes 3; on failure count
                        // returns to 2.
                        count--;
                    }
                }else{
                    mRefreshLayout_adress.finishRefresh();
                    mRefreshLayout_adress.finishLoadmore();
                }
                break;
            // address deleted
            case 147:
                closeMeiDialog();
                DeleteAdressEvent deleteAdressEvent=(DeleteAdressEvent)event;
               if(deleteAdressEvent.isOk)
               {
                   ToastUtil.toast("地址已移除");
                   // After a delete, page 1 is reloaded with an empty keyword, so an active search
                   // is dropped.
                   accountInterface.getAddress(1, 10, "", "refresh", "getAddress");
                   count=2;
                   keyword="";
               }else{
                   ToastUtil.toast(deleteAdressEvent.message);
               }
                break;
        }


    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_my_adress;
    }

    @Override
    public void initViews() {
        activity=this;
        hintTitleView(R.color.transparent);
        try{
            // getExtras() returns null when the intent has no extras; the exception is swallowed
            // and isPlace stays null, which leaves picker mode off.
            isPlace=this.getIntent().getExtras().getString("place");
        }catch(Exception e){

        }
        mRefreshLayout_adress=(SmartRefreshLayout)findView(R.id.layout_my_adress_refresh);
        mRecyclerView_adress=(RecyclerView)findView(R.id.rv_my_adress_recyclerview);
        view_product_srearch=(SearchViewNews)findView(R.id.view_product_srearch);
        // refreshDate and loadmoreDate change this list in place rather than replacing it;
        // initData builds the adapter over it, and onItemClick reads from it by position.
        addressesArrayList=new ArrayList<Address>();

    }

    @Override
    public void viewOnClick(View v)
    {

        switch(v.getId())
        {
            case R.id.id_linearlayout_title_left:
                finish();
            break ;
            // The add screen is started for a result so that coming back reloads the list.
            case R.id.tv_add_adress:
            {
                Intent intent=new Intent(this,AddAdressActivity.class);
                this.startActivityForResult(intent,REQUEST_FINISH_ACTIVITY);
            }
            break ;
            case R.id.tv_product_search:
                String content=view_product_srearch.getInputContent();
                // An empty search is refused; to clear a search the user pulls to refresh, which
                // sends an empty keyword.
                if(!TextUtils.isEmpty(content))
                {

                    // A search loads page 1 with the keyword and keeps it in keyword, so later
                    // load-more pages continue the same search.
                    accountInterface.getAddress(1, 10, content, "refresh", "getAddress");
                    count=2;
                    keyword=content;
                    showmeidialog();
                }else{
                    ToastUtil.toast(activity,"搜索内容不能为空！");
                }
                break ;
            default:
                break;
        }

    }

    @Override
    public void initData() {

        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);
        mRecyclerView_adress.setLayoutManager(linearLayoutManager);
        myAdressAdapter=new MyAdressAdapter(R.layout.recyclerview_address_item,addressesArrayList,isPlace);
        mRecyclerView_adress.setAdapter(myAdressAdapter);
        SpacesItemDecoration decoration=new SpacesItemDecoration(DisplayUtil.dip2px(this,0),DisplayUtil.dip2px(this,0),DisplayUtil.dip2px(this,5));
        mRecyclerView_adress.addItemDecoration(decoration);
        mRefreshLayout_adress.setOnRefreshListener(new OnRefreshListener()
        {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                accountInterface.getAddress(1, 10, "", "refresh", "getAddress");
                count=2;
                keyword="";
               showmeidialog();
            }
        });
        mRefreshLayout_adress.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Sends the current count, then bumps it. Example: after a refresh count is 2, so
                // this asks for page 2 and leaves count at 3; the next load-more asks for page 3.
                accountInterface.getAddress(count, 10, keyword, "loadmore","getAddress");
                count++;
            }
        });

        mRefreshLayout_adress.setRefreshHeader(new MaterialHeader(this).setShowBezierWave(true));
        mRefreshLayout_adress.setPrimaryColors(getResources().getColor(R.color.white));
        mRefreshLayout_adress.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Scale));
        // Starts the first load through the refresh listener above, so it takes the same page-1
        // path as a pull-down.
        mRefreshLayout_adress.autoRefresh();

        myAdressAdapter.setDeleteAddressListener(new MyAdressAdapter.DeleteAddressListener() {
            @Override
            public void deleteListener(Address address)
            {
                // The dialog text joins name and mobile; the id is carried through to the OK
                // button.
                showDeleteDialog(address.getName()+"、"+address.getMobile(),"删除地址",address.getId());
            }
        });
        myAdressAdapter.setEditorAddressListener(new MyAdressAdapter.EditorAddressListener() {
            @Override
            public void editorListener(Address address)
            {
                Intent adressedit=new Intent(activity,AddAdressActivity.class);
                adressedit.putExtra("address",address);
                activity.startActivityForResult(adressedit,REQUEST_EDIT_ADDRESS);
                LogUtils.errors("address");
            }
        });
        myAdressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Rows are only clickable in picker mode; with isPlace null, empty or any other
                // value a tap does nothing.
                if(!TextUtils.isEmpty(isPlace))
                {
                    if("Place".equals(isPlace))
                    {
                        Intent intent=new Intent();
                        Address address=addressesArrayList.get(position);
                        intent.putExtra("select_address",address);
                        // The chosen address goes back under "select_address" with result code
                        // 0x100, and the screen closes.
                        activity.setResult(0x100, intent);
                        activity.finish();
                    }
                }
            }
        });

    }

    @Override
    public void initListener() {

        findView(R.id.tv_add_adress).setOnClickListener(this);
        findView(R.id.id_linearlayout_title_left).setOnClickListener(this);
        findView(R.id.tv_product_search).setOnClickListener(this);
    }

    @Override
    public void initEventListener()
    {
        EventsHandler.getIntance().registerListener(this);
        accountInterface = (AccountInterface) LocalProxy.newInstance(new AccountHttpPostOp(this,this),this);
    }

    /**
     * Opens the screen without the "place" extra, so it runs in plain list mode and row taps do
     * nothing.
     */
    public static void gotoMyAdressActivity(Context activity) {

        Intent intent = new Intent(activity, MyAdressActivity.class);
        activity.startActivity(intent);

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode and data are not checked, so the list reloads even when the add or edit
        // screen was cancelled.
        switch (requestCode){
            case REQUEST_FINISH_ACTIVITY:
                Message message=Message.obtain();
                message.what=INTENTE_REQUEST_REFRESH_EVETN;
                handler.sendMessage(message);
                break;

            case REQUEST_EDIT_ADDRESS:
                Message message_reques=Message.obtain();
                message_reques.what=INTENTE_REQUEST_REFRESH_EVETN;
                handler.sendMessage(message_reques);

                break;
            default:
                break;
        }
    }

    /**
     * Builds the dialog on the UI thread. OK posts DELETE_ADDRESS_EVENT with the id to the
     * handler, which calls deteleAddress; cancel only dismisses.
     */
    private void showDeleteDialog(final String message,final String title,final String addressId)
    {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                alertDialog=  new DialogManager(MyAdressActivity.this).createCommonDialog(R.layout.popup_confirm);
                Window window = alertDialog.getWindow();
                TextView ok = (TextView) window.findViewById(R.id.id_textview_popup_ok);
                TextView cancel = (TextView) window.findViewById(R.id.id_textview_popup_cancel);
                TextView text_message=(TextView)window.findViewById(R.id.tv_alert_message);
                text_message.setText(message);
                TextView text_title=(TextView)window.findViewById(R.id.id_textview_popup_title);
                text_title.setText(title);
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The message is posted before dismiss, so the delete request is queued
                        // even though the dialog closes right after.
                        if(alertDialog!=null){
                            Message message=Message.obtain();
                            message.what=DELETE_ADDRESS_EVENT;
                            message.obj= addressId;
                            handler.sendMessage(message);
                            alertDialog.dismiss();
                        }
                    }
                });
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(alertDialog!=null){
                            alertDialog.dismiss();
                        }
                    }
                });

            }
        });
    }

}
