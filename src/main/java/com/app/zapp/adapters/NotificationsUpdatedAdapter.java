/*
 * Lists notifications in a RecyclerView with a trailing loading row for paging. addLoading appends
 * an empty Notification and sets isLoaderVisible, which makes getItemViewType return 0 for the
 * last position so onCreateViewHolder builds a ProgressHolder there; removeLoading clears the flag
 * and drops the last entry. Real rows get a formatted date, a relative age, a read marker and an
 * icon chosen by the payload's moduleType. A row tap marks the notification read locally and asks
 * the notifications fragment's presenter to mark it read, after first loading an invoice for order
 * updates.
 */
package com.app.zapp.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.app.zapp.R;
import com.app.zapp.databinding.ItemLoadingBinding;
import com.app.zapp.databinding.NotificationListItemBinding;
import com.app.zapp.models.Notification;
import com.app.zapp.models.NotificationPayLoad;
import com.app.zapp.ui.fragments.FragmentNotifications;
import com.app.zapp.utils.Helper;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public final class NotificationsUpdatedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public boolean isLoaderVisible = false;
    public final Context mContext;
    public ArrayList<Notification> contentList = new ArrayList<>();
    public final Helper helper;
    public final RecyclerViewClickListener onDataChangeListener;

    public NotificationsUpdatedAdapter(Context context, RecyclerViewClickListener mViewDataChangeListener) {
        this.mContext = context;
        this.onDataChangeListener = mViewDataChangeListener;
        helper = new Helper();
    }

    @Override
    public int getItemCount() {
        // contentList is public and may be replaced, so a null list counts as empty.
        return contentList == null ? 0 : contentList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 0 means the loading row and 1 means a notification row; only the last position can be
        // the loader, and only while isLoaderVisible is set. For example, with 11 entries and the
        // loader shown, position 10 gets 0 and positions 0 to 9 get 1.
        return isLoaderVisible && position == contentList.size() - 1 ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, int i) {
        // ProgressHolder rows have nothing to bind, so only notification rows pass this check.
        if (viewHolder instanceof ViewHolder) {
            final Notification notification;
            if (contentList != null) {
                notification = contentList.get(i);
                // A null createdAt is turned into an empty string on the model itself; an empty
                // value skips both the formatted date and the relative age.
                if (notification.createdAt == null)
                    notification.createdAt = "";
                if (!notification.createdAt.equals("")) {
                    if (notification.createdAt == null)
                        notification.createdAt = "";
                    String originalDate = notification.createdAt;

                    // Helper parses the raw text into a Date for the age calculation, while
                    // helper.dateFormat reformats the same text from "yyyy-MM-dd HH:mm:ss" to the
                    // display pattern.
                    Date date = Helper.stringToDateFormat(originalDate);
                    if (notification.createdAt == null)
                        notification.createdAt = "";
                    String dateString = helper.dateFormat(notification.createdAt, "yyyy-MM-dd HH:mm:ss", "dd MMM, yyyy, hh:mm aa");
                    ((ViewHolder) viewHolder).notificationListItemBinding.notificationDateTime.setText(dateString);

                    long oldTime = date.getTime();
                    // values below this are treated as seconds rather than milliseconds
                    if (oldTime < 1000000000000L) {
                        oldTime *= 1000;
                    }

                    long currentTime = System.currentTimeMillis();
                    String result;
                    // A time that is zero, negative or later than now reads "in the future".
                    // Otherwise the age falls into buckets: 30 minutes (1,800,000 ms) is under the
                    // 50-minute mark and reads "30 minutes ago", while 100 minutes is past 90
                    // minutes and reads "1 hours ago" from integer division by one hour. From 24
                    // up to 48 hours it reads "yesterday", and after that it counts whole days.
                    if (oldTime <= currentTime && oldTime > 0) {
                        long duration = currentTime - oldTime;
                        if (duration < 1 * 60 * 1000) {
                            result = (duration / 1000) + " seconds ago";
                        } else if (duration < 2 * 60 * 1000) {
                            result = "a minute ago";
                        } else if (duration < 50 * 60 * 1000) {
                            result = (duration / (60 * 1000)) + " minutes ago";
                        } else if (duration < 90 * 60 * 1000) {
                            result = "an hour ago";
                        } else if (duration < 24 * 60 * 60 * 1000) {
                            result = (duration / (60 * 60 * 1000)) + " hours ago";
                        } else if (duration < 48 * 60 * 60 * 1000) {
                            result = "yesterday";
                        } else {
                            result = (duration / (24 * 60 * 60 * 1000)) + " days ago";
                        }
                    } else {
                        result = "in the future";
                    }

                    ((ViewHolder) viewHolder).notificationListItemBinding.notificationTime.setText(result);
                }
                // Visibility is set in both branches because rows are recycled, and a row that was
                // unread may be reused for a read one.
                if (notification.isRead) {
                    ((ViewHolder) viewHolder).notificationListItemBinding.readUnreadView.setVisibility(View.GONE);
                    ((ViewHolder) viewHolder).notificationListItemBinding.newText.setVisibility(View.GONE);
                } else {
                    ((ViewHolder) viewHolder).notificationListItemBinding.readUnreadView.setVisibility(View.VISIBLE);
                    ((ViewHolder) viewHolder).notificationListItemBinding.newText.setVisibility(View.VISIBLE);
                }
                ((ViewHolder) viewHolder).notificationListItemBinding.notificationTitle.setText(notification.title);
                ((ViewHolder) viewHolder).notificationListItemBinding.notificationDescription.setText(notification.description);
                // Every bound notification needs a non-null notificationPayLoad; moduleType is the
                // key into the icon map below.
                String moduleType = notification.notificationPayLoad.moduleType;

                ImageView iconImageView = ((ViewHolder) viewHolder).notificationListItemBinding.storeImage;
                // The type-to-icon map is rebuilt on each bind; picked_up shares the rider_arrived
                // image.
                HashMap<String, Integer> moduleIconMap = new HashMap<>();

                moduleIconMap.put("new_login", R.mipmap.login);
                moduleIconMap.put("rider_arrived", R.mipmap.rider_arrived);
                moduleIconMap.put("order_received", R.mipmap.order_received);
                moduleIconMap.put("general", R.mipmap.general);
                moduleIconMap.put("payment", R.mipmap.payment);
                moduleIconMap.put("tenant_user_notification", R.mipmap.user_notification);
                moduleIconMap.put("product_update", R.mipmap.product_update);
                moduleIconMap.put("transfer_amount", R.mipmap.transfer_amount);
                moduleIconMap.put("order_confirmed", R.mipmap.order_confirmed);
                moduleIconMap.put("order_dispatched", R.mipmap.order_dispatched);
                moduleIconMap.put("order_delivered", R.mipmap.order_delivered);
                moduleIconMap.put("order_cancelled", R.mipmap.order_cancel);
                moduleIconMap.put("debit_amount", R.mipmap.amount_debit);
                moduleIconMap.put("picked_up", R.mipmap.rider_arrived);
                moduleIconMap.put("order_assigned", R.mipmap.order_assigned);
                moduleIconMap.put("new_order_arrived", R.mipmap.new_order);

                Integer iconResourceId = moduleIconMap.get(moduleType);
                // A type missing from the map, including a null moduleType, falls back to
                // gear_icon; both branches load the local resource through Glide with the same
                // placeholder, error image and fitCenter.
                if (iconResourceId == null) {
                    iconResourceId = R.mipmap.gear_icon;
                    Glide.with(mContext)
                            .load(iconResourceId)
                            .placeholder(R.mipmap.error_placeholder)
                            .fitCenter()
                            .error(R.mipmap.error_placeholder)
                            .into(iconImageView);
                } else {
                    Glide.with(mContext)
                            .load(moduleIconMap.get(moduleType))
                            .placeholder(R.mipmap.error_placeholder)
                            .fitCenter()
                            .error(R.mipmap.error_placeholder)
                            .into(iconImageView);
                }


                ((ViewHolder) viewHolder).notificationListItemBinding.mainLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The notification comes from the view tag rather than the bound variable,
                        // since the tag is set after this listener on every bind and so always
                        // matches the row being shown.
                        Notification notification = (Notification) v.getTag();
                        if (onDataChangeListener != null) {
                            FragmentNotifications fragmentNotifications = (FragmentNotifications) onDataChangeListener;
                            // isRead is flipped locally and the fragment's adapter is refreshed
                            // first, so the unread marker goes away at once, before the presenter
                            // calls.
                            notification.isRead = true;
                            fragmentNotifications.adapter.notifyDataSetChanged();
                            NotificationPayLoad payLoad = notification.notificationPayLoad;
                            String type = payLoad.moduleType;
                            // order related notifications open the invoice before being marked as read
                            if (type.equals("order_assigned") || type.equals("order_cancelled")
                                    || type.equals("order_confirmed") || type.equals("order_delivered")
                                    || type.equals("order_dispatched")) {
                                // queryId wins over invoiceQueryId; when both are empty for an
                                // order type, neither the invoice request nor markAsRead runs,
                                // though the row already shows as read.
                                if (!TextUtils.isEmpty(payLoad.queryId)) {
                                    fragmentNotifications.notificationsPresenter.getInvoice(payLoad.queryId);
                                    fragmentNotifications.notificationsPresenter.markAsRead(notification.id);
                                } else if (!TextUtils.isEmpty(payLoad.invoiceQueryId)) {
                                    fragmentNotifications.notificationsPresenter.getInvoice(payLoad.invoiceQueryId);
                                    fragmentNotifications.notificationsPresenter.markAsRead(notification.id);
                                }
                            } else {
                                fragmentNotifications.notificationsPresenter.markAsRead(notification.id);
                            }
                        }
                    }
                });
                ((ViewHolder) viewHolder).notificationListItemBinding.mainLl.setTag(notification);
            }
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType only ever comes from getItemViewType, which returns 0 or 1, so one of the cases
        // always assigns the holder.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 0:
                ItemLoadingBinding loadingBinding = DataBindingUtil.inflate(inflater, R.layout.item_loading, parent, false);
                viewHolder = new ProgressHolder(loadingBinding);
                break;
            case 1:
                NotificationListItemBinding view = DataBindingUtil.inflate(inflater, R.layout.notification_list_item, parent, false);
                viewHolder = new ViewHolder(view);
                break;
        }
        return viewHolder;
    }

    /**
     * Appends an empty entry that stands for the loading row while the next page is fetched.
     */
    public void addLoading() {
        // The flag must be set before the insert so that getItemViewType already sees the new last
        // position as the loader.
        isLoaderVisible = true;
        contentList.add(new Notification());
        notifyItemInserted(contentList.size() - 1);
    }

    /**
     * Removes whatever entry is last, so it must run while the placeholder from addLoading is
     * still at the end, before the next page is appended; an empty list is left alone.
     */
    public void removeLoading() {
        isLoaderVisible = false;
        if (contentList.size() > 0) {
            int position = contentList.size() - 1;
            Notification item = contentList.size() > 0 ? contentList.get(position) : null;
            if (item != null) {
                item = contentList.size() > 0 ? contentList.get(position) : null;
                if (item != null) {
                    contentList.remove(position);
                    notifyItemRemoved(position);
                }
            }
        }
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final NotificationListItemBinding notificationListItemBinding;

        public ViewHolder(NotificationListItemBinding itemView) {
            super(itemView.getRoot());
            this.notificationListItemBinding = itemView;
        }
    }

    /**
     * Holds the inflated item_loading view; it keeps no fields because nothing is bound into it.
     */
    public static final class ProgressHolder extends RecyclerView.ViewHolder {

        public ProgressHolder(ItemLoadingBinding binding) {
            super(binding.getRoot());
        }
    }

    /**
     * Has no methods; it only types the listener passed to the constructor, which the click
     * handler casts to FragmentNotifications, so a non-null listener has to be that fragment or
     * the cast throws.
     */
    public interface RecyclerViewClickListener {
    }
}
