/*
 * Shows saved addresses in an AdapterView, using recycled row views and a ButterKnife-bound
 * ViewHolder kept in each row's tag. getView fills in the full address text and shows the name
 * only when it is present. It styles the address that matches
 * FrontEngine.ourInstance.user.selectedAddress in bold with colorText, and the other addresses in
 * normal black.
 */
package com.app.zapp.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.zapp.R;
import com.app.zapp.models.AddressModel;
import com.app.zapp.utils.FrontEngine;

import java.util.ArrayList;

public final class AddressListAdapter extends BaseAdapter implements View.OnClickListener {
    public final Context act;
    /**
     * Reassigned on every getView call, so it only refers to the row currently being filled.
     */
    public AddressListAdapter.ViewHolder mHolder;
    public ArrayList<AddressModel> addressModelArrayList;

    public AddressListAdapter(Context context, ArrayList<AddressModel> addressModelArrayList) {
        act = context;
        this.addressModelArrayList = addressModelArrayList;
    }

    @Override
    public int getCount() {
        return addressModelArrayList.size();
    }

    @Override
    public AddressModel getItem(int position) {
        return addressModelArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A null convertView means no row is being recycled, so a new row is inflated and its
        // holder is stored in the tag. A recycled row reuses the holder from its tag.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with a null parent means the layout parameters on the row's XML root are
            // not applied.
            convertView = inflater.inflate(R.layout.address_list_item, null);
            mHolder = new ViewHolder(convertView);
            convertView.setTag(mHolder);

        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        AddressModel address = getItem(position);
        String addressTv = address.getAddress();
        mHolder.addressTv.setText(addressTv);

        // TextUtils.isEmpty treats both null and "" as empty. The VISIBLE branch is needed because
        // a recycled row may have been hidden for an earlier address.
        if (TextUtils.isEmpty(address.name)) {
            mHolder.addressNameTv.setVisibility(View.GONE);
        }else {
            mHolder.addressNameTv.setVisibility(View.VISIBLE);
            mHolder.addressNameTv.setText(address.name);
        }

        // Each branch resets both text views, so a recycled row does not keep the previous row's
        // look. setTextColor runs after setTextAppearance, so the explicit colour overrides the
        // style's colour.
        if (FrontEngine.ourInstance.user.selectedAddress != null) {
            if (FrontEngine.ourInstance.user.selectedAddress.queryID.equals(address.queryID)){
                mHolder.addressNameTv.setTextAppearance(act, R.style.TextView_NormalBold);
                mHolder.addressNameTv.setTextColor(ContextCompat.getColor(act,R.color.colorText));
                mHolder.addressTv.setTextAppearance(act, R.style.TextView_NormalBold);
                mHolder.addressTv.setTextColor(ContextCompat.getColor(act,R.color.colorText));
            }else {
                mHolder.addressNameTv.setTextAppearance(act, R.style.TextView_Normal_Black);
                mHolder.addressNameTv.setTextColor(ContextCompat.getColor(act,R.color.colorTextBlack));
                mHolder.addressTv.setTextAppearance(act, R.style.TextView_Normal_Black);
                mHolder.addressTv.setTextColor(ContextCompat.getColor(act,R.color.colorTextBlack));
            }
        }else {
            // Only this branch, where no address is selected, sets the container background.
            mHolder.mainContainer.setBackgroundColor(ContextCompat.getColor(act,R.color.colorTextPrimary));
            mHolder.addressNameTv.setTextAppearance(act, R.style.TextView_Normal_Black);
            mHolder.addressNameTv.setTextColor(ContextCompat.getColor(act,R.color.colorTextBlack));
            mHolder.addressTv.setTextAppearance(act, R.style.TextView_Normal_Black);
            mHolder.addressTv.setTextColor(ContextCompat.getColor(act,R.color.colorTextBlack));
        }
        return convertView;
    }

    @Override
    public void onClick(View v) {
        AddressModel address = (AddressModel) v.getTag();
    }

    public class ViewHolder {
        @BindView(R.id.address_detail)
        TextView addressTv;
        @BindView(R.id.address_name)
        TextView addressNameTv;
        @BindView(R.id.address_select)
        TextView selectAddress;
        @BindView(R.id.address_icon)
        ImageView addressIcon;
        @BindView(R.id.main_rl)
        RelativeLayout mainRl;
        @BindView(R.id.main_container)
        LinearLayout mainContainer;

        /**
         * ButterKnife.bind fills the annotated fields through
         * AddressListAdapter$ViewHolder_ViewBinding, which assigns them directly, so the fields
         * cannot be private.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
