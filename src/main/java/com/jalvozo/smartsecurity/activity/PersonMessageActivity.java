/*
 * Shows a paged, pull-to-refresh list of staff records fetched by POST, and lets the user filter
 * it and act on each record. init builds the adapter, wires refresh and load-more, loads page 1
 * and checks for newcomers. Every fetch goes through getPerson, which reads the shared page
 * counter and either replaces or appends adapter data. The title text doubles as the mode flag:
 * when it equals the new-staff literal, requests use status "100" and adapter type 1, otherwise
 * "10" and type 2. Row buttons open a confirm dialog that posts a status change or opens
 * MangerLeadActivity, and returning screens trigger a refresh.
 */
package com.jalvozo.smartsecurity.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.adapter.PersonMessageAdapter;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.bean.PersonMessageBean;
import com.jalvozo.smartsecurity.bean.PersonNewBean;
import com.jalvozo.smartsecurity.utils.Convert;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as both the row-click and row-button listener; getPerson registers it on the adapter
 * after each successful response.
 */
public class PersonMessageActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
  /**
   * Prompt texts for the confirmation dialog; onItemChildClick pairs each one with the status
   * value that is later sent to setPersonType.
   */
  private static final String ACCEPT = "\u662f\u5426\u63a5\u53d7\u4eba\u5458\u5165\u804c\u7533\u8bf7\uff1f";
  private static final String PASS = "\u662f\u5426\u901a\u8fc7\u4eba\u5458\u5165\u804c\u7533\u8bf7\uff1f";
  private static final String POST = "\u662f\u5426\u4e3a\u4eba\u5458\u8fdb\u884c\u5b9a\u5c97\uff1f";
  private static final String REFUSE = "\u662f\u5426\u62d2\u7edd\u4eba\u5458\u5165\u804c\u7533\u8bf7\uff1f";
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.tv_start_date)
  TextView tvStartDate;
  @BindView(R.id.tv_end_date)
  TextView tvEndDate;
  @BindView(R.id.et_search)
  EditText etSearch;
  @BindView(R.id.rv_person_list)
  RecyclerView rvPersonList;
  private PersonMessageAdapter adapter;
  /**
   * Backing list handed to the adapter in init; getPerson later reassigns this field to the rows
   * of each response, and the new-staff button clears whatever list it then points to.
   */
  private List<PersonMessageBean.RslBean.RowsBean> list;

  private TimePickerView mPvStartDate;
  private String mStartDate;
  /**
   * Dates picked in the dialog, formatted yyyy-MM-dd; refresh and loadMore send these, while the
   * search button sends the date view texts instead, and both mode switches reset them to empty.
   */
  private String mEndDate = "";
  private static final int PAGE_SIZE = 10;
  /**
   * 1-based page number sent as the page parameter; refresh and search reset it to 1, loadMore
   * increments it before requesting, and a failed load-more decrements it again.
   */
  private int mNextRequestPage = 1;
  @BindView(R.id.tv_person_red)
  TextView tvPersonRed;
  @BindView(R.id.srl_person)
  SwipeRefreshLayout srlPerson;
  @BindView(R.id.tv_commit)
  TextView tvCommit;
  /**
   * Newcomer count from the last isNewPerson response.
   */
  private int count;
  /**
   * Last keyword and date texts read by the search button; getPerson's parameters shadow these
   * names, so inside it they mean whatever the caller passed.
   */
  private String trim = "";
  private String strateDate = "";
  private String endDate = "";

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_person_message);
    ButterKnife.bind(this);
    init();
  }

  /**
   * Shows the commit button and badge only when the FirmBoss preference is exactly the string
   * true, also setting the button text. Callers use the visibility side effect as much as the
   * returned flag.
   */
  private boolean isBoss() {
    if (!SPUtils.getInstance().getString("FirmBoss").equals("true")) {
      tvCommit.setVisibility(View.GONE);
      tvPersonRed.setVisibility(View.GONE);
      return false;
    } else {
      tvCommit.setVisibility(View.VISIBLE);
      tvPersonRed.setVisibility(View.VISIBLE);
      tvCommit.setText("新员工");
      return true;
    }
  }

  /**
   * The adapter must exist before listenRefreshAndLoadMore attaches its load-more listener and
   * before refresh calls setType on it. The recycler view is not given the adapter here; getPerson
   * attaches it on the first non-empty refresh.
   */
  private void init() {
    list = new ArrayList<>();
    rvPersonList.setLayoutManager(new LinearLayoutManager(this));
    rvPersonList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    tvTitle.setText("员工信息");
    srlPerson.setColorSchemeColors(Color.rgb(47, 223, 189));
    adapter = new PersonMessageAdapter(this, list);
    adapter.setType(1);
    listenRefreshAndLoadMore();
    refresh();
    isNewPerson();
  }

  // 判断是否有新员工
  private void isNewPerson() {
    // Only onSuccess is handled, so a failed request leaves the badge as it was.
    OkGo.<String>post("http://203.0.113.10:8181/safe/ccs?serviceid=UserInfoBaseService&method=countNewUser")
            .tag(this)
            .execute(new StringCallback() {
              @Override
              public void onSuccess(Response<String> response) {
                LogUtils.e(response.body().toString() + "是否有新人员");
                PersonNewBean bean = Convert.fromJson(response.body().toString(), PersonNewBean.class);
                count = bean.getRsl().getCount();
                // Because of the && short-circuit, isBoss runs only when count is positive; with
                // zero newcomers the badge is hidden and the commit button keeps its current
                // visibility.
                if (count > 0 && isBoss()) {
                  tvPersonRed.setVisibility(View.VISIBLE);
                } else {
                  tvPersonRed.setVisibility(View.GONE);
                }
              }
            });
  }

  /**
   * A pull-down restarts at page 1 through refresh; reaching the list end asks for the next page
   * through loadMore.
   */
  private void listenRefreshAndLoadMore() {
    //设置刷新监听
    srlPerson.setOnRefreshListener(
            new SwipeRefreshLayout.OnRefreshListener() {
              @Override
              public void onRefresh() {
                refresh();
              }
            }
    );
    //设置上拉加载监听
    adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
      @Override
      public void onLoadMoreRequested() {
        loadMore();
      }
    });
  }

  /**
   * The page is incremented before the request so getPerson sends the next page; getPerson undoes
   * this on failure. It sends the picker dates, not the date view texts.
   */
  private void loadMore() {
    mNextRequestPage++;
    trim = etSearch.getText().toString().trim();
    if (tvTitle.getText().equals("新员工")) {
      adapter.setType(1);
      getPerson(trim, mStartDate, mEndDate, "100", true);
    } else {
      adapter.setType(2);
      getPerson(trim, mStartDate, mEndDate, "10", true);
    }
  }

  /**
   * The false flag makes getPerson replace the adapter data and stop the refresh spinner instead
   * of appending.
   */
  private void refresh() {
    mNextRequestPage = 1;
    adapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
    trim = etSearch.getText().toString().trim();
    if (tvTitle.getText().equals("新员工")) {
      adapter.setType(1);
      getPerson(trim, mStartDate, mEndDate, "100", false);
    } else {
      adapter.setType(2);
      getPerson(trim, mStartDate, mEndDate, "10", false);
    }
  }

  @OnClick({R.id.tv_commit, R.id.iv_back, R.id.ll_start_date, R.id.ll_end_date, R.id.iv_search})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      // Back first leaves new-staff mode: it clears dates and search text, rechecks the badge,
      // restores the commit button through isBoss and reloads the normal list; only outside that
      // mode does it finish the activity.
      case R.id.iv_back:
        if (tvTitle.getText().equals("新员工")) {
          tvTitle.setText("员工信息");
          tvStartDate.setText("");
          tvEndDate.setText("");
          mStartDate = "";
          mEndDate = "";
          etSearch.setText("");
          isNewPerson();
          isBoss();
          refresh();
        } else {
          finish();
        }
        break;
      case R.id.ll_start_date:
        showStartDateDialog(true);
        break;
      case R.id.ll_end_date:
        showStartDateDialog(false);
        break;
      // Search fetches page 1 with the date view texts directly instead of going through refresh,
      // so load-more pages after it use mStartDate and mEndDate.
      case R.id.iv_search:
        mNextRequestPage = 1;
        trim = etSearch.getText().toString().trim();
        strateDate = tvStartDate.getText().toString().trim();
        endDate = tvEndDate.getText().toString().trim();
        if (trim != null) {
          if (tvTitle.getText().equals("新员工")) {
            adapter.setType(1);
            getPerson(trim, strateDate, endDate, "100", false);
          } else {
            adapter.setType(2);
            getPerson(trim, strateDate, endDate, "10", false);
          }
        }
        break;
      // The title must be set before refresh, because refresh picks the status and adapter type
      // from it; the list is emptied first so old rows do not show during the reload.
      case R.id.tv_commit:
        tvCommit.setVisibility(View.GONE);
        tvPersonRed.setVisibility(View.GONE);
        tvStartDate.setText("");
        tvEndDate.setText("");
        mStartDate = "";
        mEndDate = "";
        etSearch.setText("");
        tvTitle.setText("新员工");
        if (list != null && adapter != null) {
          list.clear();
          adapter.notifyDataSetChanged();
          refresh();
        }
        break;
    }
  }

  /**
   * Posts keyword, status, date range and paging as form parameters. With isLoadMore true the rows
   * are appended and the load-more footer settled; with false the data is replaced and the refresh
   * spinner stopped.
   */
  private void getPerson(String trim, String strateDate, String endDate, String type, boolean isLoadMore) {
    showProgress();
    HashMap<String, String> map = new HashMap<>();
    map.put("searchkey", trim);
    map.put("status", type);
    map.put("startDate", strateDate);
    // A non-empty end date gets 23:59:59 appended so records from the whole chosen day fall in
    // range; an empty one is sent unchanged.
    map.put("endDate", endDate.isEmpty() ? endDate + "" : endDate + " 23:59:59");
    map.put("page", "" + mNextRequestPage);
    map.put("rows", "" + PAGE_SIZE);
    OkGo.<String>post("http://203.0.113.10:8181/safe/lcs?serviceid=UserInfoBaseService&method=loadUserinfo")
            .tag(this)
            .params(map)
            .execute(new StringCallback() {
              @Override
              public void onSuccess(Response<String> response) {
                hideProgress();
                LogUtils.e(response.body().toString() + "获取人员信息");
                // A body containing X003 only shows the system message toast and skips every list
                // update below.
                if (response.body().contains("X003")) {
                  ToastUtils.showShort(R.string.system_msg);
                } else {
                  PersonMessageBean bean = Convert.fromJson(response.body().toString(), PersonMessageBean.class);
                  list = bean.getRsl().getRows() == null ? new ArrayList<>() : bean.getRsl().getRows();
                  // Missing rows count as zero, so the paging checks below never see null.
                  int beanSize = bean.getRsl().getRows() == null ? 0 : bean.getRsl().getRows().size();
                  if (isLoadMore) {
                    adapter.addData(bean.getRsl().getRows());
                    // Fewer rows than PAGE_SIZE marks the last page: a reply of 7 rows ends
                    // loading, while exactly 10 leaves load-more armed for another page.
                    if (beanSize < PAGE_SIZE) {
                      adapter.loadMoreEnd(false);
                    } else {
                      adapter.loadMoreComplete();
                    }
                  } else {
                    if (beanSize > 0) {
                      //刷新
                      adapter.setNewData(bean.getRsl().getRows());
                      // The adapter is attached to the recycler view only here, so the list stays
                      // blank until a refresh returns at least one row.
                      rvPersonList.setAdapter(adapter);
                    } else {
                      // With no rows the adapter gets an empty list, clearing earlier results
                      // before the toast.
                      adapter.setNewData(list);
                      ToastUtils.showShort("当前无数据");
                    }
                    srlPerson.setRefreshing(false);
                  }
                  // Registered again on every success; each call just replaces the listener with
                  // this same activity.
                  adapter.setOnItemChildClickListener(PersonMessageActivity.this);//条目中按钮点击事件
                  adapter.setOnItemClickListener(PersonMessageActivity.this);//条目点击事件
                }
              }

              @Override
              public void onError(Response<String> response) {
                super.onError(response);
                hideProgress();
                srlPerson.setRefreshing(false);
                // A failed load-more steps the page back so the retry asks for the same page:
                // failing on page 3 resets the counter to 2, and the next loadMore raises it to 3
                // again.
                if (isLoadMore) {
                  mNextRequestPage--;
                  adapter.loadMoreFail();
                }
              }
            });
  }

  //选择开始或结束日期
  private void showStartDateDialog(boolean isStarted) {
    // A new picker is built on every call, bounded by the fixed start set below and today, and
    // opening on today.
    Calendar startDate = Calendar.getInstance();
    startDate.set(2010, 0, 1);
    Calendar currentDate = Calendar.getInstance();
    // Setting only year, month and day keeps the current time of day; this value is both the upper
    // bound and the initial selection.
    currentDate.set(currentDate.get(Calendar.YEAR), currentDate.get(Calendar.MONTH), currentDate.get(Calendar.DAY_OF_MONTH));
    mPvStartDate = new TimePickerBuilder(this, new OnTimeSelectListener() {
      @Override
      public void onTimeSelect(Date date, View v) {//选中事件回调
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // Each side fetches only when the other date view already has text and otherwise asks for
        // the missing date, so refresh runs only once both dates are filled.
        if (isStarted) {
          mStartDate = format.format(date);
          tvStartDate.setText(mStartDate);
          tvStartDate.setTextColor(getResources().getColor(R.color.colorPrimaryHyzh));
          if (!tvEndDate.getText().toString().trim().isEmpty()) {
            //开始结束时间全了，就发送请求
            refresh();
          } else {
            ToastUtils.showShort("请选择结束时间");
          }
        } else {
          mEndDate = format.format(date);
          tvEndDate.setText(mEndDate);
          tvEndDate.setTextColor(getResources().getColor(R.color.colorPrimaryHyzh));
          if (!tvStartDate.getText().toString().trim().isEmpty()) {
            //开始结束时间全了，就发送请求
            refresh();
          } else {
            ToastUtils.showShort("请选择开始时间");
          }
        }
      }
    }).setType(new boolean[]{true, true, true, false, false, false})
            .isCenterLabel(false)
            .setDate(currentDate)
            .setRangDate(startDate, currentDate)
            .build();
    if (isStarted) {
      mPvStartDate.setTitleText("请选择开始日期");
    } else {
      mPvStartDate.setTitleText("请选择结束日期");
    }
    mPvStartDate.show();
  }

  /**
   * Rows are looked up in this activity's adapter by position. The accept button's own text
   * chooses between accepting (status 4) and assigning a post (status 10); only the latter passes
   * the person's name and type on for the post screen.
   */
  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    List<PersonMessageBean.RslBean.RowsBean> data = this.adapter.getData();
    switch (view.getId()) {
      case R.id.tv_person_accept://接受或定岗
        TextView textView = (TextView) view;
        if (textView.getText().equals("接受")) {
          showPersonDialog(PersonMessageActivity.ACCEPT, data.get(position).getId(), "", "4", "");
        } else {
          showPersonDialog(PersonMessageActivity.POST, data.get(position).getId(), data.get(position).getName(), "10", data.get(position).getType());
        }
        break;
      case R.id.tv_person_pass://审核通过
        showPersonDialog(PersonMessageActivity.PASS, data.get(position).getId(), "", "1", "");
        break;
      case R.id.tv_person_refuse://审核拒绝
        showPersonDialog(PersonMessageActivity.REFUSE, data.get(position).getId(), "", "5", "");
        break;
    }
  }

  /**
   * Set just before MangerLeadActivity starts, because onActivityResult receives no id and needs
   * it to commit the post.
   */
  private String postId;

  // 选择岗位或查看详情返回
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request 100 comes from the post dialog and commits status 10 for postId only on result code
    // 1; request 20 comes from the detail screen opened by onItemClick and reloads the list
    // whatever the result.
    if (requestCode == 100) {
      if (resultCode == 1) {
        setPersonType(postId, "10");
      }
    } else if (requestCode == 20) {
      refresh();
    }
  }

  /**
   * The dialog cannot be dismissed by back or outside taps, only by its two buttons. Confirm with
   * type 10 opens MangerLeadActivity for result 100 instead of posting; any other type goes
   * straight to setPersonType.
   */
  private void showPersonDialog(String s, String id, String name, String type, String userType) {
    final Dialog dialog = new Dialog(this, R.style.dialog);
    View view = LayoutInflater.from(this).inflate(R.layout.dialog_person_modify, null, false);
    dialog.setContentView(view);
    TextView tvMsg = (TextView) view.findViewById(R.id.tv_person_dialog_msg);
    tvMsg.setText(s);
    view.findViewById(R.id.tv_email_center_cancel).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
      }
    });
    view.findViewById(R.id.tv_email_center_confirm).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (type.equals("10")) {
          postId = id;
          Intent intent = new Intent(PersonMessageActivity.this, MangerLeadActivity.class);
          Bundle bundle = new Bundle();
          bundle.putString("id", id);//id
          bundle.putString("name", name);//人员姓名
          bundle.putString("type", "1");
          bundle.putString("class", "定岗");
          bundle.putString("userType", userType);
          intent.putExtras(bundle);
          startActivityForResult(intent, 100);
        } else {
          setPersonType(id, type);
        }
        dialog.dismiss();
      }
    });

    dialog.setCancelable(false);
    dialog.show();
    // The window is sized after show() to 80% of the screen width, e.g. 1080 px gives 864 px,
    // keeping its current height.
    DisplayMetrics dm = new DisplayMetrics();
    activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
    Window window = dialog.getWindow();
    window.setLayout((int) (0.8 * dm.widthPixels), dialog.getWindow().getAttributes().height);
  }

  /**
   * Only a JSON reply whose rsl field is ok refreshes the list; an X003 body shows a toast, an
   * unparsable body is only printed, and request failures are not handled.
   */
  private void setPersonType(String id, final String type) {
    HashMap<String, String> map = new HashMap<>();
    map.put("id", id);//id
    map.put("status", type);
    OkGo.<String>post("http://203.0.113.10:8181/safe/cmcs?serviceid=UserInfoBaseService&method=updateStatus")
            .tag(this)
            .params(map)
            .execute(new StringCallback() {
              @Override
              public void onSuccess(Response<String> response) {
                LogUtils.e(response.body().toString() + "修改人员信息");
                if (response.body().contains("X003")) {
                  ToastUtils.showShort(R.string.system_msg);
                } else {
                  String result = response.body();
                  try {
                    JSONObject json = new JSONObject(result);
                    String rsl = json.getString("rsl");
                    if (rsl.equals("ok")) refresh();
                  } catch (JSONException e) {
                    e.printStackTrace();
                  }
                }
              }
            });
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    // Request code 20 makes onActivityResult reload the list when the detail screen returns.
    String id = this.adapter.getData().get(position).getId();
    Intent intent = new Intent(PersonMessageActivity.this, PersonMessageContentAty.class);
    Bundle bundle = new Bundle();
    bundle.putString("id", id);//id
    intent.putExtras(bundle);
    startActivityForResult(intent, 20);

  }
}
