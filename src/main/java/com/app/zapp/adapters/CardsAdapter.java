/*
 * Shows saved credit cards in a RecyclerView, marks the card whose queryId equals selectedCard,
 * and handles selecting and deleting cards. Tapping a row makes that card the selected one, puts
 * its number, token and queryId into FrontEngine.cardQueryParams and calls cardDetail on the
 * listener's fragment. Tapping the delete icon asks for confirmation in a CustomDialog and then
 * sends cardDelete through the fragment's DeliveryPresenterImpl, with DeleteCardCallback handling
 * the reply. Both handlers read the position from a view tag set at bind time and need
 * onDataChangeListener to be a CardsDataChangeListener.
 */
package com.app.zapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.R;
import com.app.zapp.databinding.CartAdapterBinding;
import com.app.zapp.models.CreditCard;
import com.app.zapp.ui.deliveryVP.DeliveryPresenterImpl;
import com.app.zapp.ui.deliveryVP.DeleteCardCallback;
import com.app.zapp.ui.fragments.CardsDataChangeListener;
import com.app.zapp.ui.fragments.FragmentPlaceOrder;
import com.app.zapp.utils.FrontEngine;
import com.app.zapp.utils.SingleClickListener;

import java.util.ArrayList;
import java.util.HashMap;

public final class CardsAdapter extends RecyclerView.Adapter {

	/**
	 * Holds the queryId of the card drawn as selected. When it is null or matches no card, every
	 * row shows the default checkbox.
	 */
	public String selectedCard;
	public final Context context;
	public final OnDataChangeListener onDataChangeListener;
	public ArrayList<CreditCard> mData;


	public CardsAdapter(Context context, ArrayList<CreditCard> data, String selectedCard, CardsDataChangeListener onDataChangeListener) {
		this.selectedCard = selectedCard;
		LayoutInflater mInflater = LayoutInflater.from(context);
		mData = data;
		this.context = context;
		this.onDataChangeListener = onDataChangeListener;
		notifyDataSetChanged();
	}

	@Override
	public @NonNull
	RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		CartAdapterBinding binding = CartAdapterBinding.inflate(LayoutInflater.from(parent.getContext()),
				parent, false);
		return new ViewHolder(binding);
	}

	@Override
	public int getItemCount() {
		return mData.size();
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
		if (viewHolder instanceof ViewHolder) {
			final ViewHolder holder = (ViewHolder) viewHolder;
			final CreditCard currentObj = mData.get(position);
			holder.binding.setCarditemLayoutList(currentObj);
			holder.binding.executePendingBindings();
			// Only the exact string "VISA" gets the visa icon, and any other card type, even
			// "visa", gets the other icon.
			if (currentObj.cardType.equals("VISA")) {
				holder.binding.cardIcon.setImageResource(R.mipmap.ic_visa_card);
			} else {
				holder.binding.cardIcon.setImageResource(R.mipmap.ic_master_card);
			}
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The position comes from the tag rather than from the bind-time variable,
					// because a reused holder gets a new tag on each bind.
					int position = (int) v.getTag();
					final CreditCard fetchedCard = mData.get(position);
					selectedCard = fetchedCard.queryId;
					// Redrawing every row moves the checked icon from the old card to the new one.
					notifyDataSetChanged();
					if (onDataChangeListener != null) {
						// Store the chosen card's details for the order and refresh them
						CardsDataChangeListener listener = (CardsDataChangeListener) onDataChangeListener;
						listener.dialog.dismiss();
						// All three parameters are written before cardDetail is called.
						FrontEngine.cardQueryParams.put("cn", fetchedCard.cardNO);
						FrontEngine.cardQueryParams.put("card_token", fetchedCard.token);
						FrontEngine.cardQueryParams.put("query_id", fetchedCard.queryId);
						listener.fragment.cardDetail();
					}
				}
			});
			holder.binding.cardDeleteicon.setOnClickListener(new SingleClickListener() {
				@Override
				public void performClick(View v) {
					// The tag holds an Integer, which is unboxed here to look up the card.
					final int position = (Integer) v.getTag();
					final CreditCard fetchedCard = mData.get(position);
					CustomDialog mDescriptionDialog = new CustomDialog(context, context.getResources().getString(R.string.yes), context.getResources().getString(R.string.no), context.getResources().getString(R.string.delete_card), context.getResources().getString(R.string.would_you_like_to_delete_the_card));
					mDescriptionDialog.mCancelClickListener = new CustomDialog.OnCustomClickListener() {
						@Override
						public void onClick(CustomDialog customDialog) {
							customDialog.dismiss();
						}
					};
					// Only confirming starts the deletion, and cancelling just closes the dialog.
					mDescriptionDialog.mConfirmClickListener = new CustomDialog.OnCustomClickListener() {
						@Override
						public void onClick(CustomDialog customDialog) {
							customDialog.dismiss();
							if (onDataChangeListener != null) {
								// Ask the server to delete the card through the delivery presenter
								DeliveryPresenterImpl deliveryPresenter = ((CardsDataChangeListener) onDataChangeListener).fragment.deliveryPresenter;
								String queryId = fetchedCard.queryId;
								((FragmentPlaceOrder) deliveryPresenter.deliveryView).showLoader();
								HashMap headers = FrontEngine.ourInstance.getHeaders(deliveryPresenter.context, true);
								// The request is queued and the adapter's list is not changed
								// here. DeleteCardCallback gets the queryId to identify the
								// deleted card.
								deliveryPresenter.apiService.cardDelete(headers, queryId)
										.enqueue(new DeleteCardCallback(deliveryPresenter, queryId));
							}
						}
					};
					mDescriptionDialog.show();
				}
			});

			// Matching uses queryId, so a card with the same queryId as selectedCard is checked
			// whatever its position.
			if (currentObj.queryId.equals(selectedCard)) {
				holder.binding.cardRadioIcon.setImageResource(R.mipmap.ic_selected_checkbox);
			} else {
				holder.binding.cardRadioIcon.setImageResource(R.mipmap.ic_default_checkbox);
			}
			// Both tags are refreshed on every bind, so the click handlers always see the holder's
			// current position.
			holder.binding.cardDeleteicon.setTag(position);
			holder.itemView.setTag(position);

		}
	}

	public final class ViewHolder extends RecyclerView.ViewHolder {

		public final CartAdapterBinding binding;

		public ViewHolder(CartAdapterBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
		}

	}

	public interface OnDataChangeListener {
	}

}
