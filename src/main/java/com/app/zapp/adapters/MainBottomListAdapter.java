/*
 * Fills the footer row of a RecyclerView on the main screen with up to eight shortcut slots taken
 * from the signed-in user's industry types, which are read from FrontEngine on every bind. Binding
 * loads each slot's icon with Glide and sets its click handler. The handlers for single industries
 * call navigateToGrocery, which opens a dedicated merchant store directly or looks up a 1-based
 * industry position in a static map kept on FrontEngine. Navigation casts the stored context to
 * MainActivity, so the adapter must be created with that activity. MainWallListModels is public
 * and nothing here calls a notify method, so code that changes the list must notify the adapter
 * itself.
 */
package com.app.zapp.adapters;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.app.zapp.BR;
import com.app.zapp.R;
import com.app.zapp.databinding.BottomFunctionsViewBinding;
import com.app.zapp.models.GlobalSysConfiguration;
import com.app.zapp.models.MainWallListModels;
import com.app.zapp.ui.Base.BaseActivity;
import com.app.zapp.ui.MainActivity;
import com.app.zapp.ui.fragments.FragmentIndustries;
import com.app.zapp.utils.FrontEngine;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Has one view type only: onCreateViewHolder builds a holder just for type 0, and onBindViewHolder
 * casts every holder to FunctionsViewHolder.
 */
public final class MainBottomListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This is the activity passed to the constructor. The click handlers and navigateToGrocery
     * cast it to MainActivity, so any other FragmentActivity here fails on the first tap.
     */
    public final Context context;
    /**
     * These are the rows. Its size is the item count, and each model's type field is used directly
     * as the view type.
     */
    public List<MainWallListModels> MainWallListModels = new ArrayList<>();

    /**
     * Injected with the hosting activity. The adapter shows no rows until a caller fills
     * MainWallListModels.
     */
    @Inject
    public MainBottomListAdapter(FragmentActivity context) {
        this.context = context;
    }

    /**
     * Keeps the generated binding, so the bind code can reach the footer slot views and set the
     * layout's item variable without looking views up.
     */
    public static final class FunctionsViewHolder extends RecyclerView.ViewHolder {
        public final BottomFunctionsViewBinding binding;

        public FunctionsViewHolder(BottomFunctionsViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public final int getItemCount() {
        return this.MainWallListModels.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // The model's type is the view type, so a model with type 0 gets the footer layout from
        // onCreateViewHolder.
        return this.MainWallListModels.get(position).type;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the row itself. The null
        // argument means no custom DataBindingComponent is used.
        if (viewType == 0) {
            return new FunctionsViewHolder(BottomFunctionsViewBinding.inflate(
                    LayoutInflater.from(parent.getContext()),
                    parent,
                    false,
                    null));
        }
        return null;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // This check passes for any non-null holder, so the cast below relies on every bound row
        // coming from the type 0 branch of onCreateViewHolder.
        if (viewHolder instanceof RecyclerView.ViewHolder){
            final MainWallListModels model = this.MainWallListModels.get(position);

            FunctionsViewHolder baseViewHolder = (FunctionsViewHolder) viewHolder;
            ViewDataBinding binding1 = baseViewHolder.binding;
            // Sets the layout's item variable. executePendingBindings applies it at once, so the
            // layout expressions show this model before the footer views are adjusted below.
            binding1.setVariable(BR.item, model);
            binding1.executePendingBindings();

            if(model.type == 0) {

                BottomFunctionsViewBinding binding = baseViewHolder.binding;

                // Read fresh on each bind, so a change to the user's industry types shows the next
                // time this row is bound.
                Map<String, GlobalSysConfiguration> industryTypes =
                        FrontEngine.ourInstance.user.getIndustryTypes();

                if(industryTypes.size()>0){
                    binding.footerItemPanel.setVisibility(View.VISIBLE);
                    final Context context = this.context;

                    // Footer slots 1-7 show industry types in map order, slot 8 is "see all"
                    int index = 0;
                    // With 10 entries, indexes 0 to 6 fill slots 1 to 7. Index 7 turns slot 8 into
                    // the see-all shortcut, so that entry's own data is not shown. Indexes 8 and 9
                    // match no branch. With 3 entries, only slots 1 to 3 are set, and slots 4 to 8
                    // get nothing from this pass.
                    for (Map.Entry<String,GlobalSysConfiguration> entry : industryTypes.entrySet()) {
                        // Kept final so the anonymous listener can capture it. Each slot's
                        // listener keeps the entry from its own loop pass.
                        final GlobalSysConfiguration industryType = entry.getValue();

                        if (index == 0) {

                            // A non-empty imageServer path is added to the fixed image host,
                            // fitted to the view, and shows the error placeholder while loading or
                            // on failure. An empty path loads the generic image placeholder
                            // instead.
                            if (!TextUtils.isEmpty(industryType.imageServer)) {
                                // Using the application context ties the Glide request to the
                                // application's lifecycle rather than the activity's.
                                RequestManager requestManager = Glide.with(context.getApplicationContext());
                                requestManager.load("https://images.example" + industryType.imageServer).fitCenter().placeholder(R.mipmap.error_placeholder)
                                        .error(R.mipmap.error_placeholder).into(binding.mainFooterIcon1);
                            }
                            else {
                                Glide.with(context.getApplicationContext())
                                        .load(R.mipmap.image_placeholder)
                                        .placeholder(R.mipmap.error_placeholder)
                                        .error(R.mipmap.error_placeholder).into(binding.mainFooterIcon1);
                            }

                            // Passes the industry id as position and dedicatedMerchantId as
                            // indusName. A new listener replaces the one left on a recycled view.
                            binding.mainFooterLl1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Log.e("ASd","1");
                                    String indusName = industryType.name;
                                    String id = industryType.dedicatedMerchantId;
                                    navigateToGrocery(industryType.id, id);
                                }
                            });
                        }
                        if (index == 1) {

                            if (!TextUtils.isEmpty(industryType.imageServer)) {
                                RequestManager requestManager = Glide.with(context.getApplicationContext());
                                requestManager.load("https://images.example" + industryType.imageServer).fitCenter().placeholder(R.mipmap.error_placeholder)
                                        .error(R.mipmap.error_placeholder).into(binding.mainFooterIcon2);
                            }
                            else {
                                Glide.with(context.getApplicationContext())
                                        .load(R.mipmap.image_placeholder)
                                        .placeholder(R.mipmap.error_placeholder)
                                        .error(R.mipmap.error_placeholder).into(binding.mainFooterIcon2);
                            }

                            binding.mainFooterLl2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Log.e("ASd","2");
                                    String indusName = industryType.name;
                                    String id = industryType.dedicatedMerchantId;
                                    navigateToGrocery(industryType.id,id);
                                }
                            });
                        }

                        // Slots 3 to 7 repeat the slot 1 logic. Only the icon view, the click
                        // container and the logged number change.
                        if (index == 2) {

                            if (!TextUtils.isEmpty(industryType.imageServer)) {
                                RequestManager requestManager = Glide.with(context.getApplicationContext());
                                requestManager.load("https://images.example" + industryType.imageServer).fitCenter().placeholder(R.mipmap.error_placeholder)
                                        .error(R.mipmap.error_placeholder).into(binding.mainFooterIcon3);
                            }
                            else {
                                Glide.with(context.getApplicationContext())
                                        .load(R.mipmap.image_placeholder)
                                        .placeholder(R.mipmap.error_placeholder)
                                        .error(R.mipmap.error_placeholder).into(binding.mainFooterIcon3);
                            }

                            binding.mainFooterLl3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Log.e("ASd","3");
                                    String indusName = industryType.name;
                                    String id = industryType.dedicatedMerchantId;
                                    navigateToGrocery(industryType.id,id);
                                }
                            });
                        }

                        if (index == 3) {

                            if (!TextUtils.isEmpty(industryType.imageServer)) {
                                RequestManager requestManager = Glide.with(context.getApplicationContext());
                                requestManager.load("https://images.example" + industryType.imageServer).fitCenter().placeholder(R.mipmap.error_placeholder)
                                        .error(R.mipmap.error_placeholder).into(binding.mainFooterIcon4);
                            }
                            else {
                                Glide.with(context.getApplicationContext())
                                        .load(R.mipmap.image_placeholder)
                                        .placeholder(R.mipmap.error_placeholder)
                                        .error(R.mipmap.error_placeholder).into(binding.mainFooterIcon4);
                            }

                            binding.mainFooterLl4.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Log.e("ASd","4");
                                    String indusName = industryType.name;
                                    String id = industryType.dedicatedMerchantId;
                                    navigateToGrocery(industryType.id,id);
                                }
                            });
                        }

                        if (index == 4) {

                            if (!TextUtils.isEmpty(industryType.imageServer)) {
                                RequestManager requestManager = Glide.with(context.getApplicationContext());
                                requestManager.load("https://images.example" + industryType.imageServer).fitCenter().placeholder(R.mipmap.error_placeholder)
                                        .error(R.mipmap.error_placeholder).into(binding.mainFooterIcon5);
                            }
                            else {
                                Glide.with(context.getApplicationContext())
                                        .load(R.mipmap.image_placeholder)
                                        .placeholder(R.mipmap.error_placeholder)
                                        .error(R.mipmap.error_placeholder).into(binding.mainFooterIcon5);
                            }

                            binding.mainFooterLl5.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Log.e("ASd","5");
                                    String indusName = industryType.name;
                                    String id = industryType.dedicatedMerchantId;
                                    navigateToGrocery(industryType.id,id);
                                }
                            });
                        }

                        if (index == 5) {

                            if (!TextUtils.isEmpty(industryType.imageServer)) {
                                RequestManager requestManager = Glide.with(context.getApplicationContext());
                                requestManager.load("https://images.example" + industryType.imageServer).fitCenter().placeholder(R.mipmap.error_placeholder)
                                        .error(R.mipmap.error_placeholder).into(binding.mainFooterIcon6);
                            }
                            else {
                                Glide.with(context.getApplicationContext())
                                        .load(R.mipmap.image_placeholder)
                                        .placeholder(R.mipmap.error_placeholder)
                                        .error(R.mipmap.error_placeholder).into(binding.mainFooterIcon6);
                            }

                            binding.mainFooterLl6.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Log.e("ASd","6");
                                    String indusName = industryType.name;
                                    String id = industryType.dedicatedMerchantId;
                                    navigateToGrocery(industryType.id,id);
                                }
                            });
                        }

                        if (index == 6) {
                            if (!TextUtils.isEmpty(industryType.imageServer)) {
                                RequestManager requestManager = Glide.with(context.getApplicationContext());
                                requestManager.load("https://images.example" + industryType.imageServer).fitCenter().placeholder(R.mipmap.error_placeholder)
                                        .error(R.mipmap.error_placeholder).into(binding.mainFooterIcon7);
                            }
                            else {
                                Glide.with(context.getApplicationContext())
                                        .load(R.mipmap.image_placeholder)
                                        .placeholder(R.mipmap.error_placeholder)
                                        .error(R.mipmap.error_placeholder).into(binding.mainFooterIcon7);
                            }

                            binding.mainFooterLl7.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Log.e("ASd","7");
                                    String indusName = industryType.name;
                                    String id = industryType.dedicatedMerchantId;
                                    navigateToGrocery(industryType.id,id);
                                }
                            });
                        }

                        // Reached only when the map has at least eight entries. It shows a fixed
                        // see-all icon and does not use this entry's image.
                        if (index == 7) {
                            Glide.with(context.getApplicationContext())
                                    .load(R.mipmap.see_all)
                                    .placeholder(R.mipmap.error_placeholder)
                                    .error(R.mipmap.error_placeholder).into(binding.mainFooterIcon8);

                            binding.mainFooterLl8.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Log.e("ASd","8");

                                    // Built from a new read of the industry map at click time, not
                                    // the map seen at bind time. An ArrayList is used because
                                    // putSerializable needs a Serializable value.
                                    ArrayList<GlobalSysConfiguration> industuryTypes = new ArrayList<>(FrontEngine.ourInstance.user.getIndustryTypes().values());

                                    // Casts to MainActivity and calls through BaseActivity,
                                    // putting FragmentIndustries into R.id.fragment_main with the
                                    // remaining arguments passed as given.
                                    BaseActivity baseActivity = (MainActivity) context;
                                    FragmentIndustries fragment = new FragmentIndustries();
                                    Bundle args = new Bundle();
                                    args.putSerializable("MODEL", industuryTypes);
                                    fragment.setArguments(args);
                                    baseActivity.replaceFragment(fragment, true, R.id.fragment_main, 4,true);
                                }
                            });
                        }

                        // Counts every entry, including those after the eighth, which fill no
                        // slot.
                        index++;
                    }

                    // The second footer panel is shown only for more than four types. For example,
                    // 5 types make it visible and 4 make it GONE.
                    if(industryTypes.size()>4){
                        binding.footerItemPanel2.setVisibility(View.VISIBLE);
                    }
                    else {
                        binding.footerItemPanel2.setVisibility(View.GONE);
                    }
                }else {
                    // With no industry types, the first panel becomes INVISIBLE and keeps its
                    // space, while the second becomes GONE and takes none.
                    binding.footerItemPanel.setVisibility(View.INVISIBLE);
                    binding.footerItemPanel2.setVisibility(View.GONE);
                }
            }

        }
    }

    /**
     * The slot listeners pass an industry id as position and a dedicated merchant id as indusName.
     * A non-empty merchant id wins; otherwise the id is turned into a 1-based position.
     */
    public final void navigateToGrocery(int position, String indusName) {


        Log.e("ASD","DIRECT_MERCHANT_ID: "+indusName);
        // A non-empty merchant id opens that store directly, and the return skips the position
        // map. Null or empty falls through.
        if(!TextUtils.isEmpty(indusName)){
            String DIRECT_MERCHANT_ID = indusName;
            ((MainActivity) context).openFragmentStore(0,DIRECT_MERCHANT_ID);
            return;
        }

        // Industry positions are 1-based, built lazily from the user's industry types
        if (FrontEngine.industuryPositionHashmap != null ) {
            if (!FrontEngine.industuryPositionHashmap.isEmpty() ) {
                ((MainActivity) context).openFragmentStoreswithIndusturyPosition(FrontEngine.industuryPositionHashmap.get(position), position);
            } else {
                FrontEngine.industuryPositionHashmap = new HashMap<>();
                ArrayList<GlobalSysConfiguration> industuryTypes = new ArrayList<>(FrontEngine.ourInstance.user.getIndustryTypes().values());
                for(int j = 0;j<industuryTypes.size();j++){
                    // Numbers the types by the map's values() order starting at 1. Ids 12, 7 and
                    // 30 give {12→1, 7→2, 30→3}, so a tap on id 7 sends position 2 along with 7.
                    // If an id repeats, the later put replaces the earlier number.
                    FrontEngine.industuryPositionHashmap.put(industuryTypes.get(j).id,j+1);
                }
                ((MainActivity) context).openFragmentStoreswithIndusturyPosition(FrontEngine.industuryPositionHashmap.get(position), position);
            }
        }else {
            // When the map has never been created, it is built the same way as in the empty case,
            // and then the store is opened.
            FrontEngine.industuryPositionHashmap = new HashMap<>();
            ArrayList<GlobalSysConfiguration> industuryTypes = new ArrayList<>(FrontEngine.ourInstance.user.getIndustryTypes().values());
            for(int j = 0;j<industuryTypes.size();j++){
                FrontEngine.industuryPositionHashmap.put(industuryTypes.get(j).id,j+1);
            }
            ((MainActivity) context).openFragmentStoreswithIndusturyPosition(FrontEngine.industuryPositionHashmap.get(position), position);
        }
    }

}
