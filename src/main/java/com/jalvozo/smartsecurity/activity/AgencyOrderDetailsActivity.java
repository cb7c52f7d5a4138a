/*
 * Shows one errand order's details to the worker handling it and lets them move the order to its
 * next status. On creation the order id is read from the launching intent, and two independent GET
 * requests go out: one fills the text fields from the order record, the other loads attached
 * images into a three-column grid whose items open a preview dialog. The status button sends a PUT
 * with the next status. On success it sets a flag and reloads the order, so the labels advance to
 * the next stage. Leaving through the back key or the back icon returns result code 12 only when
 * that flag is set.
 */
package com.jalvozo.smartsecurity.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.adapter.AgencyOrderInfoImaAdapter;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.bean.AgencyTaskOrderDetailBean;
import com.jalvozo.smartsecurity.bean.AnnexListBean;
import com.jalvozo.smartsecurity.utils.OkUtil;
import com.jalvozo.smartsecurity.view.MyTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AgencyOrderDetailsActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_order_cost)
    TextView tvOrderCost;
    @BindView(R.id.tv_order_describe)
    MyTextView tvOrderDescribe;
    @BindView(R.id.tv_distribution)
    TextView tvDistribution;
    @BindView(R.id.tv_order_name)
    TextView tvOrderName;
    @BindView(R.id.tv_order_info_type)
    TextView tvOrderInfoType;
    @BindView(R.id.tv_communicate_but)
    TextView tvCommunicateBut;
    @BindView(R.id.tv_order_edit_type)
    TextView tvOrderEditType;
    @BindView(R.id.rv_order_ima)
    RecyclerView rvOrderIma;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_order_title)
    TextView tvOrderTitle;
    @BindView(R.id.tv_order_type_name)
    TextView tvOrdertypeName;
    @BindView(R.id.tv_address_name)
    TextView tvAddressName;
    @BindView(R.id.tv_distribution_type)
    TextView tvDistributionType;
    @BindView(R.id.tv_agency_address)
    TextView tvAgencyAddress;
    @BindView(R.id.ll_goods)
    LinearLayout llGoods;
    @BindView(R.id.tv_order_info_goods_type)
    TextView tvOrderInfoGoodsType;
    /**
     * Order id from the intent extra "id". It is -1 when the extra is absent, and it is still sent
     * in both requests.
     */
    private int id;
    /**
     * Last order record loaded by initData; the online-contact branch reads the customer's phone
     * number from it.
     */
    private AgencyTaskOrderDetailBean.DataBean data;
    /**
     * Set once any status change succeeds and never cleared; decides whether closing the screen
     * reports result code 12.
     */
    private boolean isEditOrderType;
    /**
     * List backing the image adapter; getFileList replaces this reference with the server's list
     * before handing it to the adapter.
     */
    private List<AnnexListBean.DataBean> orderIma;
    private AgencyOrderInfoImaAdapter infoImaAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agency_order_detail);
        ButterKnife.bind(this);
        initView();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Follows the same rule as the back icon: report 12 only after a status change, then
        // finish and return true so the default back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isEditOrderType)
                setResult(12);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.iv_back, R.id.tv_communicate_but, R.id.tv_order_edit_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                if (isEditOrderType)
                    setResult(12);
                finish();
                break;
            case R.id.tv_communicate_but:
                // The action depends on the label initData set. Statuses 3 and 4 show 在线联系 and
                // call the customer; other statuses show 联系物业, which only shows a "coming soon"
                // toast.
                String trim = tvCommunicateBut.getText().toString().trim();
                if (trim.equals("联系物业")) {
                    ToastUtils.showShort("敬请期待");
                } else if (trim.equals("在线联系")) {
                    String custtel = data.getUserTelephone();
                    // Rejects an empty number, or one failing the simple mobile pattern, before
                    // any call intent is built.
                    if (custtel.isEmpty() || !RegexUtils.isMobileSimple(custtel)) {
                        ToastUtils.showShort("联系方式有误");
                        return;
                    }
                    Intent intents = new Intent(Intent.ACTION_CALL);
                    Uri data = Uri.parse("tel:" + custtel);
                    intents.setData(data);
                    // ACTION_CALL dials directly, so CALL_PHONE must already be granted. Without
                    // it a toast is shown and no call is made; permission is not requested here.
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        ToastUtils.showShort("未获取到电话权限");
                        return;
                    }
                    startActivity(intents);
                }
                break;
            case R.id.tv_order_edit_type:
                // The button label names the next step. 送达中 (buy order at status 3) and 已取件
                // (pickup order at status 3) send status 4; any other label, i.e. 已送达 at status 4,
                // sends 5.
                if (tvOrderEditType.getText().toString().equals("送达中") || tvOrderEditType.getText().toString().equals("已取件"))
                    editOrderType("4");
                else
                    editOrderType("5");
                break;
        }
    }

    /**
     * 修改订单状态
     */
    private void editOrderType(String s) {
        // Sends orderId and the target status as a JSON body; the progress indicator shown here is
        // hidden in either callback.
        showProgress();
        HashMap<String, Object> upMap = new HashMap<>();
        upMap.put("orderId", id);
        upMap.put("status", s);
        String upJson = GsonUtils.toJson(upMap);
        OkUtil.getInstance(this, upJson).put("https://backend.example/api/convenience/funOrderAccount/app/order", new OkUtil.OkBackLisener() {
            @Override
            public void onSuccess(String str) {
                hideProgress();
                // Set the flag, then reload: initData re-renders the labels for the new status, so
                // the next click sends the following status.
                isEditOrderType = true;
                LogUtils.e(str);
                initData(id + "");
            }

            @Override
            public void onErrer(String msg) {
                hideProgress();
            }
        });
    }

    private void initView() {
        tvTitle.setText("任务详情");
        orderIma = new ArrayList<>();

        tvOrderDescribe.setLines(20);
        // Attachment thumbnails are laid out three per row.
        rvOrderIma.setLayoutManager(new GridLayoutManager(this, 3));

        // The adapter starts on the empty list so the grid is attached before the attachment
        // request answers.
        infoImaAdapter = new AgencyOrderInfoImaAdapter(this, orderIma);
        rvOrderIma.setAdapter(infoImaAdapter);
        infoImaAdapter.setOnItemClickListener(this);

        Intent intent = getIntent();
        id = intent.getIntExtra("id", -1);
        // Order details and attachments are requested in parallel with the same id; neither
        // request waits for the other.
        initData(id + "");

        getFileList(id);
    }

    /**
     * Looks up attachments by the table code tb083 with the order id as the value.
     */
    private void getFileList(int id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("tableMno", "tb083");
        map.put("value", id + "");
        OkUtil.getInstance(this, "").get("https://backend.example/api/filemanage/attachmentManage/getAttachments", map, new OkUtil.OkBackLisener() {
            @Override
            public void onSuccess(String str) {
                LogUtils.e(str);

                AnnexListBean bean = GsonUtils.fromJson(str, AnnexListBean.class);
                orderIma = bean.getData();
                // A null or empty list hides the grid rather than leaving an empty area; a failed
                // request hides it as well.
                if (orderIma == null || orderIma.size() <= 0)
                    rvOrderIma.setVisibility(View.GONE);
                else
                    infoImaAdapter.setNewData(orderIma);

            }

            @Override
            public void onErrer(String msg) {
                rvOrderIma.setVisibility(View.GONE);
            }
        });

    }


    /**
     * Fetches the order by id and fills every field from the response; both callers pass the id as
     * id + "".
     */
    private void initData(String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);

        OkUtil.getInstance(activity, "").get("https://backend.example/api/convenience/runOrder/runOrder/one", map, new OkUtil.OkBackLisener() {
            @Override
            public void onSuccess(String str) {
                // On a reload after a status change, this closes the indicator opened by
                // editOrderType.
                hideProgress();
                AgencyTaskOrderDetailBean bean = GsonUtils.fromJson(str, AgencyTaskOrderDetailBean.class);
                data = bean.getData();
                tvOrderNumber.setText(data.getMno());
                tvOrderCost.setText("¥ " + data.getRunCost());
                tvOrderDescribe.setText(data.getContent());
                tvDistribution.setText(data.getDistribution());
                // Type 1 is shown as a buy order and any other type as a pickup order; the type
                // also picks the address caption.
                tvOrderName.setText(data.getType() == 1 ? "帮我买" : "代帮取");
                tvAgencyAddress.setText(data.getType() == 1 ? "购买地址" : "帮取地址");
                tvOrderTime.setText(data.getCreateTime());
                tvDistributionType.setText(data.getShippingWay() == 1 ? "普通配送" : "无接触配送");
                // Puts the address on the first line and the contact name and phone on the second.
                // The gray span starts at address length + 1, just past the newline: an address
                // "A12" gives start 4, so only the contact line is gray.
                tvAddressName.setText(getText(data.getAddressBar() + "\n" + data.getContactName() + "  " + data.getTelephone(), data.getAddressBar().length() + 1));
                tvCommunicateBut.setVisibility(View.VISIBLE);
                // Statuses 3 and 4 allow calling the customer; every other status points to the
                // property office.
                tvCommunicateBut.setText(data.getStatus() == 3 || data.getStatus() == 4 ? "在线联系" : "联系物业");
                tvOrderEditType.setVisibility(View.VISIBLE);
                // Each type maps status 3, status 4, and anything else to a current-state label, a
                // button naming the next state, and a banner. In the last case the button is
                // hidden, so no further status can be sent.
                if (data.getType() == 1) {
                    if (data.getStatus() == 3) {
                        tvOrderInfoType.setText("购买中");
                        tvOrderEditType.setText("送达中");
                        tvOrderTitle.setText("订单正在购买中，如有问题请联系客户");
                    } else if (data.getStatus() == 4) {
                        tvOrderInfoType.setText("送达中");
                        tvOrderEditType.setText("已送达");
                        tvOrderTitle.setText("订单正在送达中，如有问题请联系客户");
                    } else {
                        tvOrderInfoType.setText("已送达");
                        tvOrderEditType.setVisibility(View.GONE);
                        tvOrderTitle.setText("订单已送达，如有问题请联系物业");
                    }
                } else {
                    tvCommunicateBut.setText(data.getStatus() == 3 || data.getStatus() == 4 ? "在线联系" : "联系物业");
                    // Pickup orders hide the type name (INVISIBLE still keeps its space) and show
                    // the goods row built from the goods' type, count and weight.
                    tvOrdertypeName.setVisibility(View.INVISIBLE);
                    llGoods.setVisibility(View.VISIBLE);
                    AgencyTaskOrderDetailBean.DataBean.RunOrderGoodsBean runOrderGoods = data.getRunOrderGoods();
                    tvOrderInfoGoodsType.setText("类型: " + runOrderGoods.getType() + " 数量: " + runOrderGoods.getCount() + " 重量: " + runOrderGoods.getWeight());
                    if (data.getStatus() == 3) {
                        tvOrderInfoType.setText("取件中");
                        tvOrderEditType.setText("已取件");
                        tvOrderTitle.setText("订单正在取件中，如有问题请联系客户");
                    } else if (data.getStatus() == 4) {
                        tvOrderInfoType.setText("送达中");
                        tvOrderEditType.setText("已送达");
                        tvOrderTitle.setText("订单正在送达中，如有问题请联系客户");
                    } else {
                        tvOrderInfoType.setText("已送达");
                        tvOrderEditType.setVisibility(View.GONE);
                        tvOrderTitle.setText("订单已送达，如有问题请联系物业");
                    }
                }

            }

            @Override
            public void onErrer(String msg) {
                // On failure, previously shown values stay in place and the server message is
                // shown.
                hideProgress();
                ToastUtils.showShort(msg);

            }
        });
    }

    /**
     * Colors everything from start to the end of s gray; start must lie within 0..s.length(), or
     * setSpan throws.
     */
    private SpannableString getText(String s, int start) {
        SpannableString spannableString = new SpannableString(s);
        spannableString.setSpan(new ForegroundColorSpan(Color.GRAY), start, s.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's current data, which is the list most recently passed
        // to setNewData.
        AnnexListBean.DataBean bean = infoImaAdapter.getData().get(position);
        showPreview(bean.getId() + "");
    }

    /**
     * Shows the attachment with this id from the download endpoint in a dialog, with a placeholder
     * until it loads; tapping the image closes the dialog.
     */
    private void showPreview(String id) {
        Dialog dialog = new Dialog(this, R.style.dialog);
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_ima_preview, null, false);
        dialog.setContentView(inflate);
        ImageView ima = inflate.findViewById(R.id.iv_preview);

        // Glide is bound to the application context, so the load is not tied to this activity's
        // lifecycle.
        Glide.with(getApplication()).load("https://backend.example/api/filemanage/attachmentManage/register/download/" + id).apply(new RequestOptions().placeholder(R.drawable.aboutus_top_icon)).into(ima);

        ima.setOnClickListener(v -> {
            dialog.dismiss();
        });

        // The window is resized after show() to 80% of the display's width and height; for
        // example, 1080x1920 gives 864x1536.
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        WindowManager wmi = this.getWindowManager();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();//获取Dialog布局参数
        lp.width = (int) (wmi.getDefaultDisplay().getWidth() * 0.8);
        lp.height = (int) (wmi.getDefaultDisplay().getHeight() * 0.8);
        dialogWindow.setAttributes(lp);
    }
}
