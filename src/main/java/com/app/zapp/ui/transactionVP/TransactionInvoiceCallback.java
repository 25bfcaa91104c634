/*
 * Handles the reply to an invoice request for FragmentTransactions. A successful body goes through
 * Gson into org.json. If it has an "invoice" object, that becomes the Invoice handed to
 * onSuccessFetchInvoiceResponse. An error reply with code 419 opens a logout dialog answered by
 * TransactionInvoiceLogoutListener; other failures report a message to the view.
 */
package com.app.zapp.ui.transactionVP;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.R;
import com.app.zapp.models.Invoice;
import com.app.zapp.ui.fragments.FragmentTransactions;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class TransactionInvoiceCallback implements Callback<Object>
{
	public final TransactionPresenterImpl presenter;

	public TransactionInvoiceCallback(TransactionPresenterImpl presenter) {
		this.presenter = presenter;
	}

	@Override
	public final void onFailure(Call<Object> call, Throwable t)
	{
		String message = presenter.context.getResources().getString(R.string.alert_network_error);
		((FragmentTransactions) presenter.transactionView).onFailedResponse(message);
	}

	@Override
	public final void onResponse(Call<Object> call, Response<Object> response)
	{
		// Starts as the generic network-error text. A "message" in a successful body replaces it,
		// and this is the text a later JSONException reports.
		String message = presenter.context.getResources().getString(R.string.alert_network_error);
		if (response.isSuccessful())
		{
			Object serviceResponse = response.body();

			if (serviceResponse != null)
			{
				try
				{
					String json = presenter.gson.toJson(serviceResponse);
					JSONObject jsonObject = new JSONObject(json);
					if (jsonObject.has("message"))
					{
						message = jsonObject.getString("message");
					}

					// Stays null when the body has no "invoice" key, and null is then passed to
					// the view.
					Invoice pojo = null;
					if (jsonObject.has("invoice"))
					{
						JSONObject ob = jsonObject.getJSONObject("invoice");
						pojo = new Invoice(ob);
					}
					((FragmentTransactions) presenter.transactionView).hideProgress();
					((FragmentTransactions) presenter.transactionView).onSuccessFetchInvoiceResponse(pojo);
				}
				catch (JSONException e)
				{
					// For example, when "invoice" holds a non-object; the body's own message is
					// shown if it was already read.
					e.printStackTrace();
					((FragmentTransactions) presenter.transactionView).onFailedResponse(message);
				}
			}
			else
			{
				((FragmentTransactions) presenter.transactionView).onFailedResponse(message);
			}
		}
		else
		{
			// Unlike the history callback, the text parsed here is what the view shows for codes
			// other than 419.
			String errorMessage = presenter.context.getResources().getString(R.string.alert_network_error);
			try
			{
				ResponseBody errorBody = response.errorBody();
				if (errorBody != null)
				{
					String response_String = errorBody.string();
					JSONObject jsonObjectError = new JSONObject(response_String);
					if (jsonObjectError.has("error"))
					{
						try
						{
							// The shapes match the history callback: {"error":{"message":m}} gives
							// m, and {"error":"m"} falls back to the plain string.
							errorMessage = jsonObjectError.getJSONObject("error").getString("message");
						}
						catch (JSONException e)
						{
							errorMessage = jsonObjectError.getString("error");
							e.printStackTrace();
						}
					}
					else if (jsonObjectError.has("message"))
					{
						errorMessage = jsonObjectError.getString("message");
					}
					// Code 419 shows the parsed text in a dialog whose OK logs out; in that case
					// the view gets no failure call.
					if (response.raw().code() == 419) //logout user
					{
						CustomDialog sweetAlertDialog = new CustomDialog(presenter.context,
								0,
								presenter.context.getString(R.string.ok),
								"",
								presenter.context.getString(R.string.alert),
								errorMessage);
						sweetAlertDialog.mConfirmClickListener = new TransactionInvoiceLogoutListener(this);
						sweetAlertDialog.show();
					}
					else
					{
						((FragmentTransactions) presenter.transactionView).onFailedResponse(errorMessage);
					}
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
				((FragmentTransactions) presenter.transactionView).onFailedResponse(errorMessage);
			}
			catch (IOException e)
			{
				e.printStackTrace();
				((FragmentTransactions) presenter.transactionView).onFailedResponse(errorMessage);
			}
		}
	}
}
