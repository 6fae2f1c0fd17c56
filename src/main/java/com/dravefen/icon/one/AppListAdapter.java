/*
 * Shows a list of AppInfo in rows of item_app, each with an icon, a name and a state label, and
 * hands taps and long presses to a single listener. The list and the map come in through the
 * constructor and are kept by reference, and configIsFinish is fixed at that point.
 * setRecyclerViewOnItemClickListener must be called before any row is tapped, because both
 * handlers call the listener without a null check.
 */
package com.dravefen.icon.one;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.ViewHolder> {
    private Context mContext;
    private List<AppInfo> mAppInfos;
    private boolean configIsFinish;
    private Map<String, String> appPackageNameMap;
    private RecyclerViewOnItemClickListener mListener;

    public AppListAdapter(Context context, List<AppInfo> appInfos, boolean configIsFinish, Map<String, String> appPackageNameMap) {
        this.mContext = context;
        this.mAppInfos = appInfos;
        // While this is false every row gets the second label, and since && short-circuits the map
        // is never read, so it may then be null.
        this.configIsFinish = configIsFinish;
        this.appPackageNameMap = appPackageNameMap;
    }

    public void setRecyclerViewOnItemClickListener(RecyclerViewOnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the row's root gets layout params made for it.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_app, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        AppInfo appInfo = mAppInfos.get(position);
        holder.ivIcon.setImageDrawable(appInfo.getIcon());
        holder.tvName.setText(appInfo.getName());
        // An app is covered when the icon pack's appfilter names its package.
        holder.tvState.setText(configIsFinish && appPackageNameMap.containsKey(appInfo.getPackageName()) ? "已适配" : "未适配");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the holder's position at click time, not the bound one, so after inserts
                // or removes the listener gets the current index, or RecyclerView.NO_POSITION
                // while the row is being removed.
                mListener.onItemClickListener(v, holder.getAdapterPosition());
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The listener's return value decides whether the long press is consumed.
                return mListener.onItemLongClickListener(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mAppInfos.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvName;
        TextView tvState;

        ViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvName = itemView.findViewById(R.id.tv_name);
            tvState = itemView.findViewById(R.id.tv_state);
        }
    }

    public interface RecyclerViewOnItemClickListener {
        void onItemClickListener(View view, int position);

        boolean onItemLongClickListener(View view, int position);
    }
}
