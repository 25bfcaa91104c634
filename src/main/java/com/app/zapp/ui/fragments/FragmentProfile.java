/*
 * Profile screen that shows the user held in FrontEngine.ourInstance.user and lets them edit name,
 * email, mobile and date of birth, pick a new picture and save or share screenshots of a wallet
 * dialog. onCreateView fills the form, with different field rules for guest and registered users,
 * and wires the country picker, the date picker and text watchers that grey the update button
 * while a field is empty or matches the stored value. A picture flows from addImageDialog through
 * the launcher callback, routed by the cameraOpen and galleryOpen flags, into resizeimage, which
 * stores JPEG bytes in UserImageArray and shows a round preview. Permission requests use code 34
 * for pictures and 35 for screenshots, and onRequestPermissionsResult resumes the matching flow,
 * reading share and UserDetailDialog for screenshots. The ProfileView callbacks refresh the form
 * after an update or show an error.
 */
package com.app.zapp.ui.fragments;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.R;
import com.app.zapp.adapters.CountryListAdapter;
import com.app.zapp.databinding.FragmentProfileBinding;
import com.app.zapp.dobPickerView.popwindow.DatePickerPopWin;
import com.app.zapp.models.User;
import com.app.zapp.ui.Base.BaseFragment;
import com.app.zapp.ui.MainActivity;
import com.app.zapp.ui.profileVP.ProfilePresenterImpl;
import com.app.zapp.ui.profileVP.ProfileView;
import com.app.zapp.utils.Constants;
import com.app.zapp.utils.FrontEngine;
import com.app.zapp.utils.SingleClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hbb20.CCPCountry;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@SuppressWarnings({"ResultOfMethodCallIgnored", "BooleanMethodIsAlwaysInverted"})
public class FragmentProfile extends BaseFragment implements ProfileView {
  // Host activity captured in onCreateView; most context lookups in this class go through get(),
  // so those paths need onCreateView to have run first.
  public WeakReference<Context> weakReference;
  // Date-of-birth picker built in onCreateView, with a year range that ends 18 years before the
  // current year.
  public DatePickerPopWin datePickerPopWin;
  // Picked birth date as year-month-day without zero padding; seeded only while empty, so an
  // earlier pick survives a second onCreateView on the same instance.
  public String selectedDate = "";
  public ProfilePresenterImpl profilePresenter;
  public FragmentProfileBinding binding;
  // Set just before the camera intent launches, read by the launcher callback, and cleared in
  // resizeimage.onPostExecute after the temp file is deleted.
  public boolean cameraOpen = false;
  public User userModel = null;
  // Quality-20 JPEG bytes of the last picked picture, written by resizeimage on its background
  // thread and reset to null by onSuccessResponse.
  public byte[] UserImageArray = null;
  // Tells a granted storage request (code 35) whether to share the screenshot or only save it; set
  // by ShareScreenShotListener and TakeScreenShotListener.
  public Boolean share = false;
  // Dialog whose window the screenshot methods capture and that UserDetailDismissListener
  // dismisses; it has to be set before either of them runs.
  public  Dialog UserDetailDialog;
  // PNG file written from the camera bitmap; resizeimage.onPostExecute deletes it while cameraOpen
  // is still true.
  public File finalFile = null;
  public Calendar cal;
  // Dial code chosen in the guest country picker, starting at +92.
  public String mobileCodeLogin = "+92";
  // Used in switch case labels, which needs a compile-time constant, so it must stay final with a
  // constant initializer; the two cases it yields are 12 and 13.
  public final int countryTotalLengthInc = 11;


  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  // Inflates the binding, captures the host activity, then fills the form from the global user:
  // guests get an editable mobile field with a country picker and a password row, registered users
  // get a locked mobile field. weakReference is set first because the presenter, colours and
  // drawables below all read it.
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    binding = FragmentProfileBinding.inflate(inflater, container, false);
    binding.setFragment(this);
    weakReference = new WeakReference<>(getActivity());
    cal = Calendar.getInstance();
    profilePresenter = new ProfilePresenterImpl(this, weakReference.get());

    // userModel and FrontEngine.ourInstance.user refer to the same object until onSuccessResponse
    // replaces userModel with the user passed to it.
    userModel = FrontEngine.ourInstance.user;

    if (FrontEngine.ourInstance.user.isGuestLogin) {

      // Tapping the flag triggers the code label's click handler, so both open the same picker.
      binding.wuserMobileFlagCode.setOnClickListener(new SingleClickListener() {
        @Override
        public void performClick(View v) {
          binding.code.performClick();
        }
      });
      binding.code.setOnClickListener(new SingleClickListener() {
        @Override
        public void performClick(View v) {

          // A new dialog and adapter are built on each tap from Constants.getCountryList(); the
          // dialog can't be cancelled with back, only closed by picking a row or pressing the
          // close button.
          final ArrayList<CCPCountry> countryList = Constants.getCountryList();
          final Dialog dialog = new Dialog(requireContext(), android.R.style.Theme_Light_NoTitleBar);
          dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
          dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
          dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
          dialog.setCancelable(false);
          dialog.getWindow().
                  getAttributes().windowAnimations = R.style.DialogAnimationNew;
          dialog.setContentView(R.layout.country_selector_dialog);

          final CountryListAdapter countryListAdapter = new CountryListAdapter(countryList);
          final ListView countryListView = dialog.findViewById(R.id.countryListview);
          TextView countryCloseBtn = dialog.findViewById(R.id.countryCloseBtn);
          countryListAdapter.notifyDataSetChanged();
          countryListView.setAdapter(countryListAdapter);
          //sets the OnItemClickListener for countryListView.
          countryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // The position indexes countryList directly, which matches because the adapter was
            // built from that same list; a pick stores the dial code, swaps flag and label, and
            // clears the typed number.
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
              dialog.dismiss();
              CCPCountry country = countryList.get(position);
              mobileCodeLogin = country.getPhoneCode();
              binding.wuserMobileFlagCode.setImageResource(country.getFlagID());
              binding.code.setText("" + mobileCodeLogin);
              binding.wuserMobileTxt.setText("");
            }
          });

          countryCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              dialog.dismiss();
            }
          });

          dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
          });

          dialog.show();
        }
      });


      // A stored number equal to this fixed value leaves the field empty with a hint; any other
      // number is shown as stored and the code picker is hidden.
      if (FrontEngine.ourInstance.user.getUserMobileNumber().equals("+923000000000"))
        binding.wuserMobileTxt.setHint("Please enter Mobile Number");
      else {
        binding.code.setVisibility(View.GONE);
        binding.wuserMobileTxt.setText(FrontEngine.ourInstance.user.getUserMobileNumber());

      }


      // A stored value that contains "guest" in any letter case counts as not filled in and only
      // sets a hint, so a full name such as "Guest 42" shows the hint instead of the text.
      if (FrontEngine.ourInstance.user.getFullName().toLowerCase().contains("guest"))
        binding.fullnameText.setHint("Please enter Full Name");
      else
        binding.fullnameText.setText(FrontEngine.ourInstance.user.getFullName());
      if (FrontEngine.ourInstance.user.getUserEmail().toLowerCase().contains("guest"))
        binding.wuserEmailTxt.setHint("Please enter email");
      else
        binding.wuserEmailTxt.setText(FrontEngine.ourInstance.user.getUserEmail());
      if (TextUtils.isEmpty(FrontEngine.ourInstance.user.getDob()))
        binding.dobEt.setHint("Please enter dob");
      else
        binding.dobEt.setText(FrontEngine.ourInstance.user.getDob());

      // Guests can type a mobile number and see the password row.
      binding.wuserMobileTxt.setEnabled(true);
      binding.passwordEt.setHint("Please enter password");
      binding.passwordLl.setVisibility(View.VISIBLE);

    } else {
      // Registered users can't edit the mobile number and don't see the password row; only the
      // email gets the guest check here, the name is filled further down.
      binding.wuserMobileTxt.setEnabled(false);
      binding.passwordLl.setVisibility(View.GONE);


      if (FrontEngine.ourInstance.user.getUserEmail().toLowerCase().contains("guest"))
        binding.wuserEmailTxt.setHint("Please enter email");
      else
        binding.wuserEmailTxt.setText(FrontEngine.ourInstance.user.getUserEmail());
    }

    // Button starts in its active look; the text watchers below switch it to grey while a field is
    // empty or equals the stored value.
    binding.wuserDetNextBtn.setBackground(
        ContextCompat.getDrawable(weakReference.get(), R.drawable.button_state_list));

    // Runs for both user types and, when the DOB is empty, replaces the guest hint set above with
    // "Enter DOB".
    if (userModel != null) {
      if (TextUtils.isEmpty(userModel.getDob()))
        binding.dobEt.setHint("Enter DOB");
      else
        binding.dobEt.setText(userModel.getDob());
      binding.wuserEmailTxt.setEnabled(true);
    }

    // Latest selectable birth year, 18 years before now: with current year Y the picker ends at Y
    // − 18 and, from the minYear below, starts at Y − 128.
    int year = cal.get(Calendar.YEAR) - 18;
    if (selectedDate.equals(""))
      selectedDate = year + "-" + cal.get(Calendar.MONTH) + "-" + cal.get(Calendar.DAY_OF_MONTH);

    DatePickerPopWin.Builder dobBuilder =
        new DatePickerPopWin.Builder(weakReference.get(),
            new DatePickerPopWin.OnDatePickedListener() {
              @Override
              public void onDatePickCompleted(int year, int month, int day) {
                // A pick in the current year is moved back 19 years: with current year Y, picking
                // Y stores Y − 19.
                if (year == Calendar.getInstance().get(Calendar.YEAR)) {
                  year = year - 19;
                }
                // The string is built unpadded, so year Y, month 5, day 7 gives "Y-5-7";
                // helper.dateFormat then reads it as yyyy-MM-dd and returns dd MMM, yyyy for
                // display.
                selectedDate = year + "-" + month + "-" + day;
                String DateStr = helper.dateFormat(selectedDate, "yyyy-MM-dd", "dd MMM, yyyy");
                binding.dobEt.setText(DateStr);
              }
            });

    // The year range covers the 110 years below the 18-year limit, which means ages 18 to 128 can
    // be picked.
    datePickerPopWin = dobBuilder.textConfirm(getString(R.string.done))
        .textCancel(getString(R.string.close_))
        .btnTextSize(16)
        .colorCancel(ContextCompat.getColor(weakReference.get(), R.color.colorTextPrimary))
        .colorConfirm(ContextCompat.getColor(weakReference.get(), R.color.colorTextPrimary))
        .minYear(year - 110) // min year for loop
        .maxYear(year) // max year for loop
        .build();

    binding.fullnameText.setInputType(8193);
    binding.wuserDetNextBtn.setText(R.string.update);
    binding.fullnameText.setClickable(true);
    binding.fullnameText.setFocusable(true);
    binding.fullnameText.setFocusableInTouchMode(true);

    // Places the cursor after any prefilled name so typing appends; the email field gets the same
    // treatment below.
    if (binding.fullnameText.getText().length() > 0)
      binding.fullnameText.setSelection(binding.fullnameText.getText().length());

    binding.wuserEmailTxt.setClickable(true);
    binding.wuserEmailTxt.setFocusable(true);
    binding.wuserEmailTxt.setFocusableInTouchMode(true);
    binding.wuserEmailTxt.setEnabled(true);

    if (binding.wuserEmailTxt.getText().length() > 0)
      binding.wuserEmailTxt.setSelection(binding.wuserEmailTxt.getText().length());

    // Header name stays blank for guest-like names and shows the full name otherwise.
    if (userModel.getFullName().toLowerCase().contains("guest"))
      binding.nameDrawer.setText("");
    else
      binding.nameDrawer.setText("" + userModel.getFullName());

    // Needs getWalletModel() to be non-null; the label is the wallet_id string, a colon, then the
    // wallet code.
    binding.wuserWalletIdTxt.setText(weakReference.get().getString(R.string.wallet_id) + ":"
        + userModel.getWalletModel().code);

    // For registered users the name and email are filled here from userModel, after the shared
    // setup above.
    if (!FrontEngine.ourInstance.user.isGuestLogin) {
      if (FrontEngine.ourInstance.user.getFullName().toLowerCase().contains("guest"))
        binding.fullnameText.setHint("Please enter Full Name");
      else
        binding.fullnameText.setText("" + userModel.getFullName());
      if (FrontEngine.ourInstance.user.getUserEmail().toLowerCase().contains("guest"))
        binding.wuserEmailTxt.setHint("Please enter email");
      else
        binding.wuserEmailTxt.setText("" + userModel.getUserEmail());
    }




    // The flag starts as flag_pak and is replaced by the first dial code found in this order;
    // matching uses contains, so "+97150..." misses +92, +973, +358, +972 and +66, then matches
    // +971 and gets flag_ae. Numbers matching none keep flag_pak.
    String mobileNumber = userModel.getUserMobileNumber();
    if (!TextUtils.isEmpty(mobileNumber)) {
      binding.wuserMobileFlagCode.setImageResource(R.mipmap.flag_pak);
      if (mobileNumber.contains("+92")) {
        binding.wuserMobileFlagCode.setImageResource(R.mipmap.flag_pak);

      } else if (mobileNumber.contains("+973")) {
        binding.wuserMobileFlagCode.setImageResource(R.mipmap.flag_bh);

      } else if (mobileNumber.contains("+358")) {
        binding.wuserMobileFlagCode.setImageResource(R.mipmap.flag_fl);

      } else if (mobileNumber.contains("+972")) {
        binding.wuserMobileFlagCode.setImageResource(R.mipmap.flag_il);

      } else if (mobileNumber.contains("+66")) {
        binding.wuserMobileFlagCode.setImageResource(R.mipmap.flag_th);

      } else if (mobileNumber.contains("+971")) {
        binding.wuserMobileFlagCode.setImageResource(R.mipmap.flag_ae);

      } else if (mobileNumber.contains("+44")) {
        binding.wuserMobileFlagCode.setImageResource(R.mipmap.flag_gb);

      } else if (mobileNumber.contains("+1")) {
        binding.wuserMobileFlagCode.setImageResource(R.mipmap.flag_us);

      }



      switch (mobileNumber.length()) {
        case countryTotalLengthInc + 1:
          mobileNumber.substring(countryTotalLengthInc - 3, mobileNumber.length());
          break;
        case countryTotalLengthInc + 2:
          mobileNumber.substring(countryTotalLengthInc - 2, mobileNumber.length());
          break;
      }


      // Registered users see the number with the code picker hidden.
      if (!FrontEngine.ourInstance.user.isGuestLogin) {
        binding.code.setVisibility(View.GONE);
        binding.wuserMobileTxt.setText(mobileNumber);
      }


    }


    // Picture URL is the shared image base URL plus the stored relative path, cropped to a circle,
    // with one placeholder for both loading and failure.
    if (!TextUtils.isEmpty(userModel.getUserProfilePic())) {
      if (userModel.getUserProfilePic() != null && !TextUtils.isEmpty(userModel.getUserProfilePic())) {
        Glide.with(weakReference.get().getApplicationContext())
            .load(FrontEngine.ourInstance.getAllProductImageUrl() + userModel.getUserProfilePic())
            .circleCrop()
            .placeholder(R.mipmap.error_placeholder)
            .error(R.mipmap.error_placeholder)
            .into(binding.wuserDetIcon);

        binding.wuserDetAddPhotoTxt.setText(getString(R.string.upload));
      }
    }


    // Each level is checked in turn, so a null wallet list, an empty list, a null first entry or
    // an empty QR path skips the load; the image is requested at 40 by 40 pixels.
    if (userModel.getWalletList() != null){
      if (userModel.getWalletList().size() > 0){
        if (userModel.getWalletList().get(0) != null){
          if (!TextUtils.isEmpty(userModel.getWalletList().get(0).qrCodeUrl)) {
            Glide.with(weakReference.get().getApplicationContext())
                    .load(FrontEngine.ourInstance.getAllProductImageUrl() + userModel.getWalletList().get(0).qrCodeUrl)
                    .apply(new RequestOptions().override(40,40))
                    .placeholder(R.mipmap.error_placeholder)
                    .error(R.mipmap.error_placeholder)
                    .into(binding.scanQrImg);
          }
        }
      }
    }


    // Enter or Done hides the keyboard; returning false in both cases lets the default editor
    // action still run.
    binding.fullnameText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
            || (actionId == EditorInfo.IME_ACTION_DONE)) {
          InputMethodManager inputManager =
              (InputMethodManager) weakReference.get().getSystemService(
                  Context.INPUT_METHOD_SERVICE);
          inputManager.hideSoftInputFromWindow(binding.fullnameText.getWindowToken(), 0);
          helper.hideKeyboard(weakReference.get(), binding.fullnameText);
          return false;
        }

        return false;
      }
    });

    // Update button turns grey while the name is empty or exactly equals userModel's full name
    // (case-sensitive), and active for any other text; after onSuccessResponse the comparison uses
    // the updated user.
    binding.fullnameText.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {

        if (TextUtils.isEmpty(s.toString()))
          binding.wuserDetNextBtn.setBackground(
              ContextCompat.getDrawable(weakReference.get(), R.drawable.rectangle_gradient_gray));
        else if (TextUtils.isEmpty(s.toString()))
          binding.wuserDetNextBtn.setBackground(
              ContextCompat.getDrawable(weakReference.get(), R.drawable.rectangle_gradient_gray));
        else if (userModel.getFullName().equals(s.toString()))
          binding.wuserDetNextBtn.setBackground(
              ContextCompat.getDrawable(weakReference.get(), R.drawable.rectangle_gradient_gray));
        else
          binding.wuserDetNextBtn.setBackground(
              ContextCompat.getDrawable(weakReference.get(), R.drawable.button_state_list));
      }
    });

    // Same rule for the email, compared with userModel.getUserEmail().
    binding.wuserEmailTxt.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {

        if (TextUtils.isEmpty(s.toString()))
          binding.wuserDetNextBtn.setBackground(
              ContextCompat.getDrawable(weakReference.get(), R.drawable.rectangle_gradient_gray));
        else if (TextUtils.isEmpty(s.toString()))
          binding.wuserDetNextBtn.setBackground(
              ContextCompat.getDrawable(weakReference.get(), R.drawable.rectangle_gradient_gray));
        else if (userModel.getUserEmail().equals(s.toString()))
          binding.wuserDetNextBtn.setBackground(
              ContextCompat.getDrawable(weakReference.get(), R.drawable.rectangle_gradient_gray));
        else
          binding.wuserDetNextBtn.setBackground(
              ContextCompat.getDrawable(weakReference.get(), R.drawable.button_state_list));
      }
    });

    return binding.getRoot();
  }


  // Background job for one picked picture: doInBackground decodes the Uri through the content
  // resolver and writes a JPEG of it into UserImageArray, then onPostExecute, on the UI thread,
  // shows a round preview and deletes the camera file. Each pick creates a new instance, and
  // execute() is called without Bitmap arguments.
  public final class resizeimage extends AsyncTask<Bitmap, String, String> {
    public Bitmap scaled;
    public final Uri selectedImage;

    public resizeimage(Uri selectedImage) {
      this.selectedImage = selectedImage;
    }

    @Override
    protected void onPreExecute() {
      super.onPreExecute();
    }

    @Override
    protected String doInBackground(Bitmap... params) {
      Bitmap bitmap = null;
      try {
        Cursor cursor =
            weakReference.get().getContentResolver().query(selectedImage, null, null, null,
                null);
        if (cursor == null) {
          String result = selectedImage.getPath();
        } else {
          cursor.moveToFirst();
          int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
          String result = cursor.getString(idx);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
      try {
        // If decoding throws an IOException, scaled stays null, the compress step below throws and
        // is caught, so UserImageArray keeps its old value and no preview is set.
        bitmap = MediaStore.Images.Media.getBitmap(weakReference.get().getContentResolver(),
            selectedImage);
        scaled = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), null,
            true);
      } catch (FileNotFoundException e) {
        e.printStackTrace();
      } catch (IOException e) {
        e.printStackTrace();
      }

      try {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Quality 20 on the 0 to 100 scale; OutOfMemoryError needs its own catch because it is an
        // Error, not an Exception.
        scaled.compress(Bitmap.CompressFormat.JPEG, 20, stream);
        UserImageArray = stream.toByteArray();
        scaled = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), null,
            true);
      } catch (Exception e) {
        e.printStackTrace();
      } catch (OutOfMemoryError exep) {
        exep.printStackTrace();
      }
      return "success";
    }

    @Override
    protected void onPostExecute(String result) {
      super.onPostExecute(result);

      // A new picture counts as a change, so the update button becomes active even when name and
      // email are untouched.
      binding.wuserDetNextBtn.setBackground(
          ContextCompat.getDrawable(weakReference.get(), R.drawable.button_state_list));
      if (scaled != null) {
        RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(
            getResources(), scaled);
        // Half the larger side, e.g. a 300×200 bitmap gives 150; setCircular then draws the image
        // as a circle.
        float radius = Math.max(scaled.getWidth(), scaled.getHeight()) / 2f;
        roundedBitmapDrawable.setCornerRadius(radius);
        roundedBitmapDrawable.setCircular(true);
        binding.wuserDetIcon.setImageDrawable(roundedBitmapDrawable);
      }
      // The bitmap is already in memory, so the camera file is deleted and the flag cleared;
      // gallery picks leave cameraOpen false and skip this.
      if (cameraOpen) {
        cameraOpen = false;
        finalFile.delete();
      }
    }
  }

  // Registered in a field initializer so it exists while the fragment is constructed, before it
  // starts, as the Activity Result API requires. Any result code other than 0 (RESULT_CANCELED)
  // counts as success, and cameraOpen or galleryOpen tell the callback which intent produced it.
  public final ActivityResultLauncher<Intent> launcher = registerForActivityResult(
      new ActivityResultContracts.StartActivityForResult(),
      new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
          if (result.getResultCode() != 0) {
            Intent data = result.getData();
            if (data != null) {
              if (cameraOpen) {
                // With no EXTRA_OUTPUT the camera returns a small bitmap in the "data" extra; it
                // is written to a file so resizeimage can read it by Uri.
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
                String mImageFileLocation = "JPEG_" + timeStamp + "_";
                // Files go into an app-private directory from getDir, under an Img subfolder
                // created on first use.
                String albumImagesDirPath =
                    requireActivity().getDir("my_sub_dir", Context.MODE_PRIVATE).getAbsolutePath()
                        + "/Img";
                File albumImagesDir = new File(albumImagesDirPath);
                if (!albumImagesDir.exists()) {
                  albumImagesDir.mkdirs();
                }
                Uri mImageFileUri = null;
                try {
                  // createTempFile adds a unique suffix to the JPEG_ timestamp prefix, so two
                  // captures within the same second don't collide.
                  finalFile = File.createTempFile(mImageFileLocation, ".jpg",
                      albumImagesDir.getAbsoluteFile());
                } catch (IOException e) {
                  e.printStackTrace();
                  finalFile = null;
                }
                if (finalFile != null) {
                  try {
                    OutputStream fOut = new FileOutputStream(finalFile);
                    // PNG ignores the quality value; the flush makes sure the file is complete
                    // before resizeimage reads it.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                    fOut.flush();
                  } catch (Exception exception) {
                    exception.printStackTrace();
                  }
                  // A file Uri; if the file couldn't be created it stays null and resizeimage
                  // receives null.
                  mImageFileUri = Uri.fromFile(finalFile);
                }
                new resizeimage(mImageFileUri).execute();
              }
              // The gallery result carries a content Uri; galleryOpen is cleared here, while
              // cameraOpen waits for onPostExecute.
              if (galleryOpen) {
                Uri mImageUri = data.getData();
                new resizeimage(mImageUri).execute();
                galleryOpen = false;
              }
            } else {
              // A missing Intent or a cancelled result shows upload_failed and clears both flags
              // so the next result isn't routed wrongly.
              Toast.makeText(weakReference.get(),
                  weakReference.get().getResources().getString(R.string.upload_failed), Toast.LENGTH_SHORT).show();
              galleryOpen = false;
              cameraOpen = false;
            }
          } else {
            Toast.makeText(weakReference.get(),
                weakReference.get().getResources().getString(R.string.upload_failed), Toast.LENGTH_SHORT).show();
            galleryOpen = false;
            cameraOpen = false;
          }
        }
      });
  // Set before the gallery intent launches and read in the launcher callback; declaring it after
  // launcher is fine because the callback only runs later.
  public boolean galleryOpen = false;

  // Handles request codes 111 and 222 with RESULT_OK only: 111 starts resizeimage without a Uri,
  // 222 with the Intent's Uri. Results of launcher launches go to its callback rather than here.
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 111 || requestCode == 222) {
      if (resultCode == Activity.RESULT_OK) {
        switch (requestCode) {
          case 111:
            new resizeimage(null).execute();
            break;

          case 222:
            new resizeimage(data.getData()).execute();
            break;
        }
      }
    }
  }

  // Sets up the host toolbar each time the screen returns; the casts require the host to be
  // MainActivity. The welcome text is "Guest" for a guest whose name contains "guest", and the
  // nickname otherwise.
  @Override
  public void onResume() {
    super.onResume();
    ((MainActivity) weakReference.get()).toolbarWithRightBtnVisibility();
    ((MainActivity) weakReference.get()).toolBarCartVisibility(true);
    ((MainActivity) weakReference.get()).showAddressLinearLayout(false);
    ((MainActivity) weakReference.get()).footerLayoutVisibility(false);
    ((MainActivity) weakReference.get()).searchBarVisibility();

    User user = FrontEngine.ourInstance.user;

    if (user.isGuestLogin) {
      if (user.getFullName().toLowerCase().contains("guest"))
        ((MainActivity) weakReference.get()).WelcomeVisibility("Guest");
      else
        ((MainActivity) weakReference.get()).WelcomeVisibility(
                FrontEngine.ourInstance.user.getNickname());

    } else
      ((MainActivity) weakReference.get()).WelcomeVisibility(
              FrontEngine.ourInstance.user.getNickname());

    ((MainActivity) weakReference.get()).rightActionBarListner();
    ((MainActivity) weakReference.get()).setActionBarRightResource(R.mipmap.cross_updated);

    ((MainActivity) weakReference.get()).setToolbarBackground(true);

    ((MainActivity) weakReference.get()).cartQuantityInvisible();
    resetAppSearchIDs();
  }

  // Presenter callback after a successful update: userModel becomes the returned user and
  // UserImageArray is cleared; the welcome text below reads the nickname from
  // FrontEngine.ourInstance.user, not from usertr.
  @Override
  public void onSuccessResponse(User usertr) {
    userModel = usertr;
    UserImageArray = null;

    Toast.makeText(weakReference.get(), getString(R.string.profile_updated), Toast.LENGTH_SHORT).show();

    if (!TextUtils.isEmpty(userModel.getUserProfilePic())) {
      if (userModel.getUserProfilePic() != null && !TextUtils.isEmpty(userModel.getUserProfilePic())) {
        Glide.with(weakReference.get().getApplicationContext())
            .load(FrontEngine.ourInstance.getAllProductImageUrl() + userModel.getUserProfilePic())
            .circleCrop()
            .placeholder(R.mipmap.error_placeholder)
            .error(R.mipmap.error_placeholder)
            .into(binding.wuserDetIcon);
      }
    }

    if (userModel.getFullName().toLowerCase().contains("guest"))
      binding.nameDrawer.setText("");
    else
      binding.nameDrawer.setText("" + userModel.getFullName());

    ((MainActivity) weakReference.get()).WelcomeVisibility(
            FrontEngine.ourInstance.user.getNickname());

    if (!TextUtils.isEmpty(userModel.getDob())) {
      String dob = userModel.getDob();
      String dobstr = "";
      // Shown as dd MMM yyyy here, without the comma the date picker adds.
      dobstr = helper.dateFormat(dob, "yyyy-MM-dd", "dd MMM yyyy");
      binding.dobEt.setText(dobstr);
    }
    binding.wuserEmailTxt.setText(usertr.getUserEmail());
  }

  // Shows the presenter's error message in a CustomDialog with an OK button.
  @Override
  public void onErrorResponse(String message) {
    CustomDialog customDialog = new CustomDialog(weakReference.get(), getString(R.string.ok), "",
        "", message);
    customDialog.show();
  }

  // Closes the progress dialog by passing "dismiss" to helper.AlertProgressDialogue.
  @Override
  public void hideProgress() {
    helper.AlertProgressDialogue(weakReference.get(), "dismiss");
  }

  // Writes the bitmap as a quality-100 JPEG named sharedAdsPublicIdTemp + ".jpg" into Pictures,
  // then either offers it to other apps when ShareSsResize is true or shows a saved toast. An
  // IOException from opening the file goes to the caller.
  public void saveImageToStorage(Bitmap bitmap, String sharedAdsPublicIdTemp,
                                 Boolean ShareSsResize) throws IOException {
    OutputStream fos = null;
    // From Q onward the image is inserted through MediaStore with RELATIVE_PATH, and the returned
    // content Uri is what gets written and shared.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      ContentValues contentValues = new ContentValues();
      contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME,
          sharedAdsPublicIdTemp + ".jpg");
      contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
      contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment
          .DIRECTORY_PICTURES);
      Context mContext = new ContextWrapper(getActivity());
      Uri imageUri = mContext.getContentResolver().insert(MediaStore.Images.Media
          .EXTERNAL_CONTENT_URI, contentValues);
      fos = (OutputStream) mContext.getContentResolver().openOutputStream(imageUri);
      bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
      if (ShareSsResize) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        String shareBody = "";
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareBody);
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        // The read grant lets the receiving app open the Uri.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        List<ResolveInfo> resInfoList =
            getActivity().getPackageManager().queryIntentActivities(shareIntent,
                PackageManager.MATCH_ALL);
        // With more than one matching activity a chooser is started; with exactly one the intent
        // goes straight to it if it resolves; with none nothing is started.
        if (resInfoList.size() > 1) {
          Intent chooserIntent = Intent.createChooser(shareIntent, "Share Screenshot");
          try {
            startActivity(Intent.createChooser(chooserIntent, "Share Screenshot"));
          } catch (ActivityNotFoundException ex) {
            Toast.makeText(getContext(), "No App Available", Toast.LENGTH_SHORT).show();
          }
        } else if (shareIntent.resolveActivity(getActivity().getPackageManager()) != null) {
          startActivity(shareIntent);
        }
      } else {
        Toast.makeText(getContext(), "Screenshot saved successfully", Toast.LENGTH_SHORT).show();
      }
    } else {
      // Before Q the file is written straight into the public Pictures directory.
      String imagesDir =
          Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
      File image = new File(imagesDir, sharedAdsPublicIdTemp + ".jpg");
      fos = new FileOutputStream(image);
      bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
      if (ShareSsResize) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          // Shared through FileProvider with authority package name + ".provider", which has to
          // match a provider declared for the app; below M the image is saved and nothing is
          // shared.
          Uri screenshotUri =
              FileProvider.getUriForFile(getActivity(),
                  weakReference.get().getPackageName() + ".provider", image);
          Intent shareIntent = new Intent();
          shareIntent.setAction(Intent.ACTION_SEND);
          shareIntent.setType("image/jpeg");
          String shareBody = "";
          shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareBody);
          shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
          shareIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
          shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
          List<ResolveInfo> resInfoList =
              getActivity().getPackageManager().queryIntentActivities(shareIntent,
                  PackageManager.MATCH_ALL);
          if (resInfoList.size() > 1) {
            Intent chooserIntent = Intent.createChooser(shareIntent, "Share Screenshot");
            try {
              startActivity(Intent.createChooser(chooserIntent, "Share Screenshot"));
            } catch (ActivityNotFoundException ex) {
              Toast.makeText(getContext(), "No App Available", Toast.LENGTH_SHORT).show();
            }
          } else if (shareIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(shareIntent);
          }
        }
      } else {
        Toast.makeText(getContext(), "Screenshot saved successfully", Toast.LENGTH_SHORT).show();
      }
    }
    fos.close();
  }

  // Copies the dialog's root view from its drawing cache and saves it without sharing; the copy is
  // taken before the cache is disabled, since disabling destroys it. The file name joins walletId
  // with Date.toString() text, which contains spaces and colons.
  public void takeScreenShot(Dialog dialog, String walletId) {
    View view = dialog.getWindow().getDecorView().getRootView();
    Bitmap bitmap = null;
    try {
      view.setDrawingCacheEnabled(true);
      bitmap = Bitmap.createBitmap(view.getDrawingCache());
      view.setDrawingCacheEnabled(false);
      String sharedAdsPublicIdTemp = "Walled_ID_" + walletId + "_" + Calendar.getInstance().getTime();
      saveImageToStorage(bitmap, sharedAdsPublicIdTemp, false);
    } catch (IOException ex) {
      ex.printStackTrace();
    }
  }

  // Same capture as takeScreenShot, but the saved image is then offered for sharing.
  public void takeScreenShotAndShare(Dialog dialog, String walletId) {
    View view = dialog.getWindow().getDecorView().getRootView();
    Bitmap bitmap = null;
    try {
      view.setDrawingCacheEnabled(true);
      bitmap = Bitmap.createBitmap(view.getDrawingCache());
      view.setDrawingCacheEnabled(false);
      String sharedAdsPublicIdTemp = "Walled_ID_" + walletId + "_" + Calendar.getInstance().getTime();
      saveImageToStorage(bitmap, sharedAdsPublicIdTemp, true);
    } catch (IOException ex) {
      ex.printStackTrace();
    }
  }

  // Asks for storage permission when needed, otherwise saves or shares the screenshot.
  public static void checkStoragePermissionForScreenShot(final FragmentProfile profile, Boolean share,
                                                         Dialog dialog, String code) {
    // Nothing runs below M, and the checks run only while Settings.System.canWrite returns false.
    // The storage prompt appears only when neither write nor read storage is granted; with either
    // granted the screenshot is taken at once.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if (!Settings.System.canWrite(profile.weakReference.get())) {
        if (ContextCompat.checkSelfPermission(profile.weakReference.get(),
            Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(profile.weakReference.get(),
            Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
          if (ActivityCompat.shouldShowRequestPermissionRationale(
              (Activity) profile.weakReference.get(), Manifest.permission.WRITE_EXTERNAL_STORAGE) &
              ActivityCompat.shouldShowRequestPermissionRationale((Activity) profile.weakReference.get(),
                  Manifest.permission.READ_EXTERNAL_STORAGE)) {
            CustomDialog customDialog = new CustomDialog(
                profile.weakReference.get(), profile.getString(R.string.set_permissions), "",
                profile.getString(R.string.enable_storage),
                profile.getString(R.string.enable_storage_permission_to_store_screenshot));
            customDialog.setConfirmClickListener(new CustomDialog.OnCustomClickListener() {
              @Override
              public void onClick(CustomDialog customDialog) {
                customDialog.dismiss();
                // Code 35 routes the answer to onRequestPermissionsResult, which redoes the
                // capture from UserDetailDialog and the share field.
                profile.requestPermissions(FrontEngine.permissionsStorage, 35);
              }
            });
            customDialog.show();
          } else {
            CustomDialog customDialog = new CustomDialog(
                profile.weakReference.get(), profile.getString(R.string.set_permissions), "",
                profile.getString(R.string.enable_storage),
                profile.getString(R.string.enable_storage_permission_to_store_screenshot));
            customDialog.setConfirmClickListener(new CustomDialog.OnCustomClickListener() {
              @Override
              public void onClick(CustomDialog customDialog) {
                customDialog.dismiss();
                profile.requestPermissions(FrontEngine.permissionsStorage, 35);
              }
            });
            customDialog.show();
          }
        } else if (share) {
          profile.takeScreenShotAndShare(dialog, code);
        } else {
          profile.takeScreenShot(dialog, code);
        }
      }
    }
  }

  // Counts granted entries and treats the request as fully granted only when the count equals the
  // number asked for, so 2 of 3 granted counts as denied; an empty grantResults array takes the
  // else branch. On denial, if a rationale may be shown for write storage, read storage and camera
  // together (& evaluates every call), the dialog asks again; otherwise its confirm button calls
  // helper.permissionRequest.
  @Override
  @TargetApi(23)
  public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                         int[] grantResults) {
    switch (requestCode) {
      case 34: {
        if (grantResults.length > 0) {
          int permNum = 0;
          for (int i = 0, len = grantResults.length; i < len; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
              permNum++;
            }
          }
          if (permNum == permissions.length) {

            // A full grant under code 34 reopens the picture options, whose buttons check
            // permissions again before launching.
            addImageDialog(weakReference.get());
          } else if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) weakReference.get(),
              Manifest.permission.WRITE_EXTERNAL_STORAGE) &
              ActivityCompat.shouldShowRequestPermissionRationale((Activity) weakReference.get(),
                  Manifest.permission.READ_EXTERNAL_STORAGE) &
              ActivityCompat.shouldShowRequestPermissionRationale((Activity) weakReference.get(),
                  Manifest.permission.CAMERA)) {
            CustomDialog customDialog = new CustomDialog(weakReference.get(),
                getString(R.string.set_permissions), "", getString(R.string.enable_camera),
                getString(R.string.enable_camera_permission_to_add_profile_picture));
            customDialog.setConfirmClickListener(new CustomDialog.OnCustomClickListener() {
              @Override
              public void onClick(CustomDialog customDialog) {
                customDialog.dismiss();
                // Asks again with permissionsCamera under the same code, so the answer comes back
                // to this case.
                requestPermissions(FrontEngine.permissionsCamera, 34);
              }
            });
            customDialog.show();
          } else {
            CustomDialog customDialog =
                new CustomDialog(weakReference.get(), getString(R.string.set_permissions), "",
                    getString(R.string.enable_camera),
                    getString(R.string.enable_camera_permission_to_add_profile_picture));
            customDialog.setConfirmClickListener(new CustomDialog.OnCustomClickListener() {
              @Override
              public void onClick(CustomDialog customDialog) {
                customDialog.dismiss();
                helper.permissionRequest(0, requireActivity(), weakReference.get());
              }
            });
            customDialog.show();
          }
          Log.e("Permission", "Granted");
        } else {
          if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) weakReference.get(),
              Manifest.permission.WRITE_EXTERNAL_STORAGE) &
              ActivityCompat.shouldShowRequestPermissionRationale((Activity) weakReference.get(),
                  Manifest.permission.READ_EXTERNAL_STORAGE) &
              ActivityCompat.shouldShowRequestPermissionRationale((Activity) weakReference.get(),
                  Manifest.permission.CAMERA)) {
            CustomDialog customDialog = new CustomDialog(weakReference.get(),
                getString(R.string.set_permissions), "", getString(R.string.enable_camera),
                getString(R.string.enable_camera_permission_to_add_profile_picture));
            customDialog.setConfirmClickListener(new CustomDialog.OnCustomClickListener() {
              @Override
              public void onClick(CustomDialog customDialog) {
                customDialog.dismiss();
                requestPermissions(FrontEngine.permissionsCamera, 34);
              }
            });
            customDialog.show();
          } else {
            CustomDialog customDialog =
                new CustomDialog(weakReference.get(), getString(R.string.set_permissions), "",
                    getString(R.string.enable_camera),
                    getString(R.string.enable_camera_permission_to_add_profile_picture));
            customDialog.setConfirmClickListener(new CustomDialog.OnCustomClickListener() {
              @Override
              public void onClick(CustomDialog customDialog) {
                customDialog.dismiss();
                helper.permissionRequest(0, requireActivity(), weakReference.get());
              }
            });
            customDialog.show();
          }
        }
        return;
      }
      case 35: {
        if (grantResults.length > 0) {
          int permNum = 0;
          for (int i = 0, len = grantResults.length; i < len; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
              permNum++;
            }
          }
          if (permNum == permissions.length)
          {

            // A full grant under code 35 redoes the screenshot of UserDetailDialog with the first
            // wallet's code; share decides between sharing and saving, and a missing wallet list
            // or entry skips it.
            if (FrontEngine.ourInstance.user.getWalletList() != null &&
                FrontEngine.ourInstance.user.getWalletList().size() > 0 &&
                FrontEngine.ourInstance.user.getWalletList().get(0) != null) {
              if (share)
                takeScreenShotAndShare(UserDetailDialog,
                    FrontEngine.ourInstance.user.getWalletList().get(0).code);
              else {
                takeScreenShot(UserDetailDialog,
                    FrontEngine.ourInstance.user.getWalletList().get(0).code);
              }
            }
          } else if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) weakReference.get(),
              Manifest.permission.WRITE_EXTERNAL_STORAGE) &
              ActivityCompat.shouldShowRequestPermissionRationale((Activity) weakReference.get(),
                  Manifest.permission.READ_EXTERNAL_STORAGE) &
              ActivityCompat.shouldShowRequestPermissionRationale((Activity) weakReference.get(),
                  Manifest.permission.CAMERA)) {
            CustomDialog customDialog = new CustomDialog(weakReference.get(),
                getString(R.string.set_permissions), "", getString(R.string.enable_storage),
                getString(R.string.enable_storage_permission_to_store_screenshot));
            customDialog.setConfirmClickListener(new CustomDialog.OnCustomClickListener() {
              @Override
              public void onClick(CustomDialog customDialog) {
                customDialog.dismiss();
                requestPermissions(FrontEngine.permissionsStorage, 35);
              }
            });
            customDialog.show();
          } else {
            CustomDialog customDialog =
                new CustomDialog(weakReference.get(), getString(R.string.set_permissions), "",
                    getString(R.string.enable_storage),
                    getString(R.string.enable_storage_permission_to_store_screenshot));
            customDialog.setConfirmClickListener(new CustomDialog.OnCustomClickListener() {
              @Override
              public void onClick(CustomDialog customDialog) {
                customDialog.dismiss();
                helper.permissionRequest(0, requireActivity(), weakReference.get());
              }
            });
            customDialog.show();
          }
          Log.e("Permission", "Granted");
        } else {
          if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) weakReference.get(),
              Manifest.permission.WRITE_EXTERNAL_STORAGE) &
              ActivityCompat.shouldShowRequestPermissionRationale((Activity) weakReference.get(),
                  Manifest.permission.READ_EXTERNAL_STORAGE) &
              ActivityCompat.shouldShowRequestPermissionRationale((Activity) weakReference.get(),
                  Manifest.permission.CAMERA)) {
            CustomDialog customDialog = new CustomDialog(weakReference.get(),
                getString(R.string.set_permissions), "", getString(R.string.enable_storage),
                getString(R.string.enable_storage_permission_to_store_screenshot));
            customDialog.setConfirmClickListener(new CustomDialog.OnCustomClickListener() {
              @Override
              public void onClick(CustomDialog customDialog) {
                customDialog.dismiss();
                requestPermissions(FrontEngine.permissionsStorage, 35);
              }
            });
            customDialog.show();
          } else {
            CustomDialog customDialog =
                new CustomDialog(weakReference.get(), getString(R.string.set_permissions), "",
                    getString(R.string.enable_storage),
                    getString(R.string.enable_storage_permission_to_store_screenshot));
            customDialog.setConfirmClickListener(new CustomDialog.OnCustomClickListener() {
              @Override
              public void onClick(CustomDialog customDialog) {
                customDialog.dismiss();
                helper.permissionRequest(0, requireActivity(), weakReference.get());
              }
            });
            customDialog.show();
          }
        }
        return;
      }
    }
  }

  // Option dialog for a new profile picture with upload, take-picture, cross and cancel controls;
  // it is shown before the listeners are attached, which works because clicks are handled on the
  // same UI thread after this method returns.
  public void addImageDialog(Context ctx) {
    final Dialog dialog = new Dialog(ctx, android.R.style.Theme_Light_NoTitleBar);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    dialog.setCancelable(false);
    dialog.setContentView(R.layout.select_image_option_dialog);
    TextView addPicTxt = (TextView) dialog.findViewById(R.id.add_pic_txt);
    TextView uploadPicture = (TextView) dialog.findViewById(R.id.upload_picture);
    TextView takePicture = (TextView) dialog.findViewById(R.id.take_picture);
    ImageView dialog_cross = (ImageView) dialog.findViewById(R.id.dialog_cross);
    Button cancel_btn = (Button) dialog.findViewById(R.id.cancel_btn);
    addPicTxt.setTypeface(fontRegular);
    uploadPicture.setTypeface(fontRegular);
    takePicture.setTypeface(fontRegular);

    dialog.show();
    dialog_cross.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dialog.dismiss();
      }
    });

    cancel_btn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {

        dialog.dismiss();
      }
    });

    uploadPicture.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {

        // The non-short-circuit & joins two booleans, so the prompt appears only when both read
        // and write storage are missing; with either one granted the gallery opens.
        boolean storagePermissionMissing = (ContextCompat.checkSelfPermission(weakReference.get(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) &
            (ContextCompat.checkSelfPermission(weakReference.get(),
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED);

        if (storagePermissionMissing) {
          if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) weakReference.get(),
              Manifest.permission.WRITE_EXTERNAL_STORAGE) &
              ActivityCompat.shouldShowRequestPermissionRationale((Activity) weakReference.get(),
                  Manifest.permission.READ_EXTERNAL_STORAGE)) {
            CustomDialog customDialog =
                new CustomDialog(weakReference.get(), getString(R.string.set_permissions), "",
                    getString(R.string.enable_external_storage),
                    getString(R.string.enable_camera_permission_to_upload_picture));

            customDialog.setConfirmClickListener(new CustomDialog.OnCustomClickListener() {
              @Override
              public void onClick(CustomDialog customDialog) {
                customDialog.dismiss();
                // Storage requests also use code 34, so a full grant reopens this dialog through
                // onRequestPermissionsResult.
                requestPermissions(FrontEngine.permissionsStorage, 34);
              }
            });
            customDialog.show();
          } else {
            CustomDialog customDialog =
                new CustomDialog(weakReference.get(), getString(R.string.set_permissions), "",
                    getString(R.string.enable_external_storage),
                    getString(R.string.enable_camera_permission_to_upload_picture));
            customDialog.setConfirmClickListener(new CustomDialog.OnCustomClickListener() {
              @Override
              public void onClick(CustomDialog customDialog) {
                customDialog.dismiss();
                requestPermissions(FrontEngine.permissionsStorage, 34);
              }
            });
            customDialog.show();
          }
        } else {
          dialog.dismiss();
          // galleryOpen has to be set before launch because the launcher callback reads it to
          // route the result; ACTION_GET_CONTENT is limited to image MIME types.
          galleryOpen = true;
          Intent intent = new Intent(Intent.ACTION_GET_CONTENT);

          intent.setType("image/*");
          launcher.launch(intent);
        }
      }
    });

    takePicture.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        boolean camera_permission =
            ContextCompat.checkSelfPermission(weakReference.get(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED;

        if (camera_permission) {

          if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) weakReference.get(),
              Manifest.permission.CAMERA)) {
            CustomDialog customDialog = new CustomDialog(weakReference.get(),
                getString(R.string.set_permissions), "", getString(R.string.enable_camera),
                getString(R.string.enable_camera_permission_to_add_profile_picture));
            customDialog.setConfirmClickListener(new CustomDialog.OnCustomClickListener() {
              @Override
              public void onClick(CustomDialog customDialog) {
                customDialog.dismiss();
                // Only the camera permission is requested here, again under code 34.
                requestPermissions(FrontEngine.permissionsCameraOnly, 34);
              }
            });
            customDialog.show();
          } else {
            CustomDialog cd = new CustomDialog(weakReference.get(),
                getString(R.string.set_permissions), "", getString(R.string.enable_camera),
                getString(R.string.enable_camera_permission_to_add_profile_picture));
            cd.setConfirmClickListener(new CustomDialog.OnCustomClickListener() {
              @Override
              public void onClick(CustomDialog customDialog) {
                customDialog.dismiss();
                requestPermissions(FrontEngine.permissionsCameraOnly, 34);
              }
            });
            cd.show();
          }
        } else {
          dialog.dismiss();

          // cameraOpen is set before launch for the same routing reason; no EXTRA_OUTPUT is given,
          // so the callback gets the bitmap from the "data" extra.
          cameraOpen = true;
          Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
          launcher.launch(intent);
        }
      }
    });
  }


}
