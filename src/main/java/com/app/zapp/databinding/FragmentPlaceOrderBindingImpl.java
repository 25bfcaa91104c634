/*
 * Connects the views of the place-order screen layout to the typed fields of
 * FragmentPlaceOrderBinding. A static table maps each view resource id to a slot number. The
 * public constructor has the data binding library walk the root view and fill a 150-slot array
 * from that table. The private constructor then casts each slot to its widget type and passes them
 * to the superclass in a fixed order. No layout variable is stored here, so the rebind cycle
 * tracks just a dirty flag: invalidateAll sets it, executeBindings clears it, and
 * hasPendingBindings reports whether it is set.
 */
package com.app.zapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.zapp.R;

/**
 * The casts from the Object[] slots to concrete widget types are unchecked. A slot left null
 * because its view is absent from the inflated layout stays null after the cast, and the matching
 * field receives null.
 */
@SuppressWarnings("unchecked")
public final class FragmentPlaceOrderBindingImpl extends FragmentPlaceOrderBinding  {

    /**
     * Keys are view resource ids and values are slot indexes into the bindings array. Slots 0 and
     * 1 do not appear here; they hold the root CoordinatorLayout and addressDeliverLl, whose tags
     * the constructor clears after mapping.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Filled once when the class loads and shared by every instance, so any change to its
        // entries affects every binding created afterwards.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 2 holds the root of an included layout. The private constructor wraps it with
        // DeliverToPlaceorderLayoutBinding.bind instead of casting it, and passes null when the
        // slot is empty.
        sViewsWithIds.put(R.id.delivery_layout, 2);
        sViewsWithIds.put(R.id.delivery_nested_sv, 3);
        sViewsWithIds.put(R.id.delivery_sub_container_rl, 4);
        sViewsWithIds.put(R.id.delivery_container_ll, 5);
        sViewsWithIds.put(R.id.delivery_delivery_type_ll, 6);
        sViewsWithIds.put(R.id.delivery_et, 7);
        sViewsWithIds.put(R.id.pickup_et, 8);
        sViewsWithIds.put(R.id.guest_verificationView, 9);
        sViewsWithIds.put(R.id.wuser_mobile_flag_code, 10);
        sViewsWithIds.put(R.id.code, 11);
        sViewsWithIds.put(R.id.wuser_mobile_txt, 12);
        sViewsWithIds.put(R.id.fullname_text, 13);
        sViewsWithIds.put(R.id.password_ll, 14);
        sViewsWithIds.put(R.id.password_et, 15);
        sViewsWithIds.put(R.id.verify_btn, 16);
        sViewsWithIds.put(R.id.delivery_address_ll, 17);
        sViewsWithIds.put(R.id.delivery_to_home, 18);
        sViewsWithIds.put(R.id.delivery_to_work, 19);
        sViewsWithIds.put(R.id.delivery_to_saved_places, 20);
        sViewsWithIds.put(R.id.delivery_to_current_location, 21);
        sViewsWithIds.put(R.id.deliver_divider_1, 22);
        sViewsWithIds.put(R.id.spinner_ll, 23);
        sViewsWithIds.put(R.id.spinner_title, 24);
        // Slot 25 is cast to android.widget.Spinner. The view with this id in the layout must be a
        // Spinner or a subclass, or the cast throws ClassCastException when the binding is built.
        sViewsWithIds.put(R.id.spinner_deliverytime, 25);
        sViewsWithIds.put(R.id.spinner_icon, 26);
        sViewsWithIds.put(R.id.order_address_ll, 27);
        sViewsWithIds.put(R.id.actionbar_search_icon, 28);
        sViewsWithIds.put(R.id.fromTxt, 29);
        sViewsWithIds.put(R.id.fromVal, 30);
        sViewsWithIds.put(R.id.etaRL, 31);
        sViewsWithIds.put(R.id.etaTxt, 32);
        sViewsWithIds.put(R.id.etaVal, 33);
        sViewsWithIds.put(R.id.delivery_tip_container_rl, 34);
        sViewsWithIds.put(R.id.delivery_tip_dropdown_rl, 35);
        sViewsWithIds.put(R.id.delivery_tip_label, 36);
        sViewsWithIds.put(R.id.delivery_enter_tip, 37);
        sViewsWithIds.put(R.id.delivery_tip_dropdown, 38);
        sViewsWithIds.put(R.id.delivery_tip_subcontainer_rl, 39);
        sViewsWithIds.put(R.id.delivery_tip_20, 40);
        sViewsWithIds.put(R.id.delivery_tip_50, 41);
        sViewsWithIds.put(R.id.delivery_tip_100, 42);
        sViewsWithIds.put(R.id.delivery_instructions_container_rl, 43);
        sViewsWithIds.put(R.id.delivery_instructions_dropdown_rl, 44);
        sViewsWithIds.put(R.id.delivery_instructions_label, 45);
        sViewsWithIds.put(R.id.delivery_instructions_dropdown, 46);
        sViewsWithIds.put(R.id.delivery_instructions_subcontainer_rl, 47);
        sViewsWithIds.put(R.id.delivery_enter_instructions, 48);
        sViewsWithIds.put(R.id.reciverview_ll, 49);
        sViewsWithIds.put(R.id.name_ll, 50);
        sViewsWithIds.put(R.id.name_title, 51);
        sViewsWithIds.put(R.id.name_et, 52);
        sViewsWithIds.put(R.id.phone_ll, 53);
        sViewsWithIds.put(R.id.phone_title, 54);
        sViewsWithIds.put(R.id.phone_et, 55);
        sViewsWithIds.put(R.id.driver_note_rl, 56);
        sViewsWithIds.put(R.id.note_for_driver_title, 57);
        sViewsWithIds.put(R.id.note_for_drive_et, 58);
        sViewsWithIds.put(R.id.delivery_pay_method_container_rl, 59);
        sViewsWithIds.put(R.id.delivery_pay_method_dropdown_rl, 60);
        sViewsWithIds.put(R.id.delivery_pay_method_label, 61);
        sViewsWithIds.put(R.id.delivery_pay_method_dropdown, 62);
        sViewsWithIds.put(R.id.delivery_instructions_pay_method_rl, 63);
        sViewsWithIds.put(R.id.btnsLL, 64);
        sViewsWithIds.put(R.id.delivery_pay_method_cash, 65);
        sViewsWithIds.put(R.id.delivery_pay_method_zapp_pay, 66);
        sViewsWithIds.put(R.id.delivery_pay_method_credit_debit, 67);
        sViewsWithIds.put(R.id.current_balance_txt, 68);
        sViewsWithIds.put(R.id.selectedCardLL, 69);
        sViewsWithIds.put(R.id.cardIcon, 70);
        sViewsWithIds.put(R.id.cardTitle, 71);
        sViewsWithIds.put(R.id.cardNo, 72);
        sViewsWithIds.put(R.id.delivery_voucher_container_rl, 73);
        sViewsWithIds.put(R.id.voucher_status_icon, 74);
        sViewsWithIds.put(R.id.applyVoucher, 75);
        sViewsWithIds.put(R.id.voucherLL, 76);
        sViewsWithIds.put(R.id.voucherIcon, 77);
        sViewsWithIds.put(R.id.voucher_value, 78);
        sViewsWithIds.put(R.id.voucher_remove_icon, 79);
        sViewsWithIds.put(R.id.delivery_enter_voucher, 80);
        sViewsWithIds.put(R.id.order_items_main_ll, 81);
        sViewsWithIds.put(R.id.order_order_detail_label, 82);
        sViewsWithIds.put(R.id.orderDetailDropDown, 83);
        sViewsWithIds.put(R.id.order_invoice_item_ll, 84);
        sViewsWithIds.put(R.id.order_total_items_label, 85);
        // Slot 86 and slot 143 are the two slots cast to RecyclerView. Replacing either view with
        // another widget type needs the cast in the private constructor changed to match.
        sViewsWithIds.put(R.id.invoice_items_rv, 86);
        sViewsWithIds.put(R.id.payment_detail_rl, 87);
        sViewsWithIds.put(R.id.bill_text, 88);
        sViewsWithIds.put(R.id.driver_tip_hint_ll, 89);
        sViewsWithIds.put(R.id.driver_tip_hint, 90);
        sViewsWithIds.put(R.id.llGST, 91);
        sViewsWithIds.put(R.id.gst_txt, 92);
        sViewsWithIds.put(R.id.gst_amount, 93);
        sViewsWithIds.put(R.id.gst_amount_currency, 94);
        sViewsWithIds.put(R.id.store_total_txt, 95);
        sViewsWithIds.put(R.id.store_total_amount, 96);
        sViewsWithIds.put(R.id.store_total_amount_currency, 97);
        sViewsWithIds.put(R.id.discountLL, 98);
        sViewsWithIds.put(R.id.store_discount_txt, 99);
        sViewsWithIds.put(R.id.store_discount_amount, 100);
        sViewsWithIds.put(R.id.store_discount_currency, 101);
        sViewsWithIds.put(R.id.voucher_ll, 102);
        sViewsWithIds.put(R.id.voucher_txt, 103);
        sViewsWithIds.put(R.id.voucher_amount, 104);
        sViewsWithIds.put(R.id.voucher_amount_currency, 105);
        sViewsWithIds.put(R.id.driver_tip_ll, 106);
        sViewsWithIds.put(R.id.driver_tip_title, 107);
        sViewsWithIds.put(R.id.driver_tip_amount, 108);
        sViewsWithIds.put(R.id.driver_tip_currency, 109);
        sViewsWithIds.put(R.id.service_fee_ll, 110);
        sViewsWithIds.put(R.id.servive_fee_txt, 111);
        sViewsWithIds.put(R.id.service_fee_amount, 112);
        sViewsWithIds.put(R.id.service_fee_amount_currency, 113);
        sViewsWithIds.put(R.id.taxation_ll, 114);
        sViewsWithIds.put(R.id.taxation_txt, 115);
        sViewsWithIds.put(R.id.taxation_amount, 116);
        sViewsWithIds.put(R.id.taxation_amount_currency, 117);
        sViewsWithIds.put(R.id.delivery_total_amount_ll, 118);
        sViewsWithIds.put(R.id.total_txt, 119);
        sViewsWithIds.put(R.id.tax_txt, 120);
        sViewsWithIds.put(R.id.total_amount_currency, 121);
        sViewsWithIds.put(R.id.total_amount, 122);
        sViewsWithIds.put(R.id.bottom_rl, 123);
        // Slot 124 is cast to com.ncorti.slidetoact.SlideToActView. The view with this id must be
        // that type, or the private constructor throws ClassCastException.
        sViewsWithIds.put(R.id.continue_to_payment, 124);
        sViewsWithIds.put(R.id.place_order_btn, 125);
        sViewsWithIds.put(R.id.rv_progress, 126);
        sViewsWithIds.put(R.id.view_progress, 127);
        sViewsWithIds.put(R.id.progress_bar_process, 128);
        sViewsWithIds.put(R.id.progress_done, 129);
        sViewsWithIds.put(R.id.status_txt, 130);
        sViewsWithIds.put(R.id.bg, 131);
        sViewsWithIds.put(R.id.bottom_sheet, 132);
        sViewsWithIds.put(R.id.lLayout, 133);
        sViewsWithIds.put(R.id.addVoucherLayout, 134);
        sViewsWithIds.put(R.id.closeButton, 135);
        sViewsWithIds.put(R.id.voucher_title_image, 136);
        sViewsWithIds.put(R.id.voucher_title, 137);
        sViewsWithIds.put(R.id.voucherNumber, 138);
        sViewsWithIds.put(R.id.view_voucher, 139);
        sViewsWithIds.put(R.id.vouchersListLayout, 140);
        sViewsWithIds.put(R.id.zapp_voucher_title, 141);
        sViewsWithIds.put(R.id.zapp_voucher_desc, 142);
        sViewsWithIds.put(R.id.vouchersList, 143);
        sViewsWithIds.put(R.id.noVoucherPlaceHolder, 144);
        sViewsWithIds.put(R.id.no_vouchers_icon, 145);
        sViewsWithIds.put(R.id.no_vouchers_text, 146);
        sViewsWithIds.put(R.id.addVoucher, 147);
        sViewsWithIds.put(R.id.voucherAddedLayout, 148);
        // Slot 149 is the highest index, which is why the public constructor asks mapBindings for
        // an array of 150 entries. An entry added above 149 needs that count raised as well.
        sViewsWithIds.put(R.id.discountAmount, 149);
    }

    /**
     * Example: a view with id R.id.applyVoucher is stored by mapBindings in bindings[75]. The
     * private constructor then passes it on as a TextView, the fifth view argument after
     * addressDeliverLl. Passing null for the includes argument describes no included layouts to
     * mapBindings, so slot 2 is found through sViewsWithIds like the other slots.
     */
    public FragmentPlaceOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 150, null, sViewsWithIds));
    }
    /**
     * Each slot is matched to a superclass field by position, not by name, so the argument order
     * must follow the superclass constructor's parameter list exactly. Swapping two entries of the
     * same widget type would still compile but wire the wrong view to each field.
     */
    private FragmentPlaceOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[28]
            , (android.widget.Button) bindings[147]
            , (android.widget.RelativeLayout) bindings[134]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[75]
            , (android.view.View) bindings[131]
            , (android.widget.RelativeLayout) bindings[132]
            , (android.widget.ImageView) bindings[70]
            , (android.widget.TextView) bindings[72]
            , (android.widget.TextView) bindings[71]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[135]
            , (android.widget.TextView) bindings[11]
            , (com.ncorti.slidetoact.SlideToActView) bindings[124]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.TextView) bindings[68]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.EditText) bindings[48]
            , (android.widget.EditText) bindings[37]
            , (android.widget.TextView) bindings[80]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[43]
            , (bindings[2] != null) ? com.app.zapp.databinding.DeliverToPlaceorderLayoutBinding.bind((android.view.View) bindings[2]) : null
            , (android.widget.TextView) bindings[65]
            , (android.widget.TextView) bindings[67]
            , (android.widget.TextView) bindings[66]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[41]
            , (android.widget.RelativeLayout) bindings[34]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.RelativeLayout) bindings[73]
            , (android.widget.TextView) bindings[149]
            , (android.widget.LinearLayout) bindings[98]
            , (android.widget.TextView) bindings[108]
            , (android.widget.LinearLayout) bindings[89]
            , (android.widget.LinearLayout) bindings[106]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[30]
            , (android.widget.EditText) bindings[13]
            , (android.widget.TextView) bindings[93]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[86]
            , (android.widget.LinearLayout) bindings[91]
            , (android.widget.EditText) bindings[52]
            , (android.widget.RelativeLayout) bindings[144]
            , (android.widget.ImageView) bindings[145]
            , (android.widget.TextView) bindings[146]
            , (android.widget.TextView) bindings[85]
            , (android.widget.EditText) bindings[15]
            , (android.widget.EditText) bindings[55]
            , (android.widget.TextView) bindings[8]
            , (android.widget.Button) bindings[125]
            , (android.widget.LinearLayout) bindings[49]
            , (android.widget.LinearLayout) bindings[69]
            , (android.widget.TextView) bindings[112]
            , (android.widget.LinearLayout) bindings[110]
            , (android.widget.Spinner) bindings[25]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.TextView) bindings[100]
            , (android.widget.TextView) bindings[96]
            , (android.widget.TextView) bindings[116]
            , (android.widget.LinearLayout) bindings[114]
            , (android.widget.TextView) bindings[122]
            , (android.widget.Button) bindings[16]
            , (android.view.View) bindings[139]
            , (android.widget.LinearLayout) bindings[148]
            , (android.widget.TextView) bindings[104]
            , (android.widget.ImageView) bindings[77]
            , (android.widget.LinearLayout) bindings[76]
            , (android.widget.EditText) bindings[138]
            , (android.widget.ImageView) bindings[79]
            , (android.widget.ImageView) bindings[74]
            , (android.widget.TextView) bindings[137]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[136]
            , (android.widget.TextView) bindings[78]
            , (androidx.recyclerview.widget.RecyclerView) bindings[143]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.EditText) bindings[12]
            , (android.widget.TextView) bindings[142]
            , (android.widget.TextView) bindings[141]
            );
        // These two views are reached through slots 1 and 0 rather than through sViewsWithIds.
        // Their tags are cleared here, after super has assigned the fields being dereferenced, so
        // this step cannot move above the super call.
        this.addressDeliverLl.setTag(null);
        this.coordinatorLayout.setTag(null);
        // Records this binding on the root view, so the binding can be looked up later from that
        // view.
        setRootTag(root);
        // Called last, so the first rebind is requested only after every field is set. It replaces
        // the all-ones initial value of mDirtyFlags with 0x1.
        invalidateAll();
    }

    /**
     * Sets the single dirty bit and asks the base class to schedule executeBindings. The lock
     * guards mDirtyFlags, because hasPendingBindings and executeBindings read and write it under
     * the same monitor.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is set, for example between invalidateAll setting 0x1 and
     * executeBindings resetting it to 0. The check is made under the lock, so it sees the latest
     * write from either method.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * The switch has no cases, so every field-change notification returns false and never marks
     * the binding dirty or triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Clears the dirty flag and updates no view, because this class holds no bound expressions.
     * After it runs, hasPendingBindings returns false until invalidateAll is called again.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
