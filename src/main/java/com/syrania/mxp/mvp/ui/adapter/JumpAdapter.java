/*
 * RecyclerView adapter for Jump items that shows each item's picture and opens its URL through
 * Router on tap, with optional header and footer rows around the items. The view types are 0 for
 * the header, 1 for items and 2 for the footer. getItemCount and getItemViewType account for the
 * extra rows, and getItemPosition removes the header offset so item holders map back to list
 * indexes. Header and footer holders carry no image, and bindHolder skips them.
 */
package com.syrania.mxp.mvp.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.syrania.mxp.R;
import com.syrania.mxp.app.utils.Router;
import com.syrania.mxp.mvp.model.entity.Jump;

import java.util.ArrayList;

/**
 * <p>文件描述：<p>
 * 跳转列表数据适配器
 */

public class JumpAdapter extends RecyclerView.Adapter {

    private ArrayList<Jump.DataBean> items;
    /**
     * Supplied through setHeaderView; when present it takes adapter position 0 and shifts every
     * item down by one.
     */
    private View headerView;
    /**
     * When non-null, it adds a type 2 row at position items.size() + 1.
     */
    private View footerView;

    public JumpAdapter(ArrayList<Jump.DataBean> items) {
        this.items = items;
    }

    private int getItemLayoutId() {
        return R.layout.item_all_work;
    }

    /**
     * Uses the holder's layout position, not the bind argument; with a header, layout position 3
     * maps to items index 2.
     */
    private int getItemPosition(BaseJumpHolder holder) {
        int layoutPosition = holder.getLayoutPosition();
        return headerView != null ? layoutPosition - 1 : layoutPosition;
    }

    private void bindItem(BaseJumpHolder holder, final int position) {
        // Computed once per bind, so the click listener below opens the item that was shown when
        // the row was bound.
        final int itemPosition = getItemPosition(holder);
        String url = items.get(itemPosition).getPic();

        // An empty picture URL skips the Glide load; otherwise the placeholder shows while the
        // image loads and also on error.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(holder.itemView.getContext()).load(url)
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.loading_place_holder)
                            .error(R.mipmap.loading_place_holder))
                    .into(holder.image);
        }

        holder.image.setOnClickListener(v -> {
            String skipId = items.get(itemPosition).getUrl();

            // Taps on items without a URL do nothing.
            if (!TextUtils.isEmpty(skipId)) {
                Router.open(holder.itemView.getContext(), skipId, "1", null, null);
            }
        });
    }

    public BaseJumpHolder createHolder(ViewGroup parent, int viewType) {
        BaseJumpHolder holder;

        // Header and footer rows reuse the views handed in, so headerView must be set before a
        // type 0 row is created.
        if (viewType == 0) {
            holder = new HeaderHolder(headerView);
        } else if (viewType == 2) {
            holder = new FooterHolder(footerView);
        } else {
            // Item rows inflate item_all_work, whose riv_image becomes the holder's image.
            View rootView = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(), parent, false);
            holder = new JumpImageHolder(rootView);
        }
        return holder;
    }

    public void setHeaderView(View headerView) {
        // Does not notify the RecyclerView, so the caller must refresh it for the change to show.
        this.headerView = headerView;
    }

    public void bindHolder(BaseJumpHolder holder, final int position) {

        // Header and footer holders have a null image and must not reach bindItem.
        if ((holder instanceof HeaderHolder && position == 0)
                || (holder instanceof FooterHolder && position == items.size() + 1)) {
            return;
        }

        bindItem(holder, position);
    }

    public void setItems(ArrayList<Jump.DataBean> items) {
        // Also does not notify; counts and view types read the new list on the next layout pass.
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // Adds one row to the item count for each non-null header or footer; for example, 3 items
        // with a header and no footer give 4, and a null list with both gives 2.
        int count;

        if (headerView == null) {
            if (footerView == null) {
                count = items == null ? 0 : items.size();
            } else {
                count = items == null ? 1 : items.size() + 1;
            }
        } else {
            if (footerView == null) {
                count = items == null ? 1 : items.size() + 1;
            } else {
                count = items == null ? 2 : items.size() + 2;
            }

        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int type;

        if (headerView != null && position == 0) {
            type = 0;
        } else if (footerView != null && position == items.size() + 1) {
            type = 2;
        } else {
            type = 1;
        }
        return type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BaseJumpHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public static abstract class BaseJumpHolder extends RecyclerView.ViewHolder {

        /**
         * Only JumpImageHolder sets this; it stays null in header and footer holders.
         */
        protected ImageView image;

        public BaseJumpHolder(View itemView) {
            super(itemView);
        }
    }

    public static class HeaderHolder extends BaseJumpHolder {
        public HeaderHolder(View itemView) {
            super(itemView);
        }
    }

    public static class JumpImageHolder extends BaseJumpHolder {

        public JumpImageHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.riv_image);
        }
    }

    public static class FooterHolder extends BaseJumpHolder {

        public FooterHolder(View itemView) {
            super(itemView);
        }
    }
}
