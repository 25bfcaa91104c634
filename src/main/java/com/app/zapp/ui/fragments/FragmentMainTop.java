/*
 * Drives the home screen as the view half of TopPresenterImpl. loadHome fires the presenter's
 * requests, and each reply comes back through one of the on… or update methods, which shows or
 * hides its own section. onCreateView creates the presenter and binds the views. onViewCreated
 * hides every optional section before the first load, so only sections that receive data appear.
 * The banner list is shared by the promo reply and the rotation runnable, and the
 * SectionedAdapter's list is edited in place. Banner rotation and the wallet broadcast receiver
 * run only between onResume and onPause.
 */
package com.app.zapp.ui.fragments;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.NetWork.ApiResponsesSingelton;
import com.app.zapp.R;
import com.app.zapp.adapters.ActiveOrdersVpAdapter;
import com.app.zapp.adapters.DialogWindowUtils;
import com.app.zapp.adapters.HeaderPositionComparator;
import com.app.zapp.adapters.MainBottomListAdapter;
import com.app.zapp.adapters.MainFavouritesAdapter;
import com.app.zapp.adapters.SectionedAdapter;
import com.app.zapp.adapters.StorePromotionBannerVPAdapter;
import com.app.zapp.adapters.WalletViewPagerAdapter;
import com.app.zapp.models.BannerPromotion;
import com.app.zapp.models.CompanyModel;
import com.app.zapp.models.CompanyModelsWithHeader;
import com.app.zapp.models.HomeDesignComponents;
import com.app.zapp.models.Invoice;
import com.app.zapp.models.MainWallListModels;
import com.app.zapp.models.PslTeam;
import com.app.zapp.models.WalletModel;
import com.app.zapp.ui.Base.BaseFragment;
import com.app.zapp.ui.MainActivity;
import com.app.zapp.ui.mainVP.top.DismissClickListener;
import com.app.zapp.ui.mainVP.top.TopPresenterImpl;
import com.app.zapp.ui.mainVP.top.TopUpClickListener;
import com.app.zapp.ui.mainVP.top.TopView;
import com.app.zapp.ui.mainVP.top.VoucherClickListener;
import com.app.zapp.utils.FrontEngine;
import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;

import me.relex.circleindicator.CircleIndicator;

/**
 * Home screen: wallet pager and balance, active orders, promotion banners, favourite stores, the
 * industry footer and the home sections of the Firestore "design" document. A tapped store is
 * fetched by query id and then opened as the merchant home.
 */
public class FragmentMainTop extends BaseFragment implements TopView, ActiveOrdersVpAdapter.OnDataChangeListener,
        SectionedAdapter.OnDataChangeListener, MainFavouritesAdapter.OnDataChangeListener {
    // All views below are bound by FragmentMainTop_ViewBinding through ButterKnife.bind.
    ViewPager viewPager, viewPagerPromo, viewPagerTabs, viewpagerActiveOrders;
    ImageView pagerPrevious, pagerNext, showMoreIcon, imgArrow, storeImage, team1Image, team2Image, batBallIcon1, batBallIcon2;
    LinearLayout mainTopTabsLL, showMoreDetailLL, zappTogetherll, favouritesll;
    RelativeLayout viewPagerRelativeLayout, functionsLayout, tabsLayout, viewPagerActive, topWalletRl, topRl, bottomRl,
            activeOrdersRl, scoreBoardRl;
    TextView showMoreLab, activeOrderCount, walletTotal, totalWalletTransactionsTv, totalCashTransactionTv,
            totalTransactionCountTv, topupText, totalOrdersCount, liveBlinkingText, scoreTxt, team1Name, team2Name, scoreTxt2;
    SwipeRefreshLayout swipeContainer;
    NestedScrollView scrollable;
    CircleIndicator indicator, activeOrderCircleIndicator;
    RecyclerView recyclerView, favouritesRecyclerView, dynamicRv;
    TabLayout tabLayout;

    /**
     * Set in onCreateView and read by every callback for context and for MainActivity calls.
     */
    public WeakReference<Context> weakContextReference;
    /**
     * Receives this fragment as its view, so its replies arrive through the TopView methods below.
     */
    public TopPresenterImpl topPresenter;
    /**
     * Its data list is edited directly by updateDynamicList, which then notifies the adapter.
     */
    public SectionedAdapter sectionedAdapter;
    /**
     * Starts empty, so a rotation tick before the first promo reply changes nothing. A reply
     * replaces the list, and the next tick uses the new size.
     */
    public ArrayList<BannerPromotion> promotionBanners = new ArrayList<>();
    /**
     * Runs bannerRotation; onResume posts it and onPause removes it.
     */
    public final Handler handler = new Handler();

    /**
     * Moves the banner pager one page on every five seconds, wrapping to the first page.
     */
    public final Runnable bannerRotation = new Runnable() {
        @Override
        public void run() {
            // The page wraps by modulo. With three banners on page 2, (2 + 1) % 3 gives 0. With
            // one banner nothing moves, but the task still reposts itself.
            if (promotionBanners.size() > 1) {
                viewPagerPromo.setCurrentItem((viewPagerPromo.getCurrentItem() + 1) % promotionBanners.size());
            }
            // Reposting itself keeps the rotation going until onPause removes it.
            handler.postDelayed(this, 5000);
        }
    };

    /**
     * BaseActivity has already stored the new wallet when it sends this, so only the views are
     * redrawn (fetching again would broadcast again).
     */
    public final BroadcastReceiver walletUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onSuccessWallet();
        }
    };

    public FragmentMainTop() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached here; the fragment manager adds the returned view to the container.
        View rootView = inflater.inflate(R.layout.fragment_main_top, container, false);
        // The host is always MainActivity; the adapters cast this reference to it.
        weakContextReference = new WeakReference<>(getActivity());
        topPresenter = new TopPresenterImpl(this, weakContextReference.get());
        // Binding fills the view fields; before this they are null, so they are first used in
        // onViewCreated.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = weakContextReference.get();
        favouritesRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Nested scrolling is turned off so these lists scroll with the surrounding
        // NestedScrollView, not on their own.
        recyclerView.setNestedScrollingEnabled(false);
        dynamicRv.setLayoutManager(new LinearLayoutManager(context));
        dynamicRv.setNestedScrollingEnabled(false);
        sectionedAdapter = new SectionedAdapter(context, this);
        dynamicRv.setAdapter(sectionedAdapter);

        // Optional sections start hidden, and each is shown only by the reply that brings its
        // data.
        activeOrdersRl.setVisibility(View.GONE);
        viewPagerRelativeLayout.setVisibility(View.GONE);
        favouritesll.setVisibility(View.GONE);
        scoreBoardRl.setVisibility(View.GONE);
        tabsLayout.setVisibility(View.GONE);
        // A refresh passes false, so the favourites are always fetched again.
        swipeContainer.setOnRefreshListener(() -> loadHome(false));

        // A missing argument bundle becomes an empty one, so the lookups below get null and false.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        // Opened from a notification or link for one merchant: that store is fetched and opened.
        if ("merchant".equals(args.getString("TYPE")) && !TextUtils.isEmpty(args.getString("QUERY_ID"))) {
            topPresenter.fetchSingleMerchant(args.getString("QUERY_ID"));
        }
        // The cached favourites are drawn right away, before any reply arrives.
        initBottom();
        // Login already cached the favourites; otherwise they are fetched with the rest.
        loadHome(args.getBoolean("FAVOURITES_FETCHED_FROM_LOGIN", false));
    }

    /**
     * Requests every part of the home screen; the swipe-to-refresh gesture calls this too.
     */
    public final void loadHome(boolean favouritesCached) {
        topPresenter.createActiveOrdersDataSet();
        topPresenter.createPromoDataset();
        if (!favouritesCached) {
            topPresenter.getFavoriteStores();
        }
        WalletModel wallet = FrontEngine.ourInstance.user.getWalletModel();
        // Guests and users whose wallet has no query id skip the wallet request and keep the
        // cached wallet.
        if (!FrontEngine.ourInstance.user.isGuestLogin && !TextUtils.isEmpty(wallet.queryId)) {
            topPresenter.fetchWallet(weakContextReference.get());
        }
        // Each enabled section of the design document is filled by its own request; its index
        // keeps the sections in the document's order.
        if (FrontEngine.ourInstance.homeDesignComponents != null) {
            // The index also advances for disabled components. Enabled components at positions 0
            // and 2 get indices 0 and 2, so sections keep their places when one in between is off.
            int index = 0;
            for (HomeDesignComponents component : FrontEngine.ourInstance.homeDesignComponents.values()) {
                if (component.is_enabled) {
                    topPresenter.fetchDynamicList(index, component);
                }
                index++;
            }
        }
        // The live score is requested only when the static flag FrontEngine.showPSLFromLogin is
        // set.
        if (FrontEngine.showPSLFromLogin) {
            topPresenter.getLiveScore();
        }
    }

    /**
     * Rebuilds the bottom part: the industry footer and the favourite stores from the cache.
     */
    public final void initBottom() {
        MainBottomListAdapter bottomListAdapter = new MainBottomListAdapter(getActivity());
        // The footer adapter gets a single MainWallListModels(0) row.
        bottomListAdapter.MainWallListModels.add(new MainWallListModels(0));
        recyclerView.setAdapter(bottomListAdapter);

        // The values of the cached favourites map are copied into a list; an empty cache hides the
        // favourites strip.
        ArrayList<CompanyModel> favourites = new ArrayList<>(ApiResponsesSingelton.getInstance().getFavoriteStores().values());
        favouritesRecyclerView.setAdapter(new MainFavouritesAdapter(weakContextReference.get(), favourites, this));
        favouritesll.setVisibility(favourites.size() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the current wallet: the balance in the action bar and in the card, the pager of
     * wallets and the transaction counts.
     */
    public final void setWalletViews() {
        WalletModel wallet = FrontEngine.ourInstance.user.getWalletModel();
        // The balance text is the R.string.rs text, a space, and the amount in
        // FrontEngine.decimalFormat; the same text is passed to MainActivity.
        String amount = getString(R.string.rs) + " " + FrontEngine.decimalFormat.format(wallet.amount);
        walletTotal.setText(amount);
        ((MainActivity) weakContextReference.get()).mainScreenWelcomePickupSelection(amount);
        ArrayList<WalletModel> wallets = FrontEngine.ourInstance.user.getWalletList();
        // The wallet adapter always shows at least one page, so it is set only when a wallet exists.
        if (wallets.size() > 0) {
            viewPager.setAdapter(new WalletViewPagerAdapter(weakContextReference.get(), wallets));
        }
        // The previous and next arrows appear only with two or more wallets.
        pagerPrevious.setVisibility(wallets.size() > 1 ? View.VISIBLE : View.GONE);
        pagerNext.setVisibility(wallets.size() > 1 ? View.VISIBLE : View.GONE);
        // Without a counts model the three counters keep their earlier text. With 3 cash and 5
        // wallet transactions they show 3, 5 and 8.
        if (wallet.transactionsCountsAmountModel != null) {
            int cash = wallet.transactionsCountsAmountModel.cash_transactions_count;
            int walletCount = wallet.transactionsCountsAmountModel.wallet_transactions_count;
            totalCashTransactionTv.setText(String.valueOf(cash));
            totalWalletTransactionsTv.setText(String.valueOf(walletCount));
            totalTransactionCountTv.setText(String.valueOf(cash + walletCount));
        }
    }

    public void onSuccessWallet() {
        // Wallet broadcasts and replies can arrive after the fragment is detached; redrawing then
        // would touch a fragment with no host.
        if (isAdded()) {
            setWalletViews();
        }
    }

    public void onSuccessOrderListing(ArrayList<Invoice> activeOrders, int total) {
        if (activeOrders.size() > 0) {
            activeOrdersRl.setVisibility(View.VISIBLE);
            viewpagerActiveOrders.setAdapter(new ActiveOrdersVpAdapter(weakContextReference.get(), activeOrders, this));
            activeOrderCircleIndicator.setViewPager(viewpagerActiveOrders);
            activeOrderCircleIndicator.setVisibility(activeOrders.size() > 1 ? View.VISIBLE : View.GONE);
            // The badge shows the larger of the server's total and the list size. A total of 0
            // with two orders in the list shows 2.
            activeOrderCount.setText(String.valueOf(Math.max(total, activeOrders.size())));
        } else {
            // An empty order list is shown the same way as a failed request: the section is
            // hidden.
            onFailureOrderListing();
        }
    }

    public void onFailureOrderListing() {
        activeOrdersRl.setVisibility(View.GONE);
    }

    public void onSuccessPromoResponse(ArrayList<BannerPromotion> bannerPromotions) {
        // A promo reply, a promo error or any response error ends the swipe-refresh spinner.
        stopRefreshing();
        promotionBanners = bannerPromotions;
        if (promotionBanners.size() > 0) {
            viewPagerRelativeLayout.setVisibility(View.VISIBLE);
            StorePromotionBannerVPAdapter promoAdapter = new StorePromotionBannerVPAdapter(weakContextReference.get(), promotionBanners);
            // A banner that names a merchant opens that store; others do nothing.
            promoAdapter.onDataChangeListener = model -> {
                if (!TextUtils.isEmpty(model.merchantQueryId)) {
                    topPresenter.fetchSingleMerchant(model.merchantQueryId);
                }
            };
            viewPagerPromo.setAdapter(promoAdapter);
            indicator.setViewPager(viewPagerPromo);
            // The page dots appear only with more than one banner.
            indicator.setVisibility(promotionBanners.size() > 1 ? View.VISIBLE : View.GONE);
        } else {
            viewPagerRelativeLayout.setVisibility(View.GONE);
        }
    }

    public void onBannerPromoResponseError() {
        stopRefreshing();
        viewPagerRelativeLayout.setVisibility(View.GONE);
    }

    public void onSuccessFavoriteStores() {
        // The strip is rebuilt from ApiResponsesSingelton's cache, not from data passed in.
        initBottom();
    }

    /**
     * Puts the stores of one home section in place, replacing an earlier list of the same title,
     * and keeps the sections ordered by their index in the design document.
     */
    @SuppressWarnings("unchecked")
    public void updateDynamicList(int index, HomeDesignComponents homeDesignComponent, ArrayList<CompanyModel> stores) {
        ArrayList<CompanyModelsWithHeader> data = sectionedAdapter.data;
        // The list is walked backwards so that removing an entry does not skip the next one, and
        // every entry with the same title is removed.
        for (int i = data.size() - 1; i >= 0; i--) {
            if (data.get(i).name.equals(homeDesignComponent.title)) {
                data.remove(i);
            }
        }
        data.add(new CompanyModelsWithHeader(index, homeDesignComponent.title, stores));
        Collections.sort(data, new HeaderPositionComparator());
        sectionedAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the match card while a match is live and two teams are known: names, scores, and a bat
     * for the batting side and a ball for the other.
     */
    public void successMatchScoreUpdate(int timeTilNextGame, boolean isMatchActiveNow, ArrayList<PslTeam> teams) {
        // The card needs the match to be active and at least two teams; only the first two teams
        // are shown.
        if (isMatchActiveNow && teams.size() > 1) {
            scoreBoardRl.setVisibility(View.VISIBLE);
            team1Name.setText(teams.get(0).teamName);
            team2Name.setText(teams.get(1).teamName);
            scoreTxt.setText(teams.get(0).score);
            scoreTxt2.setText(teams.get(1).score);
            batBallIcon1.setImageResource(teams.get(0).isbatting ? R.mipmap.bat_icon : R.mipmap.ball_icon);
            // The second team's icon is the opposite of the first's: if team 0 bats, team 1 gets
            // the ball.
            batBallIcon2.setImageResource(teams.get(0).isbatting ? R.mipmap.ball_icon : R.mipmap.bat_icon);
            liveBlinkingText.setVisibility(View.VISIBLE);
        } else {
            scoreBoardRl.setVisibility(View.GONE);
        }
    }

    public void onSuccessMerchant(CompanyModel companyModel) {
        ((MainActivity) weakContextReference.get()).openFragmentStore(0, companyModel.queryId);
    }

    public void onResponseError(String message) {
        stopRefreshing();
        Context context = weakContextReference.get();
        // The message is shown in a dialog with a single OK button under the alert title.
        new CustomDialog(context, 0, context.getString(R.string.ok), "", context.getString(R.string.alert), message).show();
    }

    public void hideProgress() {
        // Closes the progress dialog shown through the base fragment's helper.
        helper.AlertProgressDialogue(weakContextReference.get(), "dismiss");
    }

    public final void stopRefreshing() {
        if (swipeContainer.isRefreshing()) {
            swipeContainer.setRefreshing(false);
        }
    }

    @Override
    public void storeOnClickListener(CompanyModel companyModel) {
        // A tapped favourite is fetched by query id; onSuccessMerchant then opens it.
        topPresenter.fetchSingleMerchant(companyModel.queryId);
    }

    @Override
    public void likeOnClickListener(CompanyModel companyModel, boolean isLiked) {
        // The like state picks the action string sent with the favourite request.
        topPresenter.markFavourite(companyModel, isLiked ? "mark_favorite" : "unmark_favorite");
    }

    public final void pagerPreviousFunc() {
        // Going back stops at the first page.
        if (viewPager.getCurrentItem() > 0) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
        }
    }

    public final void pagerNextFunc() {
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
    }

    /**
     * The transaction counts open the transaction history.
     */
    public final void tabMenuClick() {
        FragmentTransactions fragment = new FragmentTransactions();
        Bundle args = new Bundle();
        // The transactions screen receives TYPE as a boolean true.
        args.putBoolean("TYPE", true);
        fragment.setArguments(args);
        ((MainActivity) weakContextReference.get()).replaceFragment(fragment, true, R.id.fragment_main, 7, true);
    }

    /**
     * Shows or hides the wallet's transaction counts, turning the arrow with them.
     */
    public final void showMoreDetailFunc() {
        // Each call flips the counts panel; the arrow is turned 180 degrees while the panel is
        // open and back to 0 when it is closed.
        boolean show = tabsLayout.getVisibility() != View.VISIBLE;
        tabsLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        showMoreIcon.setRotation(show ? 180 : 0);
    }

    /**
     * Offers the two ways to top up: scanning a code or entering a voucher. Guests are asked to
     * sign up first.
     */
    public final void onTapTopUp() {
        Context context = weakContextReference.get();
        // Guests get a toast asking them to sign up and no top-up dialog.
        if (FrontEngine.ourInstance.user.isGuestLogin) {
            Toast.makeText(context, getString(R.string.signup_guest_verify), Toast.LENGTH_SHORT).show();
            return;
        }
        Dialog dialog = new Dialog(context, android.R.style.Theme_Light_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogWindowUtils.setupDialog(Color.TRANSPARENT, dialog.getWindow(), dialog, true, R.layout.select_topup_dialog);
        // The cancel button is hidden and the cross shown instead, and the cross closes the
        // dialog.
        dialog.findViewById(R.id.select_type_cancel).setVisibility(View.GONE);
        ImageView cross = dialog.findViewById(R.id.select_type_cross);
        cross.setVisibility(View.VISIBLE);
        cross.setOnClickListener(new DismissClickListener(dialog));
        // Each option's listener receives the dialog and the context.
        dialog.findViewById(R.id.select_type_ktb).setOnClickListener(new TopUpClickListener(dialog, context));
        dialog.findViewById(R.id.select_type_voucher).setOnClickListener(new VoucherClickListener(dialog, context));
        dialog.show();
    }

    public final void inviteToZapp() {
        // Shares plain text through a system chooser titled with the app name.
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.invite_to_zapp_message));
        startActivity(Intent.createChooser(sendIntent, getString(R.string.app_name)));
    }

    @Override
    public void onResume() {
        super.onResume();
        resetAppSearchIDs();
        // The toolbar, footer and address bar are set up for the home screen on every resume,
        // since other screens change them.
        MainActivity mainActivity = (MainActivity) weakContextReference.get();
        mainActivity.toolbarVisibility(true);
        mainActivity.toolBarBackBtn(false);
        mainActivity.showToolbarBackButton(false);
        mainActivity.setToolbarBackground(false);
        mainActivity.footerLayoutVisibility(true);
        mainActivity.showAddressLinearLayout(true);
        mainActivity.setCartQuantity();
        // The wallet is redrawn from the cached model each time the screen returns, without a new
        // request.
        setWalletViews();
        // The receiver is registered only while resumed; onPause unregisters it.
        LocalBroadcastManager.getInstance(mainActivity).registerReceiver(walletUpdateReceiver,
                new IntentFilter("NOTIFICATION_ACTION_WALLET_UPDATE"));
        // Removing any earlier post first keeps a repeated resume from running two rotations at
        // once.
        handler.removeCallbacks(bannerRotation);
        handler.postDelayed(bannerRotation, 5000);
    }

    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(bannerRotation);
        // Unregisters the receiver registered in onResume, so no wallet redraw happens while the
        // screen is paused.
        LocalBroadcastManager.getInstance(weakContextReference.get()).unregisterReceiver(walletUpdateReceiver);
    }
}
