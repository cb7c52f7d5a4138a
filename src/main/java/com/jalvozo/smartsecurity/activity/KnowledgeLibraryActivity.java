/*
 * Shows a knowledge library with one tab per category and a search panel. On creation it posts a
 * request for the category dictionary; the success callback builds one KnowledgeLibraryFragment
 * per returned row, fills the ViewPager through MyPagerAdapter and attaches the SlidingTabLayout.
 * The fragments and list fields are filled by that callback and read by the adapter by position,
 * so their indexes stay aligned. Clicking the search icon swaps the header for the search panel, a
 * non-empty query posts the title to a search service and lists the results in rvSearch, and a
 * click on a result opens KnowledContentActivity with the row's id, title and summary.
 */
package com.jalvozo.smartsecurity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.adapter.KnowledgeLibraryAdapter;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.bean.KnowledListBean;
import com.jalvozo.smartsecurity.bean.KnowledListTypeBean;
import com.jalvozo.smartsecurity.fragment.KnowledgeLibraryFragment;
import com.jalvozo.smartsecurity.utils.Convert;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KnowledgeLibraryActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_knowled)
    LinearLayout llKnowled;
    @BindView(R.id.tl_knowle)
    SlidingTabLayout tlKnole;
    @BindView(R.id.vp_kmnowle)
    ViewPager vpKmnowle;
    @BindView(R.id.rl_visible)
    RelativeLayout rlVisible;
    @BindView(R.id.rl_search_view)
    RelativeLayout rlSearchView;
    @BindView(R.id.et_please)
    EditText etPlease;

    @BindView(R.id.rv_search)
    RecyclerView rvSearch;
    /**
     * Empty until the category response arrives; entry i is the page for category list.get(i).
     */
    private ArrayList<Fragment> fragments;
    /**
     * Category rows from the dictionary response; getPageTitle reads their text by the same
     * position as the fragments.
     */
    private List<KnowledListTypeBean.RslBean.RowsBean> list;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knowledge_library);
        ButterKnife.bind(this);

        initView();
    }


    private void initView() {
        getKnowledList();
        // The request above is asynchronous, so this list is created before the success callback
        // can add fragments to it.
        fragments = new ArrayList<>();
        rvSearch.setLayoutManager(new LinearLayoutManager(this));

        //设置预加载
        vpKmnowle.setOffscreenPageLimit(1);
    }


    //获取知识库分类
    private void getKnowledList() {
        // The fixed page and rows values ask for a single page, so the number of tabs equals
        // however many rows that response holds.
        Map<String, String> params = new HashMap<>();
        params.put("ek", "zhishikuguanli_leixing_entityKey");
        params.put("page", "1");
        params.put("rows", "100");
        // Tagging the request with the activity lets requests be looked up or cancelled by that
        // tag.
        OkGo.<String>post("http://203.0.113.10:8181/safe/ccs?serviceid=DictionaryService&method=getDictionary")
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.e(response.body().toString() + "知识库列表");
                        // The body is parsed into KnowledListTypeBean and the rows are stored in
                        // the field so the pager adapter can read titles later.
                        KnowledListTypeBean typeBean = Convert.fromJson(response.body().toString(), KnowledListTypeBean.class);
                        list = typeBean.getRsl().getRows();

                        // One fragment per row, in row order; for example three rows give three
                        // fragments at positions 0 to 2, each created from its row's text.
                        for (int i = 0; i < list.size(); i++) {
                            KnowledgeLibraryFragment fragment = KnowledgeLibraryFragment.getInstance(list.get(i).getText());
                            fragments.add(fragment);
                        }

                        // The adapter is attached only after all fragments exist, so getCount
                        // reports the full count; the tab strip is then tied to the pager and set
                        // to the first tab.
                        vpKmnowle.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
                        tlKnole.setViewPager(vpKmnowle);
                        tlKnole.setCurrentTab(0);

                    }
                });
    }


    /**
     * Reads the outer fragments and list fields directly, so it must only be created after the
     * category callback has filled them.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The page count comes from fragments, while titles come from list; both have the same
            // size because each row adds exactly one fragment.
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return list.get(position).getText();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        /**
         * Returns whatever FragmentPagerAdapter produces for the position, with no extra handling.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object obj = super.instantiateItem(container, position);
            return obj;
        }
    }


    /**
     * One handler for all four clickable views, told apart by id.
     */
    @OnClick({R.id.iv_back, R.id.iv_search_please, R.id.iv_start_search, R.id.iv_dowload_but})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // While the search panel is visible, back closes it and restores the normal
                // header; only when the panel is already hidden does back finish the activity.
                if (rlSearchView.getVisibility() == View.VISIBLE) {
                    rlSearchView.setVisibility(View.GONE);
                    rlVisible.setVisibility(View.VISIBLE);
                } else {
                    finish();
                }
                break;
            case R.id.iv_search_please:
                rlVisible.setVisibility(View.GONE);
                rlSearchView.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_start_search:
                // The query is trimmed first, so input of only spaces counts as empty, shows
                // llKnowled again and sends no request; "  fire " would be searched as "fire".
                String trim = etPlease.getText().toString().trim();
                if (trim == null || trim.equals("")) {
                    llKnowled.setVisibility(View.VISIBLE);
                } else {
                    llKnowled.setVisibility(View.GONE);
                    //进行搜索
                    getSearch(trim);
                }
                break;
            case R.id.iv_dowload_but:
                //下载
                ActivityUtils.startActivity(KnowledgeDowloadContent.class);
                break;
        }
    }

    //搜索
    private void getSearch(String biaoti) {
        // Sends the trimmed query as the biaoti parameter; each search replaces the earlier
        // results when its response arrives.
        OkGo.<String>post("http://203.0.113.10:8181/safe/lcs?serviceid=ZhishikuService")
                .tag(this)
                .params("biaoti", biaoti)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.e(response.body().toString() + "知识库搜索列表");
                        KnowledListBean knowledListBean = Convert.fromJson(response.body().toString(), KnowledListBean.class);
                        // This local list shadows the field, so search results never change the
                        // category list used for the tab titles.
                        final List<KnowledListBean.RslBean.RowsBean> list = knowledListBean.getRsl().getRows();
                        // A new adapter is built for each response and replaces the one on
                        // rvSearch.
                        final KnowledgeLibraryAdapter libraryAdapter = new KnowledgeLibraryAdapter(getApplication(), list);
                        rvSearch.setAdapter(libraryAdapter);

                        libraryAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                // The position indexes the same list the adapter was built from,
                                // so the id, title and summary come from the clicked row.
                                String id = list.get(position).getId();
                                String title = list.get(position).getBiaoti();
                                String content = list.get(position).getJianjie();

                                // The three values are passed in a Bundle under the keys id,
                                // biaoti and jianjie.
                                Intent intent = new Intent(activity, KnowledContentActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("id",id);
                                bundle.putString("biaoti",title);
                                bundle.putString("jianjie",content);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        });
                    }
                });

    }

}
