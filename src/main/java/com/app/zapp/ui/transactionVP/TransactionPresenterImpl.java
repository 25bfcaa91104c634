/*
 * Sets up the state a transactions presenter works from: an API service for FrontEngine.ApiUrl, a
 * pretty-printing Gson, an empty transaction list and a record count of zero, plus the context and
 * view it was given.
 */
package com.app.zapp.ui.transactionVP;

import android.content.Context;

import com.app.zapp.NetWork.APIService;
import com.app.zapp.NetWork.RetrofitClient;
import com.app.zapp.models.Transaction;
import com.app.zapp.utils.FrontEngine;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;

public final class TransactionPresenterImpl
{
	public int totalrecords;
	public final APIService apiService;
	public final Gson gson;
	public final Context context;
	public final ArrayList<Transaction> transactionArrayList;
	public final TransactionView transactionView;

	public TransactionPresenterImpl(Context context, TransactionView transactionView)
	{
		this.totalrecords = 0;
		this.transactionArrayList = new ArrayList<>();
		this.transactionView = transactionView;
		this.context = context;
		apiService = RetrofitClient.getAPIService(FrontEngine.ApiUrl);
		GsonBuilder gsonBuilder = new GsonBuilder();
		// Pretty printing only changes how the JSON that gson writes is laid out, not what it can
		// read.
		gsonBuilder.setPrettyPrinting();

		gson = gsonBuilder.create();
	}
}
