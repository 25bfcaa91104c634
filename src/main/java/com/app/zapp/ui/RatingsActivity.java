/*
 * Lets a customer rate the merchant of one Invoice and, for orders whose checkoutType is not
 * "pickup", the rider too, and stores each review in Firestore under merchants/{queryId}/reviews
 * or riders/{mobileNumber}/reviews. onCreate reads the invoice and a TYPE flag from the intent.
 * When TYPE is "Update" it prefills the bars from the stored reviews. It also wires a submit
 * handler that reads the merchant document, creates it with zero totals if it is absent, and
 * otherwise hands off to addNewReview_firestore, which passes the rider side to
 * addNewRiderReview_firestore. Both targets use the same review id from configureReviewId, so each
 * write replaces the user's earlier review for that order, and an already approved review has its
 * stars taken out of the stored totals first. Several completion paths end in
 * reviewAnimationDialog, which shows a short success animation and then finishes the activity.
 */
package com.app.zapp.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.app.zapp.R;
import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.databinding.FragmentReviewsBinding;
import com.app.zapp.models.Invoice;
import com.app.zapp.ui.Base.BaseActivity;
import com.app.zapp.utils.FrontEngine;
import com.app.zapp.utils.Helper;
import com.app.zapp.utils.SingleClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.Timestamp;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldPath;
import com.google.firebase.firestore.FirebaseFirestore;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the invoice, the previously stored review and the aggregate counters in fields so the
 * nested Firestore callbacks can share them. Task listeners added without an executor run on the
 * main thread, so these fields are only read and written from that one thread, one callback after
 * another.
 */
public class RatingsActivity extends BaseActivity {
    /**
     * Set once in onCreate before any query is built. Every read and write on this screen goes
     * through this instance.
     */
    public FirebaseFirestore db;
    /**
     * View binding for the reviews layout. The submit path reads the star bars and feedback boxes
     * directly from these views at write time, so the views themselves are the form state, not any
     * field.
     */
    public FragmentReviewsBinding ratingBinding;
    /**
     * Filled only by the Update prefill in onCreate. The default false means that a New
     * submission, or an Update whose old review was not found, never takes the
     * subtract-and-recount branch.
     */
    public boolean isReviewApprovedMerchant, isReviewApprovedRider;
    /**
     * Star counts of the stored reviews, read as Double and truncated by intValue, so a stored 4.5
     * becomes 4. The recount subtracts these values from the totals, so a fractional part of the
     * old rating is not removed.
     */
    public int updateReviewStarsMerchant, updateReviewStarsRiders;
    /**
     * Built with String.valueOf, so a review document without a reviewText field yields the
     * four-character text "null", and that text is placed in the feedback box.
     */
    public String updateReviewTextMerchant, updateReviewTextRider;
    /**
     * Used only through AlertProgressDialogue, called with "show" before a submit chain starts and
     * with "dismiss" at its ends.
     */
    public Helper helper;
    /**
     * Its get() result is the Context passed to Glide, CustomDialog, the progress helper, Toast
     * and reviewAnimationDialog.
     */
    public WeakReference<RatingsActivity> weakReference;
    /**
     * Local copy of the merchant document's totalSumOfReviews. Each successful read of that
     * document overwrites it, so a recount always starts from the most recent server value and not
     * from what onCreate loaded.
     */
    public Double totalSumOfReviews = 0.0;
    /**
     * Local copy of the merchant's totalNoOfReviews, held as int after parsing. It is the divisor
     * of the recomputed average and the value checked against 1 before dividing.
     */
    public int totalNoOfReviews = 0;
    /**
     * Rider counterpart of totalSumOfReviews, refreshed from riders/{mobileNumber} before any
     * rider recount.
     */
    public Double totalSumOfReviewsRider = 0.0;
    /**
     * Rider counterpart of totalNoOfReviews, used the same way as the divisor and guard of the
     * rider average.
     */
    public int totalNoOfReviewsRider = 0;
    /**
     * Taken from the MODEL extra. The code below dereferences it with no null check, including
     * invoice.merchant and, for deliveries, invoice.zappMan, so the activity must be started with
     * that extra.
     */
    public Invoice invoice = null;
    /**
     * Stays empty when there is no TYPE extra. The code compares it only with "Update" and "New".
     * Any other value skips the prefill, takes the plain add path on submit, and in the add
     * methods leaves the stored sum unread.
     */
    public String type = "";

    /**
     * Runs once per activity instance. The Update prefill queries are started and not awaited, so
     * the user can submit before they finish; the old star count and approval flag then still hold
     * their defaults of 0 and false.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be inflated and set as content before anything touches ratingBinding;
        // every later step assumes its views exist.
        ratingBinding = FragmentReviewsBinding.inflate(getLayoutInflater());
        setContentView(ratingBinding.getRoot());
        weakReference = new WeakReference<>(this);
        // Both keys are optional at this point. A missing TYPE leaves type empty, but a missing
        // MODEL leaves invoice null and the next dereference fails.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("MODEL")) {
                invoice = (Invoice) getIntent().getExtras().getSerializable("MODEL");
            }
            if (getIntent().getExtras().containsKey("TYPE")) {
                type = getIntent().getExtras().getString("TYPE");
            }
        }

        helper = new Helper();
        FirebaseDatabase.getInstance().getReference();
        db = FirebaseFirestore.getInstance();
        // The merchant name is joined directly to the how_was string, so any space or punctuation
        // between them has to come from the resource text.
        ratingBinding.merchantName.setText(getString(R.string.how_was) + invoice.merchant.name);

        // Glide loads the merchant picture by appending its stored path to a fixed host prefix and
        // crops it to a circle. It is tied to this activity through the context it is given.
        Glide.with(weakReference.get()).load("https://cdn.example" + invoice.merchant.merchantProfilePic).apply(RequestOptions.circleCropTransform()).into(ratingBinding.merchantImg);

        // Prefill for editing: merchant document, then merchant review, then for deliveries the
        // rider document and rider review. Each step runs only if the previous one succeeded and
        // found a document; otherwise the chain stops without a message and the form stays empty.
        if (type.equals("Update")) {
            db.collection("merchants").document(invoice.merchant.queryId).get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                @Override
                public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                    // A failed read and a missing merchant document are treated alike: nothing is
                    // prefilled and the approval flags stay false.
                    if (task.isSuccessful() && task.getResult().getData() != null) {
                        // Going through String.valueOf lets the value parse whether Firestore
                        // returns a Long or a Double; a stored Long 12 becomes "12" and then 12.0.
                        // A missing field becomes "null", which parseDouble rejects with a
                        // NumberFormatException.
                        totalSumOfReviews = Double.parseDouble(String.valueOf(task.getResult().get("totalSumOfReviews")));
                        // The count is parsed as a double and then cast, so a stored 3 or 3.0 both
                        // give 3.
                        totalNoOfReviews = (int) Double.parseDouble(String.valueOf(task.getResult().getData().get("totalNoOfReviews")));

                        // Reads the review under the same id that the submit path writes, so a
                        // review saved earlier by this user for this order is the one found here.
                        db.collection("merchants").document(invoice.merchant.queryId).collection("reviews").document(configureReviewId()).get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                            @Override
                            public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                                if (task.isSuccessful() && task.getResult().getData() != null) {
                                    HashMap<String, Object> data = ((HashMap<String, Object>) task.getResult().getData());
                                    // Keeps the truncated old rating for the later recount; a
                                    // stored 3.5 is remembered as 3.
                                    updateReviewStarsMerchant = Double.valueOf(String.valueOf(data.get("reviewStars"))).intValue();
                                    updateReviewTextMerchant = String.valueOf(data.get("reviewText"));
                                    // Unboxes the stored isApproved value. This flag decides, at
                                    // submit time, whether the old stars are taken out of the
                                    // merchant's totals.
                                    isReviewApprovedMerchant = (boolean) data.get("isApproved");
                                    totalSumOfReviews = totalSumOfReviews - updateReviewStarsMerchant;

                                    // For deliveries the merchant values are applied only at the
                                    // end of the rider chain, so if the rider document or the
                                    // rider review is not found, neither bar is prefilled.
                                    if (!invoice.checkoutType.equals("pickup")) {
                                        // Rider documents are keyed by the rider's mobileNumber,
                                        // both here and in every later rider read and write.
                                        db.collection("riders").document(invoice.zappMan.mobileNumber).get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                                            @Override
                                            public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                                                if (task.isSuccessful() && task.getResult().getData() != null) {
                                                    totalSumOfReviewsRider = Double.parseDouble(String.valueOf(task.getResult().get("totalSumOfReviews")));
                                                    totalNoOfReviewsRider = (int) Double.parseDouble(String.valueOf(task.getResult().getData().get("totalNoOfReviews")));

                                                    // The rider review uses the same id as the merchant
                                                    // review, one per user and order under each target.
                                                    db.collection("riders").document(invoice.zappMan.mobileNumber).collection("reviews").document(configureReviewId()).get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                                                        @Override
                                                        public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                                                            if (task.isSuccessful() && task.getResult().getData() != null) {
                                                                HashMap<String, Object> data = ((HashMap<String, Object>) task.getResult().getData());
                                                                // Same truncation as for the merchant: a stored 4.5
                                                                // is kept as 4 for the rider recount.
                                                                updateReviewStarsRiders = Double.valueOf(String.valueOf(data.get("reviewStars"))).intValue();
                                                                updateReviewTextRider = String.valueOf(data.get("reviewText"));
                                                                // Unboxes the rider's stored isApproved value; it
                                                                // controls whether the rider totals are recounted on
                                                                // submit.
                                                                isReviewApprovedRider = (boolean) data.get("isApproved");
                                                                totalSumOfReviewsRider = totalSumOfReviewsRider - updateReviewStarsRiders;
                                                                // Both bars and both feedback boxes are filled
                                                                // together, only once both stored reviews are in
                                                                // hand.
                                                                ratingBinding.merchantRating.setRating(updateReviewStarsMerchant);
                                                                ratingBinding.merchantFeedback.setText(updateReviewTextMerchant);
                                                                if (!invoice.checkoutType.equals("pickup")) {
                                                                    ratingBinding.riderRating.setRating(updateReviewStarsRiders);
                                                                    ratingBinding.riderFeedback.setText(updateReviewTextRider);
                                                                }
                                                            }
                                                        }
                                                    });
                                                }
                                            }
                                        });
                                    } else {
                                        // Pickup orders prefill only the merchant side; the rider
                                        // section is hidden further below.
                                        ratingBinding.merchantRating.setRating(updateReviewStarsMerchant);
                                        ratingBinding.merchantFeedback.setText(updateReviewTextMerchant);
                                        if (!invoice.checkoutType.equals("pickup")) {
                                            ratingBinding.riderRating.setRating(updateReviewStarsRiders);
                                            ratingBinding.riderFeedback.setText(updateReviewTextRider);
                                        }
                                    }
                                }
                            }
                        });
                    }
                }
            });
        }

        // Hiding the rider section also decides the submit branch, because submit checks riderLl's
        // visibility to know whether rider stars are required.
        if (invoice.checkoutType.equals("pickup")) {
            ratingBinding.riderLl.setVisibility(View.GONE);
        }
        // The close button takes the same route as the system back button.
        ratingBinding.btnCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RatingsActivity.this.onBackPressed();
            }
        });
        // Keeps the merchant rating at least 1 after any change. The listener fires for
        // programmatic changes too. Dragging to 0 calls setRating(1), which fires the listener
        // again with 1; that passes the check, so there is no loop.
        ratingBinding.merchantRating.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            if (ratingBinding.merchantRating.getRating() <= 0) {
                ratingBinding.merchantRating.setRating(1);
            }
        });
        // Same lower bound of 1 for the rider bar, with the same single re-entry when it resets
        // itself.
        ratingBinding.riderRating.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            if (ratingBinding.riderRating.getRating() <= 0) {
                ratingBinding.riderRating.setRating(1);
            }
        });
        // Submit: validates the stars, shows progress, then runs one of two branches, chosen by
        // whether the rider section is visible, that perform the same Firestore sequence.
        ratingBinding.submitBtn.setOnClickListener(new SingleClickListener() {
            @Override
            public void performClick(View v) {
                // The clamp above acts only when a rating changes, so a bar the user never touched
                // still holds its layout value and can read 0 here. In that case an alert is shown
                // and nothing is written.
                if (RatingsActivity.this.ratingBinding.merchantRating.getRating() == 0) {
                    new CustomDialog(weakReference.get(), weakReference.get().getString(R.string.ok), "", weakReference.get().getString(R.string.alert), "Merchant stars cannot be empty.").show();
                } else {
                    // A visible rider section means a delivery order, so rider stars must also be
                    // present before anything is written.
                    if (RatingsActivity.this.ratingBinding.riderLl.getVisibility() == View.VISIBLE) {
                        if (RatingsActivity.this.ratingBinding.riderRating.getRating() == 0) {
                            // Shows the alert for a missing rider rating and returns without
                            // showing progress or starting any query.
                            new CustomDialog(weakReference.get(), weakReference.get().getString(R.string.ok), "", weakReference.get().getString(R.string.alert), "Rider stars cannot be empty.").show();
                        } else {
                            // Shown before the merchant read. The failure toast paths and the ends
                            // of the add methods dismiss it.
                            helper.AlertProgressDialogue(weakReference.get(), "show");
                            // The merchant read splits three ways: a failed read shows a toast, an
                            // existing document goes on to the add or recount path, and a missing
                            // document is created here together with the first review.
                            db.collection("merchants").document(invoice.merchant.queryId).get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                                @Override
                                public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                                    if (task.isSuccessful()) {
                                        if (task.getResult().getData() != null) {
                                            // Totals are reloaded here rather than taken from
                                            // onCreate, so the recount below works on the server's
                                            // current values.
                                            totalSumOfReviews = Double.parseDouble(String.valueOf(task.getResult().getData().get("totalSumOfReviews")));
                                            totalNoOfReviews = (int) Double.parseDouble(String.valueOf(task.getResult().getData().get("totalNoOfReviews")));
                                            if (type.equals("Update")) {
                                                // An unapproved old review is taken straight to the
                                                // rewrite and the totals are left as they are; only
                                                // an approved review has its stars removed first.
                                                if (!isReviewApprovedMerchant) {
                                                    addNewReview_firestore();
                                                } else {
                                                    // Removes the approved old review from the
                                                    // aggregates. For example, sum 14.0, count 4 and old
                                                    // stars 4 give sum 10.0, count 3 and average 10.0 /
                                                    // 3 ≈ 3.33.
                                                    double ratingAverage;
                                                    // With one or no counted review left, everything
                                                    // resets to zero instead of dividing; a count of 1
                                                    // gives sum 0, count 0 and average 0.0, and the
                                                    // division by a zero count never happens.
                                                    if (totalNoOfReviews <= 1) {
                                                        totalSumOfReviews = 0.00;
                                                        totalNoOfReviews = 0;
                                                        ratingAverage = 0.0;
                                                    } else {
                                                        totalSumOfReviews = totalSumOfReviews - updateReviewStarsMerchant;
                                                        totalNoOfReviews = totalNoOfReviews - 1;
                                                        ratingAverage = totalSumOfReviews / totalNoOfReviews;
                                                    }
                                                    // Only the three aggregate fields are sent, so
                                                    // update leaves the document's other fields as they
                                                    // are.
                                                    Map<String, Object> docData2 = new HashMap<>();
                                                    docData2.put("totalSumOfReviews", totalSumOfReviews);
                                                    docData2.put("totalNoOfReviews", totalNoOfReviews);
                                                    docData2.put("ratingAverage", ratingAverage);
                                                    // The review is rewritten only after the reduced
                                                    // totals are stored. If this update fails, the
                                                    // rewrite is not attempted.
                                                    db.collection("merchants").document(invoice.merchant.queryId).update(docData2).addOnCompleteListener(new OnCompleteListener<Void>() {
                                                        @Override
                                                        public void onComplete(@NonNull Task<Void> task) {
                                                            if (task.isSuccessful()) {
                                                                addNewReview_firestore();
                                                            }
                                                        }
                                                    });
                                                }
                                            } else {
                                                // New, and any type other than Update, goes straight
                                                // to writing the review with the totals untouched.
                                                addNewReview_firestore();
                                            }
                                        } else {
                                            // First review ever for this merchant: the merchant
                                            // document is created before its reviews subcollection
                                            // is written.
                                            DocumentReference merchantReference = db.collection("merchants").document(invoice.merchant.queryId);
                                            // One id and one timestamp serve both documents, so
                                            // reviewTime, createDate and lastUpdatedAt carry the
                                            // same second value.
                                            String reviewId = configureReviewId();
                                            Timestamp timestamp = Timestamp.now();
                                            HashMap<String, Object> doc_id = new HashMap<>();
                                            doc_id.put("reviewId", reviewId);
                                            doc_id.put("reviewTime", timestamp.getSeconds());
                                            doc_id.put("reviewById", FrontEngine.ourInstance.user.queryId);
                                            doc_id.put("reviewByName", FrontEngine.ourInstance.user.fullName);
                                            doc_id.put("reviewByUserImg", "https://cdn.example" + FrontEngine.ourInstance.user.userProfilePic);
                                            // Stores the bar's float rating as it is; the prefill
                                            // later reads it back through Double and truncates it
                                            // to int.
                                            doc_id.put("reviewStars", RatingsActivity.this.ratingBinding.merchantRating.getRating());
                                            doc_id.put("improvement", "");
                                            doc_id.put("orderId", invoice.shortOrderId);
                                            doc_id.put("reviewText", RatingsActivity.this.ratingBinding.merchantFeedback.getText().toString());
                                            // Every review written from this screen starts
                                            // unapproved, and nothing on this screen adds its
                                            // stars to the totals.
                                            doc_id.put("isApproved", false);

                                            // set replaces the whole document. Totals start at 0
                                            // even though a review is being added, in line with
                                            // that review being unapproved.
                                            Map<String, Object> docData = new HashMap<>();
                                            docData.put("merchantId", invoice.merchant.queryId);
                                            docData.put("createDate", timestamp.getSeconds());
                                            docData.put("lastUpdatedAt", timestamp.getSeconds());
                                            docData.put("merchantName", invoice.merchant.name);
                                            // Lowercased copy of the name stored beside it; a
                                            // merchant named "Cafe Nova" gets "cafe nova".
                                            docData.put("queryable", invoice.merchant.name.toLowerCase());
                                            docData.put("totalSumOfReviews", 0);
                                            docData.put("totalNoOfReviews", 0);
                                            docData.put("ratingAverage", 0);
                                            docData.put("allowRead", true);
                                            docData.put("allowWrite", true);
                                            // This listener is bound to the activity and is
                                            // removed when the activity stops, so leaving the
                                            // screen before the write finishes stops the chain
                                            // from going on to the review.
                                            merchantReference.set(docData).addOnCompleteListener(RatingsActivity.this, new OnCompleteListener<Void>() {
                                                public void onComplete(@NonNull Task<Void> task) {
                                                    if (task.isSuccessful()) {
                                                        // The review is written only after the merchant
                                                        // document exists; this is a success-only listener,
                                                        // so a failed write leads to no further step.
                                                        merchantReference.collection("reviews").document(reviewId).set(doc_id).addOnSuccessListener(new OnSuccessListener<Void>() {
                                                            @Override
                                                            public void onSuccess(Void aVoid) {
                                                                // Rider steps run only for deliveries, judged from
                                                                // checkoutType.
                                                                if (!invoice.checkoutType.equals("pickup")) {
                                                                    // Rider read with the same three outcomes as the
                                                                    // merchant read, except that a failed read does
                                                                    // nothing further.
                                                                    db.collection("riders").document(invoice.zappMan.mobileNumber).get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                                                                        @Override
                                                                        public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                                                                            if (task.isSuccessful()) {
                                                                                if (task.getResult().getData() != null) {
                                                                                    // Fresh rider totals from the server, parsed in the
                                                                                    // same way as the merchant ones.
                                                                                    totalSumOfReviewsRider = Double.parseDouble(String.valueOf(task.getResult().getData().get("totalSumOfReviews")));
                                                                                    totalNoOfReviewsRider = (int) Double.parseDouble(String.valueOf(task.getResult().getData().get("totalNoOfReviews")));
                                                                                    if (type.equals("Update")) {
                                                                                        // An unapproved old rider review goes straight to
                                                                                        // the rewrite with the rider totals untouched.
                                                                                        if (!isReviewApprovedRider) {
                                                                                            addNewRiderReview_firestore();
                                                                                        } else {
                                                                                            // Removes the approved rider review from the rider
                                                                                            // aggregates. For example, sum 9.0, count 2 and old
                                                                                            // stars 5 give sum 4.0, count 1 and average 4.0.
                                                                                            double ratingAverage;
                                                                                            if (totalNoOfReviewsRider <= 1) {
                                                                                                totalSumOfReviewsRider = 0.00;
                                                                                                totalNoOfReviewsRider = 0;
                                                                                                ratingAverage = 0.0;
                                                                                            } else {
                                                                                                totalSumOfReviewsRider = totalSumOfReviewsRider - updateReviewStarsRiders;
                                                                                                totalNoOfReviewsRider = totalNoOfReviewsRider - 1;
                                                                                                ratingAverage = totalSumOfReviewsRider / totalNoOfReviewsRider;
                                                                                            }
                                                                                            // Only the three rider aggregate fields are sent;
                                                                                            // the rider's other fields stay as they are.
                                                                                            Map<String, Object> docData2 = new HashMap<>();
                                                                                            docData2.put("totalSumOfReviews", totalSumOfReviewsRider);
                                                                                            docData2.put("totalNoOfReviews", totalNoOfReviewsRider);
                                                                                            docData2.put("ratingAverage", ratingAverage);
                                                                                            // The rider review is rewritten only after the
                                                                                            // reduced rider totals are stored.
                                                                                            db.collection("riders").document(invoice.zappMan.mobileNumber).update(docData2).addOnCompleteListener(new OnCompleteListener<Void>() {
                                                                                                @Override
                                                                                                public void onComplete(@NonNull Task<Void> task) {
                                                                                                    if (task.isSuccessful()) {
                                                                                                        Toast.makeText(weakReference.get(), "Success Rider", Toast.LENGTH_SHORT).show();
                                                                                                        addNewRiderReview_firestore();
                                                                                                    }
                                                                                                }
                                                                                            });
                                                                                        }
                                                                                    } else {
                                                                                        // New or any non-Update type: the rider review is
                                                                                        // rewritten with no recount.
                                                                                        addNewRiderReview_firestore();
                                                                                    }
                                                                                } else {
                                                                                    // First review for this rider: the rider document is
                                                                                    // created with zero totals, then the review is
                                                                                    // written, and the chain ends here without calling
                                                                                    // addNewRiderReview_firestore.
                                                                                    DocumentReference riderReference = db.collection("riders").document(invoice.zappMan.mobileNumber);
                                                                                    String reviewId = configureReviewId();
                                                                                    Timestamp timestamp = Timestamp.now();
                                                                                    HashMap<String, Object> doc_id = new HashMap<>();
                                                                                    doc_id.put("reviewId", reviewId);
                                                                                    doc_id.put("reviewTime", timestamp.getSeconds());
                                                                                    doc_id.put("reviewById", FrontEngine.ourInstance.user.queryId);
                                                                                    doc_id.put("reviewByName", FrontEngine.ourInstance.user.fullName);
                                                                                    doc_id.put("reviewByUserImg", "https://cdn.example" + FrontEngine.ourInstance.user.userProfilePic);
                                                                                    // Stars come from the rider bar, read at the moment
                                                                                    // this callback runs.
                                                                                    doc_id.put("reviewStars", RatingsActivity.this.ratingBinding.riderRating.getRating());
                                                                                    doc_id.put("improvement", "");
                                                                                    doc_id.put("orderId", invoice.shortOrderId);
                                                                                    doc_id.put("reviewText", RatingsActivity.this.ratingBinding.riderFeedback.getText().toString());
                                                                                    doc_id.put("isApproved", false);
                                                                                    Map<String, Object> reviewMap = new HashMap<>();
                                                                                    reviewMap.put("reviews", doc_id);

                                                                                    Map<String, Object> docData = new HashMap<>();
                                                                                    // riderId repeats the mobileNumber that also serves
                                                                                    // as the document id.
                                                                                    docData.put("riderId", invoice.zappMan.mobileNumber);
                                                                                    docData.put("createDate", timestamp.getSeconds());
                                                                                    docData.put("lastUpdatedAt", timestamp.getSeconds());
                                                                                    docData.put("riderName", invoice.zappMan.name);
                                                                                    // Lowercased copy of the rider's name, the same way
                                                                                    // queryable is built for merchants.
                                                                                    docData.put("queryable", invoice.zappMan.name.toLowerCase());
                                                                                    docData.put("totalSumOfReviews", 0);
                                                                                    docData.put("totalNoOfReviews", 0);
                                                                                    docData.put("ratingAverage", 0);
                                                                                    docData.put("allowRead", true);
                                                                                    docData.put("allowWrite", true);
                                                                                    // Unlike the merchant creation above, this listener
                                                                                    // is not bound to the activity, so it runs even
                                                                                    // after the activity stops.
                                                                                    riderReference.set(docData).addOnCompleteListener(new OnCompleteListener<Void>() {
                                                                                        public void onComplete(@NonNull Task<Void> task) {
                                                                                            if (task.isSuccessful()) {
                                                                                                riderReference.collection("reviews").document(reviewId).set(doc_id).addOnSuccessListener(new OnSuccessListener<Void>() {
                                                                                                    @Override
                                                                                                    public void onSuccess(Void aVoid) {
                                                                                                        // End of this path: progress closes and the success
                                                                                                        // dialog takes over, which later finishes the
                                                                                                        // activity.
                                                                                                        helper.AlertProgressDialogue(weakReference.get(), "dismiss");
                                                                                                        reviewAnimationDialog(weakReference.get());
                                                                                                    }
                                                                                                });
                                                                                            }
                                                                                        }
                                                                                    });
                                                                                }
                                                                            }
                                                                        }
                                                                    });
                                                                }
                                                            }
                                                        });
                                                    }
                                                }
                                            });
                                        }
                                    } else {
                                        // A failed merchant read leaves the form in place after
                                        // the toast, so the user can press submit again.
                                        helper.AlertProgressDialogue(weakReference.get(), "dismiss");
                                        Toast.makeText(weakReference.get(), "Something went wrong, please try again.", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        }
                    } else {
                        // Branch without the rider section. It runs the same sequence; its rider
                        // steps are still gated on checkoutType, so they run here only for a
                        // non-pickup order whose rider section is not visible.
                        helper.AlertProgressDialogue(weakReference.get(), "show");
                        // Same three-way split on the merchant read as in the rider-visible
                        // branch.
                        db.collection("merchants").document(invoice.merchant.queryId).get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                            @Override
                            public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                                if (task.isSuccessful()) {
                                    if (task.getResult().getData() != null) {
                                        // Reloads the merchant totals so the recount below uses
                                        // the server's current values.
                                        totalSumOfReviews = Double.parseDouble(String.valueOf(task.getResult().getData().get("totalSumOfReviews")));
                                        totalNoOfReviews = (int) Double.parseDouble(String.valueOf(task.getResult().getData().get("totalNoOfReviews")));
                                        if (type.equals("Update")) {
                                            // An unapproved old review needs no recount before it
                                            // is rewritten.
                                            if (!isReviewApprovedMerchant) {
                                                addNewReview_firestore();
                                            } else {
                                                double ratingAverage;
                                                // The same guard against dividing by a zero count: a
                                                // count of 0 or 1 resets sum, count and average to
                                                // 0.
                                                if (totalNoOfReviews <= 1) {
                                                    totalSumOfReviews = 0.00;
                                                    totalNoOfReviews = 0;
                                                    ratingAverage = 0.0;
                                                } else {
                                                    // For example, sum 8.0, count 2 and old stars 3 give
                                                    // sum 5.0, count 1 and average 5.0.
                                                    totalSumOfReviews = totalSumOfReviews - updateReviewStarsMerchant;
                                                    totalNoOfReviews = totalNoOfReviews - 1;
                                                    ratingAverage = totalSumOfReviews / totalNoOfReviews;
                                                }
                                                Map<String, Object> docData2 = new HashMap<>();
                                                docData2.put("totalSumOfReviews", totalSumOfReviews);
                                                docData2.put("totalNoOfReviews", totalNoOfReviews);
                                                docData2.put("ratingAverage", ratingAverage);
                                                // The merchant review is rewritten only once the
                                                // recount is stored.
                                                db.collection("merchants").document(invoice.merchant.queryId).update(docData2).addOnCompleteListener(new OnCompleteListener<Void>() {
                                                    @Override
                                                    public void onComplete(@NonNull Task<Void> task) {
                                                        if (task.isSuccessful()) {
                                                            addNewReview_firestore();
                                                        }
                                                    }
                                                });
                                            }
                                        } else {
                                            addNewReview_firestore();
                                        }
                                    } else {
                                        // Creates the merchant document and first review, exactly
                                        // as in the rider-visible branch.
                                        DocumentReference merchantReference = db.collection("merchants").document(invoice.merchant.queryId);
                                        String reviewId = configureReviewId();
                                        Timestamp timestamp = Timestamp.now();
                                        HashMap<String, Object> doc_id = new HashMap<>();
                                        doc_id.put("reviewId", reviewId);
                                        doc_id.put("reviewTime", timestamp.getSeconds());
                                        doc_id.put("reviewById", FrontEngine.ourInstance.user.queryId);
                                        doc_id.put("reviewByName", FrontEngine.ourInstance.user.fullName);
                                        doc_id.put("reviewByUserImg", "https://cdn.example" + FrontEngine.ourInstance.user.userProfilePic);
                                        doc_id.put("reviewStars", RatingsActivity.this.ratingBinding.merchantRating.getRating());
                                        doc_id.put("improvement", "");
                                        doc_id.put("orderId", invoice.shortOrderId);
                                        doc_id.put("reviewText", RatingsActivity.this.ratingBinding.merchantFeedback.getText().toString());
                                        doc_id.put("isApproved", false);

                                        Map<String, Object> docData = new HashMap<>();
                                        docData.put("merchantId", invoice.merchant.queryId);
                                        docData.put("createDate", timestamp.getSeconds());
                                        docData.put("lastUpdatedAt", timestamp.getSeconds());
                                        docData.put("merchantName", invoice.merchant.name);
                                        docData.put("queryable", invoice.merchant.name.toLowerCase());
                                        docData.put("totalSumOfReviews", 0);
                                        docData.put("totalNoOfReviews", 0);
                                        docData.put("ratingAverage", 0);
                                        docData.put("allowRead", true);
                                        docData.put("allowWrite", true);
                                        // Bound to the activity, so it is dropped if the activity
                                        // stops before the merchant document is written.
                                        merchantReference.set(docData).addOnCompleteListener(RatingsActivity.this, new OnCompleteListener<Void>() {
                                            public void onComplete(@NonNull Task<Void> task) {
                                                if (task.isSuccessful()) {
                                                    merchantReference.collection("reviews").document(reviewId).set(doc_id).addOnSuccessListener(new OnSuccessListener<Void>() {
                                                        @Override
                                                        public void onSuccess(Void aVoid) {
                                                            // The rider follow-up depends on checkoutType alone,
                                                            // not on the rider section's visibility.
                                                            if (!invoice.checkoutType.equals("pickup")) {
                                                                db.collection("riders").document(invoice.zappMan.mobileNumber).get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                                                                    @Override
                                                                    public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                                                                        if (task.isSuccessful()) {
                                                                            if (task.getResult().getData() != null) {
                                                                                totalSumOfReviewsRider = Double.parseDouble(String.valueOf(task.getResult().getData().get("totalSumOfReviews")));
                                                                                totalNoOfReviewsRider = (int) Double.parseDouble(String.valueOf(task.getResult().getData().get("totalNoOfReviews")));
                                                                                // Same Update split for the rider: unapproved goes
                                                                                // straight to the rewrite, approved is recounted
                                                                                // first.
                                                                                if (type.equals("Update")) {
                                                                                    if (!isReviewApprovedRider) {
                                                                                        addNewRiderReview_firestore();
                                                                                    } else {
                                                                                        double ratingAverage;
                                                                                        // One or no rider review left: all rider aggregates
                                                                                        // go to zero without dividing.
                                                                                        if (totalNoOfReviewsRider <= 1) {
                                                                                            totalSumOfReviewsRider = 0.00;
                                                                                            totalNoOfReviewsRider = 0;
                                                                                            ratingAverage = 0.0;
                                                                                        } else {
                                                                                            // For example, sum 12.0, count 3 and old stars 2
                                                                                            // give sum 10.0, count 2 and average 5.0.
                                                                                            totalSumOfReviewsRider = totalSumOfReviewsRider - updateReviewStarsRiders;
                                                                                            totalNoOfReviewsRider = totalNoOfReviewsRider - 1;
                                                                                            ratingAverage = totalSumOfReviewsRider / totalNoOfReviewsRider;
                                                                                        }
                                                                                        Map<String, Object> docData2 = new HashMap<>();
                                                                                        docData2.put("totalSumOfReviews", totalSumOfReviewsRider);
                                                                                        docData2.put("totalNoOfReviews", totalNoOfReviewsRider);
                                                                                        docData2.put("ratingAverage", ratingAverage);
                                                                                        db.collection("riders").document(invoice.zappMan.mobileNumber).update(docData2).addOnCompleteListener(new OnCompleteListener<Void>() {
                                                                                            @Override
                                                                                            public void onComplete(@NonNull Task<Void> task) {
                                                                                                if (task.isSuccessful()) {
                                                                                                    Toast.makeText(weakReference.get(), "Success Rider", Toast.LENGTH_SHORT).show();
                                                                                                    addNewRiderReview_firestore();
                                                                                                }
                                                                                            }
                                                                                        });
                                                                                    }
                                                                                } else {
                                                                                    addNewRiderReview_firestore();
                                                                                }
                                                                            } else {
                                                                                // Rider not found: its document is created with zero
                                                                                // totals and then the review is written.
                                                                                DocumentReference riderReference = db.collection("riders").document(invoice.zappMan.mobileNumber);
                                                                                String reviewId = configureReviewId();
                                                                                Timestamp timestamp = Timestamp.now();
                                                                                HashMap<String, Object> doc_id = new HashMap<>();
                                                                                doc_id.put("reviewId", reviewId);
                                                                                doc_id.put("reviewTime", timestamp.getSeconds());
                                                                                doc_id.put("reviewById", FrontEngine.ourInstance.user.queryId);
                                                                                doc_id.put("reviewByName", FrontEngine.ourInstance.user.fullName);
                                                                                doc_id.put("reviewByUserImg", "https://cdn.example" + FrontEngine.ourInstance.user.userProfilePic);
                                                                                doc_id.put("reviewStars", RatingsActivity.this.ratingBinding.riderRating.getRating());
                                                                                doc_id.put("improvement", "");
                                                                                doc_id.put("orderId", invoice.shortOrderId);
                                                                                doc_id.put("reviewText", RatingsActivity.this.ratingBinding.riderFeedback.getText().toString());
                                                                                doc_id.put("isApproved", false);
                                                                                Map<String, Object> reviewMap = new HashMap<>();
                                                                                reviewMap.put("reviews", doc_id);

                                                                                Map<String, Object> docData = new HashMap<>();
                                                                                docData.put("riderId", invoice.zappMan.mobileNumber);
                                                                                docData.put("createDate", timestamp.getSeconds());
                                                                                docData.put("lastUpdatedAt", timestamp.getSeconds());
                                                                                docData.put("riderName", invoice.zappMan.name);
                                                                                docData.put("queryable", invoice.zappMan.name.toLowerCase());
                                                                                docData.put("totalSumOfReviews", 0);
                                                                                docData.put("totalNoOfReviews", 0);
                                                                                docData.put("ratingAverage", 0);
                                                                                docData.put("allowRead", true);
                                                                                docData.put("allowWrite", true);
                                                                                riderReference.set(docData).addOnCompleteListener(new OnCompleteListener<Void>() {
                                                                                    public void onComplete(@NonNull Task<Void> task) {
                                                                                        if (task.isSuccessful()) {
                                                                                            riderReference.collection("reviews").document(reviewId).set(doc_id).addOnSuccessListener(new OnSuccessListener<Void>() {
                                                                                                @Override
                                                                                                public void onSuccess(Void aVoid) {
                                                                                                    // Closes progress and shows the success dialog,
                                                                                                    // which finishes the activity after its timer.
                                                                                                    helper.AlertProgressDialogue(weakReference.get(), "dismiss");
                                                                                                    reviewAnimationDialog(weakReference.get());
                                                                                                }
                                                                                            });
                                                                                        }
                                                                                    }
                                                                                });
                                                                            }
                                                                        }
                                                                    }
                                                                });
                                                            }
                                                        }
                                                    });
                                                }
                                            }
                                        });
                                    }
                                } else {
                                    // A failed read shows a toast and leaves the screen open for a
                                    // retry.
                                    helper.AlertProgressDialogue(weakReference.get(), "dismiss");
                                    Toast.makeText(weakReference.get(), "Something went wrong, please try again.", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Replaces this user's rider review for the order and stamps the rider's lastUpdatedAt.
     * Callers reach it only after seeing that the rider document exists. The later update would
     * fail on a missing document and take the toast path.
     */
    public void addNewRiderReview_firestore() {
        // This read is started and not awaited; the write below begins at once, so the two run
        // side by side and the write does not use the values read here.
        db.collection("riders").document(invoice.zappMan.mobileNumber).get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
            @Override
            public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                if (task.isSuccessful()) {
                    // Only a New submission refreshes the stored rider sum; the count is refreshed
                    // for every type.
                    if (type.equals("New")) {
                        totalSumOfReviewsRider = Double.parseDouble(String.valueOf(task.getResult().get("totalSumOfReviews")));
                    }
                    totalNoOfReviewsRider = (int) Double.parseDouble(String.valueOf(task.getResult().getData().get("totalNoOfReviews")));
                }
            }
        });

        DocumentReference riderReference = db.collection("riders").document(invoice.zappMan.mobileNumber);
        // The same deterministic id, so set overwrites the earlier review rather than adding a
        // second one.
        String reviewId = configureReviewId();

        HashMap<String, Object> doc_id = new HashMap<>();
        Timestamp timestamp = Timestamp.now();
        doc_id.put("reviewId", reviewId);
        doc_id.put("reviewTime", timestamp.getSeconds());
        doc_id.put("reviewById", FrontEngine.ourInstance.user.queryId);
        doc_id.put("reviewByName", FrontEngine.ourInstance.user.fullName);
        doc_id.put("reviewByUserImg", "https://cdn.example" + FrontEngine.ourInstance.user.userProfilePic);
        // The rider stars are read from the bar when this method runs, after whatever Firestore
        // steps came before it.
        doc_id.put("reviewStars", RatingsActivity.this.ratingBinding.riderRating.getRating());
        doc_id.put("improvement", "");
        doc_id.put("orderId", invoice.shortOrderId);
        doc_id.put("reviewText", RatingsActivity.this.ratingBinding.riderFeedback.getText().toString());
        // The replacement is always unapproved, which is why callers first take an approved
        // review's stars out of the totals.
        doc_id.put("isApproved", false);

        Map<String, Object> reviewMap = new HashMap<>();
        reviewMap.put("reviews", doc_id);

        // The review write comes first and the timestamp second; a failure at either step ends
        // with a toast and progress dismissed.
        riderReference.collection("reviews").document(reviewId).set(doc_id).addOnCompleteListener(new OnCompleteListener<Void>() {
            public void onComplete(@NonNull Task<Void> task) {
                if (task.isSuccessful()) {
                    // Updates only the single field lastUpdatedAt, to the same second value as
                    // reviewTime, so the totals and other fields are not touched.
                    riderReference.update(FieldPath.of("lastUpdatedAt"), timestamp.getSeconds()).addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            if (task.isSuccessful()) {
                                // The success dialog opens before progress is closed; its timer
                                // then finishes the activity.
                                reviewAnimationDialog(weakReference.get());
                                helper.AlertProgressDialogue(weakReference.get(), "dismiss");
                            } else {
                                helper.AlertProgressDialogue(weakReference.get(), "dismiss");
                                Toast.makeText(weakReference.get(), "Something went wrong, please try again.", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                } else {
                    helper.AlertProgressDialogue(weakReference.get(), "dismiss");
                    Toast.makeText(weakReference.get(), "Something went wrong, please try again.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Writes this user's merchant review for the order and, for deliveries, drives the rider side.
     * Two async parts start together: a merchant read that leads to the rider work, and the
     * merchant review write with its timestamp update.
     */
    public void addNewReview_firestore() {
        // The rider side starts from this read and only when the merchant document exists. A
        // failed or empty read skips the rider review altogether.
        db.collection("merchants").document(invoice.merchant.queryId).get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
            @Override
            public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                if (task.isSuccessful() && task.getResult().getData() != null) {
                    // Only a New submission refreshes the stored merchant sum from this read; the
                    // count is refreshed for every type.
                    if (type.equals("New")) {
                        totalSumOfReviews = Double.parseDouble(String.valueOf(task.getResult().get("totalSumOfReviews")));
                    }
                    totalNoOfReviews = (int) Double.parseDouble(String.valueOf(task.getResult().getData().get("totalNoOfReviews")));
                    // For deliveries the rider side takes over the success dialog; pickup orders
                    // get it from the merchant write below.
                    if (!invoice.checkoutType.equals("pickup")) {
                        db.collection("riders").document(invoice.zappMan.mobileNumber).get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                            @Override
                            public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                                if (task.isSuccessful()) {
                                    // Rider document missing: it is created with zero totals, then
                                    // the review is written, and that path ends by itself without
                                    // addNewRiderReview_firestore.
                                    if (task.getResult().getData() == null) {
                                        DocumentReference riderReference = db.collection("riders").document(invoice.zappMan.mobileNumber);
                                        String reviewId = configureReviewId();
                                        Timestamp timestamp = Timestamp.now();
                                        HashMap<String, Object> doc_id = new HashMap<>();
                                        doc_id.put("reviewId", reviewId);
                                        doc_id.put("reviewTime", timestamp.getSeconds());
                                        doc_id.put("reviewById", FrontEngine.ourInstance.user.queryId);
                                        doc_id.put("reviewByName", FrontEngine.ourInstance.user.fullName);
                                        doc_id.put("reviewByUserImg", "https://cdn.example" + FrontEngine.ourInstance.user.userProfilePic);
                                        // Stars and text for a brand-new rider document come from
                                        // the rider bar and feedback box.
                                        doc_id.put("reviewStars", RatingsActivity.this.ratingBinding.riderRating.getRating());
                                        doc_id.put("improvement", "");
                                        doc_id.put("orderId", invoice.shortOrderId);
                                        doc_id.put("reviewText", RatingsActivity.this.ratingBinding.riderFeedback.getText().toString());
                                        doc_id.put("isApproved", false);
                                        Map<String, Object> reviewMap = new HashMap<>();
                                        reviewMap.put("reviews", doc_id);

                                        Map<String, Object> docData = new HashMap<>();
                                        docData.put("riderId", invoice.zappMan.mobileNumber);
                                        docData.put("createDate", timestamp.getSeconds());
                                        docData.put("lastUpdatedAt", timestamp.getSeconds());
                                        docData.put("riderName", invoice.zappMan.name);
                                        docData.put("queryable", invoice.zappMan.name.toLowerCase());
                                        docData.put("totalSumOfReviews", 0);
                                        docData.put("totalNoOfReviews", 0);
                                        docData.put("ratingAverage", 0);
                                        docData.put("allowRead", true);
                                        docData.put("allowWrite", true);
                                        // Not bound to the activity, so it continues even if the
                                        // screen has stopped.
                                        riderReference.set(docData).addOnCompleteListener(new OnCompleteListener<Void>() {
                                            public void onComplete(@NonNull Task<Void> task) {
                                                if (task.isSuccessful()) {
                                                    riderReference.collection("reviews").document(reviewId).set(doc_id).addOnSuccessListener(new OnSuccessListener<Void>() {
                                                        @Override
                                                        public void onSuccess(Void aVoid) {
                                                            // Closes progress and shows the success dialog; the
                                                            // dialog finishes the activity later.
                                                            helper.AlertProgressDialogue(weakReference.get(), "dismiss");
                                                            reviewAnimationDialog(weakReference.get());
                                                        }
                                                    });
                                                }
                                            }
                                        });
                                    } else {
                                        // Rider document exists: its totals are reloaded before
                                        // the Update check, as in the submit handler.
                                        totalSumOfReviewsRider = Double.parseDouble(String.valueOf(task.getResult().getData().get("totalSumOfReviews")));
                                        totalNoOfReviewsRider = (int) Double.parseDouble(String.valueOf(task.getResult().getData().get("totalNoOfReviews")));
                                        if (type.equals("Update")) {
                                            // An unapproved old rider review is rewritten with no
                                            // change to the totals.
                                            if (!isReviewApprovedRider) {
                                                addNewRiderReview_firestore();
                                            } else {
                                                double ratingAverage;
                                                // A rider count of 0 or 1 resets all rider
                                                // aggregates to 0 without dividing.
                                                if (totalNoOfReviewsRider <= 1) {
                                                    totalSumOfReviewsRider = 0.00;
                                                    totalNoOfReviewsRider = 0;
                                                    ratingAverage = 0.0;
                                                } else {
                                                    // For example, sum 18.0, count 4 and old stars 3
                                                    // give sum 15.0, count 3 and average 5.0.
                                                    totalSumOfReviewsRider = totalSumOfReviewsRider - updateReviewStarsRiders;
                                                    totalNoOfReviewsRider = totalNoOfReviewsRider - 1;
                                                    ratingAverage = totalSumOfReviewsRider / totalNoOfReviewsRider;
                                                }
                                                Map<String, Object> docData2 = new HashMap<>();
                                                docData2.put("totalSumOfReviews", totalSumOfReviewsRider);
                                                docData2.put("totalNoOfReviews", totalNoOfReviewsRider);
                                                docData2.put("ratingAverage", ratingAverage);
                                                // The rider review is rewritten only once the
                                                // reduced rider totals are stored.
                                                db.collection("riders").document(invoice.zappMan.mobileNumber).update(docData2).addOnCompleteListener(new OnCompleteListener<Void>() {
                                                    @Override
                                                    public void onComplete(@NonNull Task<Void> task) {
                                                        if (task.isSuccessful()) {
                                                            // A short toast confirms the recount before the
                                                            // rider review rewrite starts.
                                                            Toast.makeText(weakReference.get(), "Success Rider", Toast.LENGTH_SHORT).show();
                                                            addNewRiderReview_firestore();
                                                        }
                                                    }
                                                });
                                            }
                                        } else {
                                            // New or any non-Update type rewrites the rider review
                                            // with no recount.
                                            addNewRiderReview_firestore();
                                        }
                                    }
                                }
                            }
                        });
                    }
                }
            }
        });

        // Runs straight after the read above is started, not after it completes; the merchant
        // write and the rider side can finish in any order.
        Timestamp timestamp = Timestamp.now();
        DocumentReference merchantReference = db.collection("merchants").document(invoice.merchant.queryId);
        // The same id as the earlier review, so set replaces this user's merchant review for the
        // order.
        String reviewId = configureReviewId();
        HashMap<String, Object> doc_id = new HashMap<>();
        doc_id.put("reviewId", reviewId);
        doc_id.put("reviewTime", timestamp.getSeconds());
        doc_id.put("reviewById", FrontEngine.ourInstance.user.queryId);
        doc_id.put("reviewByName", FrontEngine.ourInstance.user.fullName);
        doc_id.put("reviewByUserImg", "https://cdn.example" + FrontEngine.ourInstance.user.userProfilePic);
        // The merchant stars are taken from the bar at the moment this method runs.
        doc_id.put("reviewStars", RatingsActivity.this.ratingBinding.merchantRating.getRating());
        doc_id.put("improvement", "");
        doc_id.put("orderId", invoice.shortOrderId);
        doc_id.put("reviewText", RatingsActivity.this.ratingBinding.merchantFeedback.getText().toString());
        // The replaced merchant review always goes back to unapproved.
        doc_id.put("isApproved", false);

        Map<String, Object> reviewMap = new HashMap<>();
        reviewMap.put("reviews", doc_id);

        // The review is written first; only after it succeeds is lastUpdatedAt stamped.
        merchantReference.collection("reviews").document(reviewId).set(doc_id).addOnCompleteListener(new OnCompleteListener<Void>() {
            public void onComplete(@NonNull Task<Void> task) {
                if (task.isSuccessful()) {
                    // Updates only lastUpdatedAt. The listener below runs whether this update
                    // succeeded or not, since it does not check the task.
                    merchantReference.update(FieldPath.of("lastUpdatedAt"), timestamp.getSeconds()).addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            // Only pickup orders show the success dialog from the merchant side;
                            // deliveries leave it to the rider side.
                            if (invoice.checkoutType.equals("pickup")) {
                                reviewAnimationDialog(weakReference.get());
                            }
                            // Progress is dismissed here for every order type, possibly while the
                            // rider side is still running; the rider side dismisses again when it
                            // ends.
                            helper.AlertProgressDialogue(weakReference.get(), "dismiss");
                        }
                    });
                } else {
                    // The merchant review write failed: progress closes and a retry toast appears,
                    // while any rider work already started still goes on.
                    helper.AlertProgressDialogue(weakReference.get(), "dismiss");
                    Toast.makeText(weakReference.get(), "Something went wrong, please try again.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Builds the id of this user's review for this invoice as user queryId, underscore,
     * shortOrderId; user "u42" and order "A7" give "u42_A7". Because the id is deterministic, the
     * prefill finds what submit wrote, and a second submit overwrites the earlier review instead
     * of adding another.
     */
    public String configureReviewId() {
        String reviewId = FrontEngine.ourInstance.user.queryId + "_" + invoice.shortOrderId;
        return reviewId;
    }

    /**
     * Only defers to the superclass; nothing is reloaded when the screen comes back to the
     * foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Shows a full-screen success dialog with two slide-in animations and closes this activity
     * three seconds later. The argument serves only as the context for the animations and the
     * dialog; finish always targets this activity.
     */
    public void reviewAnimationDialog(Context activity) {
        // Loads the left and right slide animations from resources against the given context.
        Animation slideInLeft = AnimationUtils.loadAnimation(activity, R.anim.slide_in_left);
        Animation slideInRight = AnimationUtils.loadAnimation(activity, R.anim.slide_in_right);

        // Uses the platform's light theme without a title bar so the dialog covers the whole
        // screen.
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Light_NoTitleBar);
        // Feature id 1 is Window.FEATURE_NO_TITLE; Android requires it to be requested before
        // setContentView, so this call must stay above that line.
        dialog.requestWindowFeature(1);
        // A transparent window background lets only the layout's own drawing show over the dimmed
        // screen.
        dialog.getWindow().setBackgroundDrawableResource(
                R.color.transparent);
        dialog.setContentView(R.layout.dialog_success_review);
        // Dims the content behind the dialog to half strength.
        dialog.getWindow().setDimAmount(0.5f);
        // Views are found on the dialog after setContentView; looked up earlier, findViewById
        // would return null.
        LinearLayout tvLinearLayout = (LinearLayout) dialog.findViewById(R.id.tv_ll);
        ImageView thumbsIcon = (ImageView) dialog
                .findViewById(R.id.thumbsup_icon);

        // The animations start in onShow so they play once the window is visible rather than
        // before it appears.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            public void onShow(DialogInterface param1DialogInterface) {
                thumbsIcon.startAnimation(slideInLeft);
                tvLinearLayout.startAnimation(slideInRight);
            }
        });
        // Runs 3000 ms with 1000 ms ticks; only onFinish does anything. The dialog is dismissed
        // before the activity finishes so its window is not left attached to a finished activity.
        CountDownTimer countDownTimer = new CountDownTimer(3000, 1000) {
            public void onFinish() {
                dialog.dismiss();
                RatingsActivity.this.finish();
            }

            public void onTick(long param1Long) {
            }
        };
        // The three seconds are counted from here; the timer and show both run on the main thread,
        // so the countdown and the dialog start together.
        countDownTimer.start();
        dialog.show();
    }

}
