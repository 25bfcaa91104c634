/*
 * Binds the profile screen's layout to a FragmentProfile and turns clicks on four of its views
 * into profile actions. The constructor resolves the layout's views into slots and clears their
 * tags. It then creates four numbered click callbacks and schedules a first binding.
 * executeBindings attaches those callbacks whenever the invalidate-all flag is pending. Every
 * click arrives in _internalCallbackOnClick, which reads the current fragment at click time and
 * does one of four things: opens the image picker or a permission prompt, shows the wallet QR
 * dialog, opens the date picker, or validates the form and submits a profile update. mDirtyFlags
 * is read and written only while synchronized on this, and records what still needs binding.
 */
package com.app.zapp.databinding;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.zapp.BR;
import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.R;
import com.app.zapp.generated.callback.OnClickListener;
import com.app.zapp.models.WalletModel;
import com.app.zapp.ui.fragments.CameraPermissionListener;
import com.app.zapp.ui.fragments.CameraPermissionRetryListener;
import com.app.zapp.ui.fragments.FragmentProfile;
import com.app.zapp.ui.fragments.ShareScreenShotListener;
import com.app.zapp.ui.fragments.TakeScreenShotListener;
import com.app.zapp.ui.fragments.UserDetailDismissListener;
import com.app.zapp.ui.profileVP.ProfilePresenterImpl;
import com.app.zapp.ui.profileVP.ResendOtpCallback;
import com.app.zapp.utils.FrontEngine;
import com.app.zapp.utils.Helper;
import com.bumptech.glide.Glide;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class FragmentProfileBindingImpl extends FragmentProfileBinding implements com.app.zapp.generated.callback.OnClickListener.Listener {

    /**
     * Null because this layout maps no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slot indices 5 to 23 of the bindings array. Slots 0 to 4 are not listed
     * here; the constructor clears the tags of five views after mapping.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wuser_det_ll, 5);
        sViewsWithIds.put(R.id.user_image_ll, 6);
        sViewsWithIds.put(R.id.wuser_det_icon, 7);
        sViewsWithIds.put(R.id.userDetails, 8);
        sViewsWithIds.put(R.id.name_drawer, 9);
        sViewsWithIds.put(R.id.wuser_wallet_id_txt, 10);
        sViewsWithIds.put(R.id.scan_qr_text_txt, 11);
        sViewsWithIds.put(R.id.scan_qr_img, 12);
        sViewsWithIds.put(R.id.wuser_det_name_txt, 13);
        sViewsWithIds.put(R.id.user_name_txt, 14);
        sViewsWithIds.put(R.id.wuser_mobile_flag_code, 15);
        sViewsWithIds.put(R.id.code, 16);
        sViewsWithIds.put(R.id.wuser_mobile_txt, 17);
        sViewsWithIds.put(R.id.fullname_text, 18);
        sViewsWithIds.put(R.id.wuser_email_txt, 19);
        sViewsWithIds.put(R.id.password_ll, 20);
        sViewsWithIds.put(R.id.password_et, 21);
        sViewsWithIds.put(R.id.dob_title, 22);
        sViewsWithIds.put(R.id.dob_et, 23);
    }
    /**
     * Each callback carries its own source id (1 to 4) back to _internalCallbackOnClick. They are
     * final, so every bind pass attaches the same instances.
     */
    @Nullable
    public final OnClickListener mCallback4;
    @Nullable
    public final OnClickListener mCallback2;
    @Nullable
    public final OnClickListener mCallback3;
    @Nullable
    public final OnClickListener mCallback1;

    public FragmentProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the slot count: indices 0 through 23, where 23 is the highest index in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the base class expects, so a layout whose view at that
        // slot has another type fails here with a ClassCastException.
        super(bindingComponent, root
            , (TextView) bindings[16]
            , (TextView) bindings[23]
            , (RelativeLayout) bindings[3]
            , (EditText) bindings[18]
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[9]
            , (EditText) bindings[21]
            , (RelativeLayout) bindings[20]
            , (ImageView) bindings[12]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[1]
            , (ImageView) bindings[7]
            , (Button) bindings[4]
            , (EditText) bindings[19]
            , (ImageView) bindings[15]
            , (EditText) bindings[17]
            , (TextView) bindings[10]
            );
        // Tags on the mapped views are reset to null once mapping has used them.
        this.dobLl.setTag(null);
        this.mainRl.setTag(null);
        this.walletQrImageLl.setTag(null);
        this.wuserDetAddPhotoTxt.setTag(null);
        this.wuserDetNextBtn.setTag(null);
        setRootTag(root);
        // The callbacks are created before invalidateAll, so a rebind it triggers never finds them
        // unset.
        mCallback4 = new OnClickListener(this, 4);
        mCallback2 = new OnClickListener(this, 2);
        mCallback3 = new OnClickListener(this, 3);
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This replaces the flags rather than OR-ing into them, so a pending 0x1 from setFragment
        // is dropped. executeBindings does nothing for 0x1 anyway, so nothing is lost.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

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
        switch (variableId) {
        
            case BR.fragment :
                setFragment((FragmentProfile) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setFragment(@Nullable FragmentProfile Fragment) {
        // The click handlers read mFragment only when a click happens, so a new fragment takes
        // effect on the next click without any rebind work. Setting null turns all four handlers
        // into no-ops.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a flag set after this point starts a
        // fresh pass instead of being erased mid-pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the 0x2 flag does any work. For example, setFragment alone leaves the flags at 0x1,
        // and this pass attaches nothing.
        if ((dirtyFlags & 0x2L) != 0) {

            this.dobLl.setOnClickListener(mCallback3);
            this.walletQrImageLl.setOnClickListener(mCallback2);
            this.wuserDetAddPhotoTxt.setOnClickListener(mCallback1);
            this.wuserDetNextBtn.setOnClickListener(mCallback4);
        }
    }

    @Override
    public final void _internalCallbackOnClick(View callbackArg_0, int sourceId) {
        switch(sourceId) {
            // Next button: guest users get full validation and a multipart upload, and everyone
            // else goes through updateProfileRetrofit.
            case 4: {
                // localize variables for thread safety
                FragmentProfile fragment = mFragment;
                if (fragment != null) {
                    FrontEngine frontEngine = FrontEngine.ourInstance;
                    if (frontEngine.user.isGuestLogin) {
                        String fullName = fragment.binding.fullnameText.getText().toString();
                        String password = fragment.binding.passwordEt.getText().toString();
                        String email = fragment.binding.wuserEmailTxt.getText().toString();
                        String mobile;
                        // The mobile number is kept as typed if it contains "+". If its length
                        // equals countryTotalLengthInc, the first character is dropped before
                        // mobileCodeLogin is prefixed; otherwise the prefix is added as is. For
                        // example, with code "+1", length 11 and input "01234567890", the result
                        // is "+11234567890".
                        if (fragment.binding.wuserMobileTxt.getText().toString().contains("+")) {
                            mobile = fragment.binding.wuserMobileTxt.getText().toString();
                        } else if (fragment.binding.wuserMobileTxt.getText().length()
                                == fragment.countryTotalLengthInc) {
                            // drop the leading digit before prefixing the country code
                            String localNumber = fragment.binding.wuserMobileTxt.getText().toString().substring(1);
                            mobile = fragment.mobileCodeLogin + localNumber;
                        } else {
                            String localNumber = fragment.binding.wuserMobileTxt.getText().toString();
                            mobile = fragment.mobileCodeLogin + localNumber;
                        }
                        String dob = fragment.binding.dobEt.getText().toString();
                        ProfilePresenterImpl presenter = fragment.profilePresenter;
                        byte[] userImage = fragment.UserImageArray;
                        FragmentProfile profileView = (FragmentProfile) presenter.profileView;
                        // The checks run in this order and stop at the first failure, which is
                        // reported through onErrorResponse. The phone check measures the prefixed
                        // string, so empty input with code "+1" gives length 2 and the "cannot be
                        // empty" message.
                        if (mobile.length() < 4) {
                            profileView.onErrorResponse("Phone number cannot be empty");
                        } else if (TextUtils.isEmpty(fullName)) {
                            profileView.onErrorResponse("Full name cannot be empty.");
                        } else if (fullName.length() < 3) {
                            profileView.onErrorResponse("Name must have at least 3 characters.");
                        } else if (TextUtils.isEmpty(password)) {
                            profileView.onErrorResponse("Password cannot be empty.");
                        } else if (password.length() < 6) {
                            profileView.onErrorResponse("Password must be at least 6 characters.");
                        } else if (TextUtils.isEmpty(email)) {
                            profileView.onErrorResponse("Email cannot be empty");
                        } else if (!Helper.isEmailValidCheck(email)) {
                            profileView.onErrorResponse("Invalid email entered");
                        } else if (TextUtils.isEmpty(dob)) {
                            profileView.onErrorResponse("Date of birth cannot be empty");
                        } else {
                            // The progress dialog appears only after every check has passed.
                            profileView.helper.AlertProgressDialogue(profileView.weakReference.get(), "show");
                            // Each field goes as a text/plain part. nickname is always sent as an
                            // empty string.
                            HashMap<String, RequestBody> map = new HashMap<>();
                            RequestBody fullNameBody = RequestBody.create(MediaType.parse("text/plain"), fullName);
                            RequestBody nicknameBody = RequestBody.create(MediaType.parse("text/plain"), "");
                            RequestBody dobBody = RequestBody.create(MediaType.parse("text/plain"), dob);
                            RequestBody mobileBody = RequestBody.create(MediaType.parse("text/plain"), mobile);
                            RequestBody emailBody = RequestBody.create(MediaType.parse("text/plain"), email);
                            RequestBody passwordBody = RequestBody.create(MediaType.parse("text/plain"), password);
                            map.put("full_name", fullNameBody);
                            map.put("nickname", nicknameBody);
                            map.put("dob", dobBody);
                            map.put("mobile_number", mobileBody);
                            map.put("email", emailBody);
                            if (!TextUtils.isEmpty(password)) {
                                map.put("password", passwordBody);
                            }
                            if (userImage != null) {
                                // The key closes the quoted part name early, so that when it is
                                // written into a form-data header it also carries a filename for
                                // the JPEG bytes. This part is added only when an image has been
                                // chosen.
                                map.put("avatar\"; filename=file.jpeg",
                                        RequestBody.create(MediaType.parse("image/jpeg"), userImage));
                            }
                            // Headers come from FrontEngine using the presenter's context, and the
                            // query id comes from the session user. The response is handled by
                            // ResendOtpCallback, which is given the password.
                            HashMap headers = FrontEngine.ourInstance.getHeaders(presenter.context, false);
                            String queryId = FrontEngine.ourInstance.user.queryId;
                            presenter.apiService.updateAvatar(headers, map, queryId)
                                    .enqueue(new ResendOtpCallback(presenter, password));
                        }
                    } else {
                        // For users who are not guests, the shared session user is replaced by the
                        // fragment's model before any request is sent.
                        frontEngine.user = fragment.userModel;
                        String fullName = fragment.binding.fullnameText.getText().toString();
                        String email = fragment.binding.wuserEmailTxt.getText().toString();
                        // When the date row is visible, selectedDate is sent. The email is
                        // optional, but if one is entered it must be valid, or a dialog is shown
                        // and no request is made.
                        if (fragment.binding.dobLl.getVisibility() == View.VISIBLE) {
                            if (TextUtils.isEmpty(email)) {
                                fragment.profilePresenter.updateProfileRetrofit(fullName, fragment.selectedDate,
                                        fragment.userModel.queryId, email, fragment.UserImageArray);
                            } else if (Helper.isEmailValidCheck(email)) {
                                fragment.profilePresenter.updateProfileRetrofit(fullName, fragment.selectedDate,
                                        fragment.userModel.queryId, email, fragment.UserImageArray);
                            } else {
                                new CustomDialog(fragment.weakReference.get(),
                                        fragment.getString(R.string.ok), fragment.getString(R.string.close_),
                                        "", fragment.weakReference.get().getString(R.string.invalid_email))
                                        .show();
                            }
                        } else if (TextUtils.isEmpty(email)) {
                            // With the date row hidden and no email, the date of birth is sent as
                            // an empty string. With a valid email, selectedDate is still sent.
                            fragment.profilePresenter.updateProfileRetrofit(fullName, "", fragment.userModel.queryId,
                                    email, fragment.UserImageArray);
                        } else if (Helper.isEmailValidCheck(email)) {
                            fragment.profilePresenter.updateProfileRetrofit(fullName, fragment.selectedDate,
                                    fragment.userModel.queryId, email, fragment.UserImageArray);
                        } else {
                            new CustomDialog(fragment.weakReference.get(), fragment.getString(R.string.ok),
                                    fragment.getString(R.string.close_), "",
                                    fragment.weakReference.get().getString(R.string.invalid_email)).show();
                        }
                    }
                }
                break;
            }
            // Wallet QR view: nothing happens when the wallet list is null or empty, or its first
            // entry is null. Only the first wallet is shown.
            case 2: {
                // localize variables for thread safety
                FragmentProfile fragment = mFragment;
                if (fragment != null && fragment.userModel.getWalletList() != null
                        && !fragment.userModel.getWalletList().isEmpty()
                        && fragment.userModel.getWalletList().get(0) != null) {
                    Context context = fragment.weakReference.get();
                    String qrCodeUrl = ((WalletModel) fragment.userModel.getWalletList().get(0)).qrCodeUrl;
                    String code = ((WalletModel) fragment.userModel.getWalletList().get(0)).code;
                    // The dialog is stored on the fragment so that the dismiss, screenshot and
                    // share listeners, which are built from the fragment, can reach it.
                    fragment.UserDetailDialog = new Dialog(context, android.R.style.Theme_Light_NoTitleBar);
                    fragment.UserDetailDialog.requestWindowFeature(1);
                    fragment.UserDetailDialog.getWindow().clearFlags(4);
                    fragment.UserDetailDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    fragment.UserDetailDialog.setContentView(R.layout.dialog_fullscreen_image);
                    ImageView qrImage = (ImageView) fragment.UserDetailDialog.findViewById(R.id.iv_image);
                    TextView walletId = (TextView) fragment.UserDetailDialog.findViewById(R.id.wallet_id);
                    LinearLayout screenshotButton = (LinearLayout) fragment.UserDetailDialog.findViewById(R.id.btn_screenshot);
                    LinearLayout shareButton = (LinearLayout) fragment.UserDetailDialog.findViewById(R.id.btn_share);
                    // The label reads as the pay-id string, a colon, then the wallet code.
                    walletId.setText(fragment.weakReference.get().getResources().getString(R.string.zapp_pay_id) + ": "
                            + code);
                    // qrCodeUrl is a path appended to a fixed base address. One placeholder covers
                    // both loading and failure; an empty path shows a different placeholder and
                    // makes no request.
                    if (!TextUtils.isEmpty(qrCodeUrl)) {
                        // Glide is given the application context, so the load is tied to the
                        // application's lifecycle rather than to the dialog's activity.
                        Glide.with(context.getApplicationContext())
                                .load("https://m3.host.example" + qrCodeUrl)
                                .placeholder(R.mipmap.error_placeholder)
                                .error(R.mipmap.error_placeholder)
                                .into(qrImage);
                    } else {
                        qrImage.setImageResource(R.mipmap.image_placeholder);
                    }
                    ((ImageView) fragment.UserDetailDialog.findViewById(R.id.dialog_cross))
                            .setOnClickListener(new UserDetailDismissListener(fragment));
                    // The wallet code is passed to the screenshot and share listeners.
                    screenshotButton.setOnClickListener(new TakeScreenShotListener(fragment, code));
                    shareButton.setOnClickListener(new ShareScreenShotListener(fragment, code));
                    fragment.UserDetailDialog.show();
                }
                break;
            }
            // Date row: shows the date picker popup over the activity held by the fragment's weak
            // reference.
            case 3: {
                // localize variables for thread safety
                FragmentProfile fragment = mFragment;
                if (fragment != null) {
                    fragment.datePickerPopWin.showPopWin((Activity) fragment.weakReference.get());
                }
                break;
            }
            // Add-photo view: decides between opening the image dialog and showing a permission
            // prompt.
            case 1: {
                // localize variables for thread safety
                FragmentProfile fragment = mFragment;
                if (fragment != null) {
                    // Below API 23, and when the app can already write system settings, the image
                    // dialog is offered directly.
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (!Settings.System.canWrite(fragment.weakReference.get())) {
                            // storageDenied is true only when read and write storage are both
                            // denied. The non-short-circuit & evaluates both checks.
                            boolean storageDenied = (ContextCompat.checkSelfPermission(fragment.weakReference.get(),
                                    "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED)
                                    & (ContextCompat.checkSelfPermission(fragment.weakReference.get(),
                                    "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED);
                            boolean cameraDenied = ContextCompat.checkSelfPermission(fragment.weakReference.get(),
                                    "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED;
                            // The image dialog opens unless camera and storage are both denied;
                            // each option in it then checks its own permission.
                            if (cameraDenied & storageDenied) {
                                // The retry listener is used only when all three permissions call
                                // for a rationale. Otherwise CameraPermissionListener confirms the
                                // same dialog text.
                                if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) fragment.weakReference.get(),
                                        "android.permission.WRITE_EXTERNAL_STORAGE")
                                        & ActivityCompat.shouldShowRequestPermissionRationale((Activity) fragment.weakReference.get(),
                                        "android.permission.READ_EXTERNAL_STORAGE")
                                        & ActivityCompat.shouldShowRequestPermissionRationale((Activity) fragment.weakReference.get(),
                                        "android.permission.CAMERA")) {
                                    CustomDialog dialog = new CustomDialog(fragment.weakReference.get(),
                                            fragment.getString(R.string.set_permissions), "",
                                            fragment.getString(R.string.enable_camera),
                                            fragment.getString(R.string.enable_camera_permission_to_add_profile_picture));
                                    dialog.mConfirmClickListener = new CameraPermissionRetryListener(fragment);
                                    dialog.show();
                                } else {
                                    CustomDialog dialog = new CustomDialog(fragment.weakReference.get(),
                                            fragment.getString(R.string.set_permissions), "",
                                            fragment.getString(R.string.enable_camera),
                                            fragment.getString(R.string.enable_camera_permission_to_add_profile_picture));
                                    dialog.mConfirmClickListener = new CameraPermissionListener(fragment);
                                    dialog.show();
                                }
                            } else {
                                fragment.addImageDialog(fragment.weakReference.get());
                            }
                        } else {
                            fragment.addImageDialog(fragment.weakReference.get());
                        }
                    } else {
                        fragment.addImageDialog(fragment.weakReference.get());
                    }
                }
                break;
            }
        }
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll overwrites it with 0x2 before any
     * bind pass.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): null
    flag mapping end*/
}
