// Stand-in for XRecyclerView (com.jcodecraeer.xrecyclerview): a RecyclerView that calls onLoadMore when scrolled to
// its last item (once until loadMoreComplete) and onRefresh when pulled down at the top.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class XRecyclerView extends RecyclerView {
    private boolean loadingMoreEnabled = true;
    private boolean pullRefreshEnabled = true;
    private boolean loading;
    private float downY;
    private LoadingListener listener;

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    public void setLoadingListener(LoadingListener listener) {
        this.listener = listener;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    /**
     * The style is ignored here, while XRecyclerView applies it to the progress indicator in its
     * load-more footer.
     */
    public void setLoadingMoreProgressStyle(int style) {
    }

    public void loadMoreComplete() {
        loading = false;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || loading || !loadingMoreEnabled || listener == null) return;
        if (getLayoutManager() instanceof LinearLayoutManager && getAdapter() != null
                && ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition() >= getAdapter().getItemCount() - 1) {
            loading = true;
            listener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) downY = e.getY();
        if (e.getAction() == MotionEvent.ACTION_UP && pullRefreshEnabled && !loading && listener != null
                && !canScrollVertically(-1) && e.getY() - downY > getHeight() / 5f) {
            listener.onRefresh();
        }
        return super.onTouchEvent(e);
    }
}
