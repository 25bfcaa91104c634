/*
 * Handles the transaction-history reply and drives FragmentTransactions through the presenter's
 * shared fields. A successful reply reads the X-Total header into presenter.totalrecords. It then
 * appends one Transaction per "transfer_history" entry to presenter.transactionArrayList and shows
 * either the list or the no-records view. An error reply with code 419 opens a dialog whose OK,
 * through TransactionHistoryLogoutListener, logs the user out; other failures show the
 * network-error text.
 */
package com.app.zapp.ui.transactionVP;

import android.view.View;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.R;
import com.app.zapp.models.Transaction;
import com.app.zapp.ui.fragments.FragmentTransactions;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class TransactionHistoryCallback implements Callback<Object>
{
	/**
	 * Text of the last failure shown; it starts empty and is set just before each onFailedResponse
	 * call.
	 */
	public String message;
	public final TransactionPresenterImpl presenter;

	public TransactionHistoryCallback(TransactionPresenterImpl presenter) {
		this.presenter = presenter;
		this.message = "";
	}

	@Override
	public final void onFailure(Call<Object> call, Throwable t)
	{
		((FragmentTransactions) presenter.transactionView).hideProgress();
		// A transport failure such as no connection leaves no reply to read, so the generic text
		// is used.
		message = presenter.context.getResources().getString(R.string.alert_network_error);
		((FragmentTransactions) presenter.transactionView).onFailedResponse(message);
	}

	@Override
	public final void onResponse(Call<Object> call, Response<Object> retrofitResponse)
	{
		okhttp3.Response response = retrofitResponse.raw();
		if (retrofitResponse.isSuccessful())
		{
			Object serviceResponse = retrofitResponse.body();
			if (serviceResponse != null)
			{
				Headers headers = response.headers();
				if (headers.names().contains("X-Total"))
				{
					// Without the header, totalrecords keeps whatever value the presenter held
					// before.
					presenter.totalrecords = Integer.parseInt(headers.get("X-Total"));
				}

				// The body arrives as an untyped Object, so Gson writes it back to JSON text for
				// org.json to walk.
				String json = presenter.gson.toJson(serviceResponse);
				try
				{
					JSONObject jsonObject = new JSONObject(json);
					if (jsonObject.has("transfer_history"))
					{
						JSONArray rarray = new JSONArray();
						if (jsonObject.has("transfer_history"))
						{
							rarray = jsonObject.getJSONArray("transfer_history");
						}
						if (rarray.length() > 0)
						{
							for (int a = 0; a < rarray.length(); a++)
							{
								JSONObject object = rarray.getJSONObject(a);
								Transaction pojo = new Transaction(object);
								// Rows are appended rather than replacing earlier ones, so
								// showList gets everything added so far, together with the total.
								presenter.transactionArrayList.add(pojo);
							}
							((FragmentTransactions) presenter.transactionView).hideProgress();
							((FragmentTransactions) presenter.transactionView).showList(presenter.transactionArrayList, presenter.totalrecords);
						}
						else
						{
							// empty history: show the "no records" view instead of the list
							((FragmentTransactions) presenter.transactionView).hideProgress();
							FragmentTransactions transactions = (FragmentTransactions) presenter.transactionView;
							// The fragment's bindings are switched directly here, so the empty
							// state does not go through a view method.
							transactions.binding.transactionListview.setVisibility(View.GONE);
							transactions.binding.rNoRecords.setVisibility(View.VISIBLE);
						}
					}
				}
				catch (JSONException e)
				{
					e.printStackTrace();
					// Reached when, for example, "transfer_history" is not an array or one of its
					// entries is not an object.
					message = presenter.context.getResources().getString(R.string.alert_network_error);
					((FragmentTransactions) presenter.transactionView).hideProgress();
					((FragmentTransactions) presenter.transactionView).onFailedResponse(message);
				}
			}
			else
			{
				// A successful reply with no body, as with a 204, is treated like a network error.
				message = presenter.context.getResources().getString(R.string.alert_network_error);
				((FragmentTransactions) presenter.transactionView).hideProgress();
				((FragmentTransactions) presenter.transactionView).onFailedResponse(message);
			}
		}
		else
		{
			((FragmentTransactions) presenter.transactionView).hideProgress();
			String errorMessage;

			try
			{
				ResponseBody errorBody = retrofitResponse.errorBody();
				// With no error body there is no message to read, so the generic text is shown and
				// the method ends.
				if (errorBody == null)
				{
					errorMessage = presenter.context.getResources().getString(R.string.alert_network_error);
					((FragmentTransactions) presenter.transactionView).onFailedResponse(errorMessage);
					return;
				}
				// string() reads the body to its end and can throw IOException, which is caught
				// below.
				String response_String = errorBody.string();

				JSONObject jsonObjectError = new JSONObject(response_String);
				if (jsonObjectError.has("error"))
				{
					try
					{
						// An object error gives its message: {"error":{"message":"Expired"}}
						// yields "Expired". With {"error":"Expired"}, getJSONObject throws and the
						// fallback reads the string instead.
						errorMessage = jsonObjectError.getJSONObject("error").getString("message");
					}
					catch (JSONException e)
					{
						errorMessage = jsonObjectError.getString("error");
						e.printStackTrace();
					}
				}
				else if(jsonObjectError.has("message"))
				{
					errorMessage = jsonObjectError.getString("message");
				}
				else
				{
					// When neither key is present, a 419 dialog shows an empty message.
					errorMessage = "";
				}
				if (response.code() == 419) //logout user
				{
					CustomDialog sweetAlertDialog = new CustomDialog(presenter.context,
							0,
							presenter.context.getString(R.string.ok),
							"",
							presenter.context.getString(R.string.alert),
							errorMessage);
					// The listener keeps this callback only to reach presenter.context when OK is
					// pressed.
					sweetAlertDialog.mConfirmClickListener = new TransactionHistoryLogoutListener(this);
					sweetAlertDialog.show();
				}
				else
				{
					// For any code but 419, the parsed text is dropped in favour of the generic
					// one.
					errorMessage = presenter.context.getResources().getString(R.string.alert_network_error);
					((FragmentTransactions) presenter.transactionView).onFailedResponse(errorMessage);
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
				errorMessage = presenter.context.getResources().getString(R.string.alert_network_error);
				((FragmentTransactions) presenter.transactionView).onFailedResponse(errorMessage);
			}
			catch (IOException e)
			{
				e.printStackTrace();
				errorMessage = presenter.context.getResources().getString(R.string.alert_network_error);
				((FragmentTransactions) presenter.transactionView).onFailedResponse(errorMessage);
			}
		}
	}
}
