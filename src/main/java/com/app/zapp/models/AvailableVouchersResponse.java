/*
 * Gson-mapped response that holds a list of available vouchers and a flag saying whether to show
 * them. Fields are bound from the JSON keys named in @SerializedName.
 */
package com.app.zapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class AvailableVouchersResponse {

    @SerializedName("show_list")
    @Expose
    boolean showList = false;

    @SerializedName("available_vouchers")
    @Expose
    List<AvailableVoucher> availableVouchers = null;

    public List<AvailableVoucher> getAvailableVouchers() {
        return availableVouchers;
    }

    public boolean getShowList() {
        return showList;
    }

    /**
     * One voucher entry. The boxed Integer and Double fields stay null when their keys are
     * missing, so unboxing them needs a null check first.
     */
    public final static class AvailableVoucher {
        @SerializedName("id")
        @Expose
        Integer id;
        @SerializedName("name")
        @Expose
        String name;
        @SerializedName("query_id")
        @Expose
        String queryId;
        @SerializedName("merchant_name")
        @Expose
        String merchantName;
        @SerializedName("code")
        @Expose
        String code;
        @SerializedName("amount")
        @Expose
        Double amount;
        @SerializedName("starts_at")
        @Expose
        String startsAt;
        @SerializedName("expires_at")
        @Expose
        String expiresAt;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getExpiresAt() {
            return expiresAt;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

    }

}
